/*
 * Builds an app update dialog from a server version record and shows it through UpdateAppUtils.
 * getInstance stores the given context in a static field on every call, and updateDialog reads
 * that field, so getInstance must be called with a context before updateDialog.
 */
package com.solvivel.doctor.util;

import android.content.Context;

import com.solvivel.doctor.R;
import com.solvivel.sdk.bean.AppVersionUpdate;
import com.solvivel.sdk.utils.AppUtil;

import listener.OnBtnClickListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class UpdateUtil {
    static Context context;
    static UpdateUtil updateUtil;
    public static UpdateUtil getInstance(Context context1){
        // This overwrites the stored context each time, so updateDialog uses whichever context was
        // passed last.
        context=context1;
        if (updateUtil==null)
            updateUtil=new UpdateUtil();
        return updateUtil;
    }

    public void updateDialog(AppVersionUpdate ver) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setNotifyImgRes(R.mipmap.app_logo);
        // The saved apk name is the app name followed directly by the version name.
        updateConfig.setApkSaveName(AppUtil.getInstance().getAppName(context) + AppUtil.getInstance().getVersionName(context));
        // Force is set whenever compelUpdate is not 1; for example 0 sets force, while 1 leaves
        // the config default.
        if (ver.getCompelUpdate() != 1)
            updateConfig.setForce(true);
        updateConfig.setAlwaysShowDownLoadDialog(true);


        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setUpdateBtnBgRes(R.drawable.shape_base_color_conre);
        uiConfig.setUpdateLogoImgRes(R.mipmap.app_logo);
        UpdateAppUtils.getInstance()
                .apkUrl(ver.getAndroidVersionDownload())
                .updateTitle("版本更新")
                .updateContent(ver.getAndroidVersionInfo())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setCancelBtnClickListener(new OnBtnClickListener() {
                    // Returns false on every cancel click and adds no behaviour of its own.
                    @Override
                    public boolean onClick() {
                        return false;
                    }
                })
                .update();
    }
}

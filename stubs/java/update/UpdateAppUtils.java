// Small stand-in for the UpdateAppUtils library (update package), written for this project; not the library.
// update() shows the update dialog; its update button opens the apk url with an ACTION_VIEW
// intent instead of downloading it.
package update;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import listener.OnBtnClickListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private String apkUrl;
    private CharSequence updateTitle = "版本更新";
    private CharSequence updateContent = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private OnBtnClickListener cancelBtnClickListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.updateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        this.cancelBtnClickListener = listener;
        return this;
    }

    /** Shows the update dialog over the running app. */
    public void update() {
        final Application app = ActivityThread.currentApplication();
        final boolean force = updateConfig.getForce();
        final String url = apkUrl;
        final OnBtnClickListener onCancel = cancelBtnClickListener;
        // The library uses uiType to choose its layout; this stub builds the same plain
        // AlertDialog for every uiType and reads neither notifyImgRes, apkSaveName nor
        // alwaysShowDownLoadDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(app)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (uiConfig.getUpdateLogoImgRes() != null) builder.setIcon(uiConfig.getUpdateLogoImgRes());
        if (!force) builder.setNegativeButton("暂不更新", null);
        final AlertDialog dialog = builder.create();
        // The library shows its own activity; this stub uses an application overlay window, which
        // Android allows only when the app may draw over other apps.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
        if (uiConfig.getUpdateBtnBgRes() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(uiConfig.getUpdateBtnBgRes());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (url != null) {
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            if (!force) dialog.dismiss();
        });
        if (!force) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (onCancel == null || !onCancel.onClick()) dialog.dismiss();
            });
        }
    }
}

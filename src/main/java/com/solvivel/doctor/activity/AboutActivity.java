/*
 * Shows an about screen with the app name and version, plus five tappable rows: a usage popup, two
 * web pages opened through the ARouter "/page/web_view" route, a confirmed phone call to the
 * service hotline, and an update check. The update check goes through UpdatePresenter, which init
 * attaches to this activity and which answers through getUpdateInfoSuccess or getUpdateInfoError.
 * The upgrade row is disabled while a request is outstanding, and either callback enables it
 * again. The bound fields are null until ButterKnife.bind runs in init.
 */
package com.solvivel.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.UpdateContrant;
import com.solvivel.doctor.pop.UseInformationPopup;
import com.solvivel.doctor.presenter.UpdatePresenter;
import com.solvivel.doctor.util.UpdateUtil;
import com.solvivel.sdk.bean.AppVersionUpdate;
import com.solvivel.sdk.bean.CommonBean;
import com.solvivel.sdk.utils.AppUtil;
import com.solvivel.sdk.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class AboutActivity extends BaseActivity implements UpdateContrant.UpdateView {

    @BindView(R.id.rl_use_information)
    RelativeLayout rlUseInformation;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_software_upgrade)
    RelativeLayout rlSoftwareUpgrade;
    @BindView(R.id.rl_customer_service_hotline)
    RelativeLayout rlCustomerServiceHotline;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;

    /**
     * Alias for this, so the anonymous listeners below can pass the activity as Context, where a
     * bare this would mean the inner class.
     */
    AboutActivity mySelf = this;
    UpdatePresenter updatePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        updatePresenter = new UpdatePresenter();
        // Attaching this activity as the view is what routes presenter results into the two update
        // callbacks below.
        updatePresenter.attachView(mySelf);
    }

    @Override
    protected void initView() {
        setTitle("关于");
        setTopLeftButton(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The app name and version name are joined with no separator between them.
        tvVersionNumber.setText(AppUtil.getInstance().getAppName(mySelf) + AppUtil.getInstance().getVersionName(mySelf));
    }

    /**
     * No loading indicator is shown; the disabled upgrade row is the only feedback while an update
     * request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick({R.id.rl_use_information, R.id.rl_privacy_policy, R.id.rl_software_upgrade, R.id.rl_customer_service_hotline, R.id.rl_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_use_information://使用说明
                // This popup can only be closed from inside itself, because auto-dismiss, outside
                // touches and back presses are all turned off. isDestroyOnDismiss means each tap
                // builds a new instance.
                new XPopup.Builder(mySelf)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(new UseInformationPopup(mySelf))
                        .show();
                break;
            // The page registered at this route reads the "url" string extra and loads it.
            case R.id.rl_privacy_policy://隐私政策
                //ARouter页面跳转  使用string  url
                ARouter.getInstance().build("/page/web_view")
                        .withString("url", "https://docs.example/upload/clause/solvivel_sz_doctorprivacy_policy.html")
                        .navigation();
                break;
            case R.id.rl_software_upgrade://软件更新
                // Disabling the row blocks a second request while one is pending; both update
                // callbacks turn it back on.
                rlSoftwareUpgrade.setEnabled(false);
                updatePresenter.getUpdateInfo(AppUtil.getInstance().getPackageName(mySelf));
                break;
            case R.id.rl_customer_service_hotline://客服热线
                actionCall();
                break;
            case R.id.rl_user_agreement:
                //ARouter页面跳转  使用string  url
                ARouter.getInstance().build("/page/web_view")
                        .withString("url", "https://docs.example/upload/clause/solvivel_doc_user_argeement.html")
                        .navigation();
                break;
        }
    }

    /**
     * Requests CALL_PHONE through RxPermissions, which emits one combined Permission for the
     * request. If it is denied, nothing happens. If it is granted, a confirm dialog is shown
     * first, and only its confirm button places the call. The permission is needed because
     * ACTION_CALL dials directly instead of opening the dialer.
     */
    private void actionCall() {
        RxPermissions rxPermissions = new RxPermissions(mySelf);
        rxPermissions.requestEachCombined(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            new XPopup.Builder(mySelf)
                                    .asConfirm("提示", "您确定要拨打客服热线", "取消", "确定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.SERVICE_MOBILE));
                                                    startActivity(intent);
                                                }
                                            }, null, false)
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void getUpdateInfoSuccess(String json) {
        rlSoftwareUpgrade.setEnabled(true);
        // The anonymous TypeReference keeps the generic argument, so getData returns an
        // AppVersionUpdate rather than an untyped JSON object.
        CommonBean<AppVersionUpdate> commonBean = JSON.parseObject(json, new TypeReference<CommonBean<AppVersionUpdate>>() {
        });
        // Any response code other than RESULT_CODE_OK falls to the else branch, which toasts the
        // server's message.
        if (TextUtils.equals(Constant.RESULT_CODE_OK, commonBean.getCode())) {
            AppVersionUpdate appVersionUpdate = commonBean.getData();
            // A successful response without data ends quietly, with no toast.
            if (appVersionUpdate == null) {
                return;
            }
            // This is an exact string comparison, so any difference between the versions opens the
            // update dialog. For example, a local "1.2.0" against a server "1.1.9" still reaches
            // updateDialog.
            if (TextUtils.equals(AppUtil.getInstance().getVersionName(mySelf), appVersionUpdate.getAndroidVersion())) {
                ToastUtil.getInstance().showText(mySelf, "无更新");
                return;
            }
            UpdateUtil.getInstance(mySelf).updateDialog(appVersionUpdate);
        } else {
            ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
        }
    }

    @Override
    public void getUpdateInfoError(String errorMessage) {
        // The error message is ignored; the row is only enabled again so the user can retry.
        rlSoftwareUpgrade.setEnabled(true);
    }

}

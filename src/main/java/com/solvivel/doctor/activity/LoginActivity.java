/*
 * Signs a doctor in and remembers credentials and profile between launches. init restores the
 * agreement checkbox, initData prefills the saved mobile and password, and the login button runs
 * loginAction, which checks the agreement and inputs, hashes the password with MD5 and calls
 * LoginPresenter. The presenter answers through loginSuccess or loginError, both of which
 * re-enable the button; on success the profile fields go into SpUtil and the app moves to the main
 * page.
 */
package com.solvivel.doctor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.Doctor;
import com.solvivel.doctor.bean.UserInfo;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.LoginContrant;
import com.solvivel.doctor.pop.UseInformationPopup;
import com.solvivel.doctor.presenter.LoginPresenter;
import com.solvivel.sdk.bean.CommonBean;
import com.solvivel.sdk.utils.MD5Util;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.ToastUtil;
import com.lxj.xpopup.XPopup;

import java.util.Calendar;

public class LoginActivity extends BaseActivity implements LoginContrant.LoginView {
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_del_number)
    ImageView ivDelNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_show)
    CheckBox cbShow;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_copyright)
    TextView tvLoginCopyright;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_use_information)
    TextView tvUseInformation;
    LoginActivity mySelf = this;
    LoginPresenter loginPresenter;
    /**
     * Holds the trimmed plain password from the last loginAction, which loginSuccess saves as
     * doctor_password; it stays empty until a login is attempted.
     */
    String password = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(mySelf);
        toolbar.setVisibility(View.GONE);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(mySelf);
        // Restores the last agreement choice (false on first launch) and saves each later toggle
        // at once, so the choice survives restarts.
        cbAgree.setChecked((Boolean) SpUtil.getInstance(mySelf).getData("agree_clause", false));
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.getInstance(mySelf).setData("agree_clause", isChecked);
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.login));
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);

        tvLoginCopyright.setText("Copyright © " + year + "示范健康集团");
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character number counts as complete: typing the 11th digit moves focus to
                // the password box, while shorter or longer input leaves focus alone.
                if (s.toString().length() == 11) {
                    etNumber.clearFocus();
                    etPassword.requestFocus();
                }
            }
        });

    }

    @Override
    protected void initData() {
        String mobile = (String) SpUtil.getInstance(mySelf).getData("doctor_mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            etNumber.setText(mobile);
        }
        // This local shadows the password field, so prefilling the box leaves the field empty;
        // loginAction reads the box again before use.
        String password = (String) SpUtil.getInstance(mySelf).getData("doctor_password", "");
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }
    }

    @Override
    public void loginSuccess(String json) {
        // Re-enabled first because loginAction disabled it; whatever the reply code, the user can
        // try again.
        btnLogin.setEnabled(true);
        CommonBean<UserInfo> userInfoCommonBean = JSON.parseObject(json, new TypeReference<CommonBean<UserInfo>>() {
        });
        if (TextUtils.equals(Constant.RESULT_CODE_OK, userInfoCommonBean.getCode())) {
            UserInfo data = userInfoCommonBean.getData();
            Doctor doctor = data.getDoctor();
            // Without a doctor record, id, portrait and name keep whatever values were stored
            // before.
            if (doctor != null) {
                SpUtil.getInstance(mySelf).setData("doctor_id", doctor.getDocId());
                SpUtil.getInstance(mySelf).setData("doctor_portrait", doctor.getPortrait());
                SpUtil.getInstance(mySelf).setData("doctor_name", doctor.getDocName());
            }
            SpUtil.getInstance(mySelf).setData("doctor_mobile", data.getUserName());
            // Saves the entry made in loginAction, which initData restores into the box next time.
            SpUtil.getInstance(mySelf).setData("doctor_password", password);
            SpUtil.getInstance(mySelf).setData("hos_id", data.getHosId());
            ARouter.getInstance().build("/page/main").navigation();
            // Finishing removes the login screen so back from the main page does not return here.
            finish();
        } else {
            // On failure the user stays here and sees the server's message.
            ToastUtil.getInstance().showText(mySelf, userInfoCommonBean.getMsg());
        }
    }

    @Override
    public void loginError(String error) {
        // Request errors also re-enable the button, with a generic message.
        btnLogin.setEnabled(true);
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
    }

    @Override
    public void showLoading() {
        showPopup("登录中");
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @OnCheckedChanged(R.id.cb_show)
    void checkChange(CompoundButton buttonView, boolean isChecked) {
        //显示密码按钮
        switch (buttonView.getId()) {
            case R.id.cb_show:
                // Checked masks the password and unchecked shows it in plain text.
                if (isChecked) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }

    }

    @OnClick({R.id.btn_login, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_use_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginAction();
                break;
            case R.id.tv_user_agreement:
                // Both legal pages open in the shared web view route, passing the page address as
                // the "url" extra.
                ARouter.getInstance().build("/page/web_view").withString("url", "https://clinic.example/clause/doctor_user_agreement.html").navigation();
                break;
            case R.id.tv_privacy_policy:
                ARouter.getInstance().build("/page/web_view").withString("url", "https://clinic.example/clause/doctor_privacy_policy.html").navigation();
                break;
            case R.id.tv_use_information:
                // The popup closes only from its own controls: outside touches, back and automatic
                // dismissal are all off, and it is destroyed once dismissed.
                new XPopup.Builder(mySelf)
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(new UseInformationPopup(mySelf))
                        .show();
                break;
        }
    }

    private void loginAction() {
        // Agreement is checked before anything else, so no empty-field message appears until the
        // box is ticked.
        if (!cbAgree.isChecked()) {
            ToastUtil.getInstance().showText(mySelf, "登录前请先阅读并同意相关协议");
            return;
        }
        String account = etNumber.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance().showText(mySelf, getString(R.string.please_enter_your_account_number));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance().showText(mySelf, getString(R.string.please_enter_your_password));
            return;
        }
        // Only the MD5 hash goes to the presenter; the button stays disabled until loginSuccess or
        // loginError answers, which blocks duplicate submissions.
        String mD5 = MD5Util.getInstance().encrypt(password);
        btnLogin.setEnabled(false);
        loginPresenter.login(account, mD5);
    }

    @OnClick(R.id.iv_del_number)
    public void onClick() {
        // Clears the account field only; the password box is untouched.
        etNumber.setText("");
    }
}

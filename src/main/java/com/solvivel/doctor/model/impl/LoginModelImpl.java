/*
 * Posts the mobile number and password to the login endpoint and hands the raw response body to
 * the listener, through loginSuccess on success and loginError on failure.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.model.LoginModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginModelImpl implements LoginModel {
    @Override
    public void login(String mobile, String pwd, final LoginModel.LoginListener loginListener) {
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/login")
                .tag(this.toString())
                .params("mobile", mobile)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loginListener.loginSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base handler runs before the listener, which receives the error
                        // response's body unchanged; any parsing of the result is left to the
                        // listener.
                        super.onError(response);
                        loginListener.loginError(response.body());

                    }
                });
    }
}

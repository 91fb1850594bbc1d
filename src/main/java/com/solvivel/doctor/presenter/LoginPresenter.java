/*
 * Connects LoginActivity to LoginModelImpl: login shows loading, sends account and password to the
 * model, and forwards its success or error string to the view before hiding loading. Without an
 * attached view, no request is made and no callback is forwarded.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.activity.LoginActivity;
import com.solvivel.doctor.contrant.LoginContrant;
import com.solvivel.doctor.model.LoginModel;
import com.solvivel.doctor.model.impl.LoginModelImpl;

public class LoginPresenter implements LoginContrant.LoginPresenter {

    LoginActivity view;
    LoginModel model = new LoginModelImpl();

    public void attachView(LoginActivity view){
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    public boolean isViewAttached(){
        return view != null;
    }

    @Override
    public void login(String account, String password) {
        // Returns before showLoading, so a call made before attachView has no visible effect.
        if (!isViewAttached()) return;

        view.showLoading();
        model.login(account, password, new LoginModel.LoginListener() {

            @Override
            public void loginSuccess(String result) {
                if (!isViewAttached()) return;
                view.loginSuccess(result);
                view.hideLoading();
            }

            @Override
            public void loginError(String result) {
                // The error string from the model goes to the view unchanged.
                if (!isViewAttached()) return;
                view.loginError(result);
                view.hideLoading();
            }
        });
    }
}

/*
 * Login contract: the Presenter takes a login name and password; the View gets a success String or
 * an error message.
 */
package com.solvivel.doctor.contrant;

/**
 * 用户登录
 */

public interface LoginContrant {

    interface LoginView extends BaseView {

        void loginSuccess(String json);

        void loginError(String errorMsg);

    }

    interface LoginPresenter {

        void login(String loginname,String password);

    }

}

/*
 * Contract for logging in by mobile and password, reporting success or error to a listener as a
 * string.
 */
package com.solvivel.doctor.model;

public interface LoginModel {
    void login(String mobile, String pwd, LoginListener loginListener);

    interface LoginListener {
        void loginSuccess(String result);

        void loginError(String result);
    }
}

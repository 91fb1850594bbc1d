/*
 * Loading-indicator callbacks shared by the View interfaces of the contracts.
 */
package com.solvivel.doctor.contrant;

/**
 * View层公共的方法
 */

public interface BaseView {

    void showLoading();

    void hideLoading();
}

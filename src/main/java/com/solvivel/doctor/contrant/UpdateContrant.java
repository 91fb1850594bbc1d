/*
 * Update-check contract: the Presenter takes a type String, and the View hears back through a
 * success String or an error message.
 */
package com.solvivel.doctor.contrant;

/**
 * 版本更新
 */

public interface UpdateContrant {

    interface UpdateView extends BaseView {

        /**
         * 获取更新信息成功时返回
         */
        void getUpdateInfoSuccess(String json);

        void getUpdateInfoError(String errorMsg);

    }

    interface UpdatePresenter {

        /**
         * 获取版本更新信息
         */
        void getUpdateInfo(String type);

    }

}

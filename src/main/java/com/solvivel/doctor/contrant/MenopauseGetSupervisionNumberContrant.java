/*
 * Supervision-number list contract: the Presenter takes a PostParams request, and the View
 * receives a success String or an error message, along with the loading callbacks inherited from
 * BaseView.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.PostParams;

/**
 * 查询绝经前列表的监督编号
 */
public interface MenopauseGetSupervisionNumberContrant {


    interface MenopauseGetSupervisionNumberView extends BaseView {

        void getMenopauseGetSupervisionNumberListSuccess(String json);

        void getMenopauseGetSupervisionNumberListError(String errorMsg);

    }

    interface MenopauseGetSupervisionNumberPresenter {

        void getMenopauseGetSupervisionNumberList(PostParams postParams);

    }

}

/*
 * Medication list contract: the Presenter takes a PostParams request, and the View receives a
 * success String or an error message, plus the loading callbacks from BaseView.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.PostParams;

/**
 * 查询绝经前服药情况信息
 */

public interface MenopauseMedicationContrant {

    interface MenopauseMedicationView extends BaseView {

        void getMenopauseMedicationListSuccess(String json);

        void getMenopauseMedicationListError(String errorMsg);

    }

    interface MenopauseMedicationPresenter {

        void getMenopauseMedicationList(PostParams postParams);

    }

}

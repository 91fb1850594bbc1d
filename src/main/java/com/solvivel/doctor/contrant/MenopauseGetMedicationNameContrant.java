/*
 * Medication-name lookup contract: the Presenter takes a PostParams request, and the View receives
 * a success String or an error message, plus the loading callbacks inherited from BaseView.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.PostParams;

/**
 * 查询绝经前列表的用药名称
 */
public interface MenopauseGetMedicationNameContrant {

    interface MenopauseGetMedicationNameView extends BaseView {


        void getMenopauseGetMedicationNameListSuccess(String json);

        void getMenopauseGetMedicationNameListError(String errorMsg);

    }

    interface MenopauseGetMedicationNamePresenter {

        void getMenopauseGetMedicationNameList(PostParams postParams);

    }

}

/*
 * Special medical record list contract: the Presenter takes a PostParams request, and the View
 * gets a success String or an error message.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.PostParams;

/**
 * 特殊医疗记录
 */

public interface SpecialMedicalListContrant {

    interface SpecialMedicalListView extends BaseView {

        void getSpecialMedicalListSuccess(String json);

        void getSpecialMedicalListError(String errorMsg);

    }

    interface SpecialMedicalListPresenter {

        void getSpecialMedicalList(PostParams postParams);

    }
}

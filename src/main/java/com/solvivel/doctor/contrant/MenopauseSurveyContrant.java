/*
 * Survey list contract: the Presenter takes a TbMenopauseSurveyMain as its query instead of
 * PostParams, and the View gets a success String or an error message.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.TbMenopauseSurveyMain;

/**
 * 查询绝经前问卷信息
 */

public interface MenopauseSurveyContrant {

    interface MenopauseSurveyView extends BaseView {

        void getMenopauseSurveyListSuccess(String json);

        void getMenopauseSurveyListError(String errorMsg);

    }

    interface MenopauseSurveyPresenter {

        void getMenopauseSurveyList(TbMenopauseSurveyMain tbMenopauseSurveyMain);

    }

}

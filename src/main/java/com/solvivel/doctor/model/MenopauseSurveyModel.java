/*
 * Contract for requesting survey records described by a TbMenopauseSurveyMain, with success or
 * error passed to the listener as a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.TbMenopauseSurveyMain;

public interface MenopauseSurveyModel {
    void getMenopauseSurveyList(TbMenopauseSurveyMain param, MenopauseSurveyListener menopauseSurveyListener);

    interface MenopauseSurveyListener {
        void getMenopauseSurveyListSuccess(String result);

        void getMenopauseSurveyListError(String result);
    }
}

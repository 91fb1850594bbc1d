/*
 * Contract for requesting a medication-name list described by PostParams; the result comes back
 * through the listener's success or error method, each given a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.PostParams;

public interface MenopauseGetMedicationNameModel {
    void getMenopauseGetMedicationNameList(PostParams param, MenopauseGetMedicationNameListener menopauseGetMedicationNameListener);

    interface MenopauseGetMedicationNameListener {
        void getMenopauseGetMedicationNameListSuccess(String result);

        void getMenopauseGetMedicationNameListError(String result);
    }
}

/*
 * Contract for requesting a medication list from PostParams; success and error both reach the
 * listener as a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.PostParams;

public interface MenopauseMedicationModel {
    void getMenopauseMedicationList(PostParams param, MenopauseMedicationListener menopauseMedicationListener);

    interface MenopauseMedicationListener {
        void getMenopauseMedicationListSuccess(String result);

        void getMenopauseMedicationListError(String result);
    }
}

/*
 * Contract for requesting the special medical record list from PostParams, reporting success or
 * error to the listener as a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.PostParams;

public interface SpecialMedicalListModel {
    void getSpecialMedicalList(PostParams param, SpecialMedicalListListener specialMedicalListListener);

    interface SpecialMedicalListListener {
        void getSpecialMedicalListSuccess(String result);

        void getSpecialMedicalListError(String result);
    }
}

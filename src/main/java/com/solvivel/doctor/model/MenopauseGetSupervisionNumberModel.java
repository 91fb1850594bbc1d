/*
 * Contract for requesting a supervision-number list described by PostParams; the listener receives
 * the outcome through a success or an error method, each passed a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.PostParams;

public interface MenopauseGetSupervisionNumberModel {
    void getMenopauseGetSupervisionNumberList(PostParams param, MenopauseGetSupervisionNumberListener menopauseGetSupervisionNumberListener);

    interface MenopauseGetSupervisionNumberListener {
        void getMenopauseGetSupervisionNumberListSuccess(String result);

        void getMenopauseGetSupervisionNumberListError(String result);
    }
}

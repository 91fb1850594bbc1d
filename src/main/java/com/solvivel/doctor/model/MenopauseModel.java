/*
 * Contract for requesting the main list from PostParams, reporting success or error to the
 * listener as a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.PostParams;

public interface MenopauseModel {
    void getMenopauseList(PostParams param, MenopauseListener menopauseListener);

    interface MenopauseListener {
        void getMenopauseListSuccess(String result);

        void getMenopauseListError(String result);
    }
}

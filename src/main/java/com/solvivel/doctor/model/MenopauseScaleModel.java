/*
 * Contract for requesting a scale list from PostParams, with success or error passed to the
 * listener as a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.PostParams;

public interface MenopauseScaleModel {
    void getMenopauseScaleList(PostParams param, MenopauseScaleListener menopauseScaleListener);

    interface MenopauseScaleListener {
        void getMenopauseScaleListSuccess(String result);

        void getMenopauseScaleListError(String result);
    }
}

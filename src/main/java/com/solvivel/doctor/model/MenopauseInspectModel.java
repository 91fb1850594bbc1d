/*
 * Contract for requesting inspection records described by a TbMenopauseInspectMain, with the
 * outcome delivered to the listener as a string.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.TbMenopauseInspectMain;

public interface MenopauseInspectModel {
    void getMenopauseInspectList(TbMenopauseInspectMain param, MenopauseInspectListener menopauseInspectListener);

    interface MenopauseInspectListener {
        void getMenopauseInspectListSuccess(String result);

        void getMenopauseInspectListError(String result);
    }
}

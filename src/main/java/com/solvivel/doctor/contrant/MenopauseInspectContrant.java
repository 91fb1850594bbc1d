/*
 * Inspection list contract: unlike the PostParams-based contracts, the Presenter takes a
 * TbMenopauseInspectMain as its query, and the View gets a success String or an error message.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.TbMenopauseInspectMain;

/**
 * 查询绝经前检查信息
 */

public interface MenopauseInspectContrant {

    interface MenopauseInspectView extends BaseView {

        void getMenopauseInspectListSuccess(String json);

        void getMenopauseInspectListError(String errorMsg);

    }

    interface MenopauseInspectPresenter {

        void getMenopauseInspectList(TbMenopauseInspectMain tbMenopauseInspectMain);

    }

}

/*
 * Scale list contract: MenopauseScaleListPresenter takes a PostParams request, and
 * MenopauseScaleView receives a success String or an error message, plus BaseView's loading
 * callbacks.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.PostParams;

/**
 * 查询量表列表
 */

public interface MenopauseScaleContrant {

    interface MenopauseScaleView extends BaseView {

        void getMenopauseScaleListSuccess(String json);

        void getMenopauseScaleListError(String errorMsg);

    }

    interface MenopauseScaleListPresenter {

        void getMenopauseScaleList(PostParams postParams);

    }

}

/*
 * List-query contract: the Presenter takes a PostParams request object, and the View receives
 * either a success String or an error message.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.PostParams;

/**
 * 查询绝经前信息
 */

public interface MenopauseContrant {

    interface MenopauseView extends BaseView {

        void getMenopauseListSuccess(String json);

        void getMenopauseListError(String errorMsg);

    }

    interface MenopausePresenter {

        void getMenopauseList(PostParams postParams);

    }

}

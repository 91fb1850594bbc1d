/*
 * Pairs a feedback View, given a success String or error message, with a Presenter taking a doctor
 * id and text.
 */
package com.solvivel.doctor.contrant;

/**
 * 意见反馈
 */

public interface FeedBackContrant {

    interface FeedBackView extends BaseView {

        void insertFeedBackSuccess(String json);

        void insertFeedBackError(String errorMsg);

    }

    interface FeedBackPresenter {

        void insertFeedBack(String docId,String content);

    }

}

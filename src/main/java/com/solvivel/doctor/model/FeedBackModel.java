/*
 * Contract for submitting feedback content under a docId, with the result passed back to a
 * listener as a string.
 */
package com.solvivel.doctor.model;

public interface FeedBackModel {
    void insertFeedBack(String docId, String content, FeedBackListener feedBackListener);

    interface FeedBackListener {
        void insertFeedBackSuccess(String result);

        void insertFeedBackError(String result);
    }
}

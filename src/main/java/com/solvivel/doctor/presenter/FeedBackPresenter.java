/*
 * Connects FeedBackActivity to FeedBackModelImpl: insertFeedBack shows loading, passes docId and
 * content to the model, then routes its success or error string back to the view and hides
 * loading. attachView must be called before any request; while no view is attached, requests are
 * dropped and late callbacks are ignored.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.activity.FeedBackActivity;
import com.solvivel.doctor.contrant.FeedBackContrant;
import com.solvivel.doctor.model.FeedBackModel;
import com.solvivel.doctor.model.impl.FeedBackModelImpl;

public class FeedBackPresenter implements FeedBackContrant.FeedBackPresenter {

    FeedBackActivity view;
    FeedBackModel model = new FeedBackModelImpl();

    public void attachView(FeedBackActivity view){
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    public boolean isViewAttached(){
        return view != null;
    }

    @Override
    public void insertFeedBack(String docId, String content) {
        if (!isViewAttached()) return;

        view.showLoading();
        model.insertFeedBack(docId, content, new FeedBackModel.FeedBackListener() {

            @Override
            public void insertFeedBackSuccess(String result) {
                // The callback may arrive after detachView, so a detached view gets nothing, not
                // even hideLoading.
                if (!isViewAttached()) return;
                view.insertFeedBackSuccess(result);
                // The view handles the result while its loading indicator is still showing.
                view.hideLoading();
            }

            @Override
            public void insertFeedBackError(String result) {
                if (!isViewAttached()) return;
                view.insertFeedBackError(result);
                view.hideLoading();
            }
        });
    }
}

/*
 * Connects MainFragment1 to MenopauseModelImpl: getMenopauseList shows loading, passes postParams
 * to the model and sends the success or error string back to the fragment before hiding loading.
 * attachView must be called first, and callbacks that arrive after detachView are ignored.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseContrant;
import com.solvivel.doctor.fragment.MainFragment1;
import com.solvivel.doctor.model.MenopauseModel;
import com.solvivel.doctor.model.impl.MenopauseModelImpl;

public class MenopausePresenter implements MenopauseContrant.MenopausePresenter {

    MainFragment1 view;
    MenopauseModel model = new MenopauseModelImpl();

    public void attachView(MainFragment1 view){
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    public boolean isViewAttached(){
        return view != null;
    }

    @Override
    public void getMenopauseList(PostParams postParams) {
        // Without an attached fragment the model is not called and no loading is shown.
        if (!isViewAttached()) return;

        view.showLoading();
        model.getMenopauseList(postParams, new MenopauseModel.MenopauseListener() {

            @Override
            public void getMenopauseListSuccess(String result) {
                // The fragment may be detached before the model answers, and then the result is
                // dropped.
                if (!isViewAttached()) return;
                view.getMenopauseListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getMenopauseListError(String result) {
                if (!isViewAttached()) return;
                view.getMenopauseListError(result);
                // Runs after the error is delivered, matching the order on success.
                view.hideLoading();
            }
        });
    }
}

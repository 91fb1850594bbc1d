/*
 * Connects MenopauseInspectFragment to the supervision-number model: the request shows loading,
 * sends postParams to the model and returns its success or error string to the fragment, then
 * hides loading. The same fragment type is the view of MenopauseInspectPresenter, so each of the
 * two presenters is attached to it on its own. Once detached, requests are skipped and pending
 * callbacks are discarded.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseGetSupervisionNumberContrant;
import com.solvivel.doctor.fragment.MenopauseInspectFragment;
import com.solvivel.doctor.model.MenopauseGetSupervisionNumberModel;
import com.solvivel.doctor.model.impl.MenopauseGetSupervisionNumberModelImpl;

public class MenopauseGetSupervisionNumberPresenter implements MenopauseGetSupervisionNumberContrant.MenopauseGetSupervisionNumberPresenter {

    MenopauseInspectFragment view;
    MenopauseGetSupervisionNumberModel model = new MenopauseGetSupervisionNumberModelImpl();

    public void attachView(MenopauseInspectFragment view){
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    public boolean isViewAttached(){
        return view != null;
    }

    @Override
    public void getMenopauseGetSupervisionNumberList(PostParams postParams) {
        // Without an attached fragment the request is not sent.
        if (!isViewAttached()) return;

        view.showLoading();
        model.getMenopauseGetSupervisionNumberList(postParams, new MenopauseGetSupervisionNumberModel.MenopauseGetSupervisionNumberListener() {

            @Override
            public void getMenopauseGetSupervisionNumberListSuccess(String result) {
                // A callback that arrives after detachView is discarded, loading state included.
                if (!isViewAttached()) return;
                view.getMenopauseGetSupervisionNumberListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getMenopauseGetSupervisionNumberListError(String result) {
                if (!isViewAttached()) return;
                view.getMenopauseGetSupervisionNumberListError(result);
                // hideLoading follows the fragment's error handling, in the same order as on
                // success.
                view.hideLoading();
            }
        });
    }
}

/*
 * Connects MenopauseKuppermanFragment to MenopauseScaleModelImpl: getMenopauseScaleList shows
 * loading, passes postParams to the model and delivers its success or error string to the fragment
 * before hiding loading. The view field is checked directly against null in the callbacks, which
 * has the same effect as isViewAttached. A call made before attachView, or a callback received
 * after detachView, changes nothing on screen.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseScaleContrant;
import com.solvivel.doctor.fragment.MenopauseKuppermanFragment;
import com.solvivel.doctor.model.MenopauseScaleModel;
import com.solvivel.doctor.model.impl.MenopauseScaleModelImpl;

public class MenopauseKuppermanScalePresenter implements MenopauseScaleContrant.MenopauseScaleListPresenter {

    MenopauseKuppermanFragment menopauseKuppermanFragmentView;
    MenopauseScaleModel model = new MenopauseScaleModelImpl();

    public void attachView(MenopauseKuppermanFragment menopauseKuppermanFragmentView){
        this.menopauseKuppermanFragmentView = menopauseKuppermanFragmentView;
    }

    public void detachView(){
        this.menopauseKuppermanFragmentView = null;
    }

    public boolean isViewAttached(){
        return menopauseKuppermanFragmentView != null;
    }

    @Override
    public void getMenopauseScaleList(PostParams postParams) {
        // Without an attached fragment the model is never called.
        if (!isViewAttached()) return;

        if(menopauseKuppermanFragmentView != null) menopauseKuppermanFragmentView.showLoading();
        model.getMenopauseScaleList(postParams, new MenopauseScaleModel.MenopauseScaleListener() {

            @Override
            public void getMenopauseScaleListSuccess(String result) {
                // Both the result and hideLoading sit inside the check, so a detached fragment
                // receives neither.
                if(menopauseKuppermanFragmentView != null) {
                    menopauseKuppermanFragmentView.getMenopauseScaleListSuccess(result);
                    menopauseKuppermanFragmentView.hideLoading();
                }
            }

            @Override
            public void getMenopauseScaleListError(String result) {
                // The error path uses the same check and order as the success path.
                if(menopauseKuppermanFragmentView != null) {
                    menopauseKuppermanFragmentView.getMenopauseScaleListError(result);
                    menopauseKuppermanFragmentView.hideLoading();
                }
            }
        });
    }
}

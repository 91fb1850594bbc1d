/*
 * Fetches a menopause scale list for a MenopauseSasFragment and relays the outcome to it.
 * getMenopauseScaleList shows loading and hands the request to MenopauseScaleModelImpl, and its
 * listener forwards the result or error string and then hides loading. The fragment is shared
 * state: attachView sets it, detachView clears it, and the request entry and both callbacks check
 * it before touching it.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseScaleContrant;
import com.solvivel.doctor.fragment.MenopauseSasFragment;
import com.solvivel.doctor.model.MenopauseScaleModel;
import com.solvivel.doctor.model.impl.MenopauseScaleModelImpl;

public class MenopauseSasScalePresenter implements MenopauseScaleContrant.MenopauseScaleListPresenter {

    /**
     * Null before attachView and after detachView.
     */
    MenopauseSasFragment menopauseSasFragmentView;
    MenopauseScaleModel model;

    public MenopauseSasScalePresenter() {
        model = new MenopauseScaleModelImpl();
    }

    public void attachView(MenopauseSasFragment menopauseSasFragmentView) {
        this.menopauseSasFragmentView = menopauseSasFragmentView;
    }


    public void detachView() {
        this.menopauseSasFragmentView = null;
    }


    public boolean isViewAttached() {
        return menopauseSasFragmentView != null;
    }

    @Override
    public void getMenopauseScaleList(PostParams postParams) {
        // With no fragment attached, the request is dropped and the model is never called.
        if (!isViewAttached()) return;
        if (menopauseSasFragmentView != null) menopauseSasFragmentView.showLoading();
        model.getMenopauseScaleList(postParams, new MenopauseScaleModel.MenopauseScaleListener() {
            @Override
            public void getMenopauseScaleListSuccess(String result) {
                // The fragment may have been detached while the request was open. In that case the
                // result is discarded and hideLoading is skipped too.
                if (menopauseSasFragmentView != null) {
                    menopauseSasFragmentView.getMenopauseScaleListSuccess(result);
                    // The result is delivered before the loading indicator goes away.
                    menopauseSasFragmentView.hideLoading();
                }
            }

            @Override
            public void getMenopauseScaleListError(String result) {
                if (menopauseSasFragmentView != null) {
                    menopauseSasFragmentView.getMenopauseScaleListError(result);
                    menopauseSasFragmentView.hideLoading();
                }
            }
        });
    }
}

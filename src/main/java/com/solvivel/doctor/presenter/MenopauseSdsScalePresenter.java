/*
 * Fetches a menopause scale list for a MenopauseSdsFragment through MenopauseScaleModelImpl. The
 * request entry shows loading, and the model's listener passes the success or error string to the
 * fragment and then hides loading. attachView and detachView set and clear the one fragment field,
 * which is checked before every call on it.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseScaleContrant;
import com.solvivel.doctor.fragment.MenopauseSdsFragment;
import com.solvivel.doctor.model.MenopauseScaleModel;
import com.solvivel.doctor.model.impl.MenopauseScaleModelImpl;

public class MenopauseSdsScalePresenter implements MenopauseScaleContrant.MenopauseScaleListPresenter {

    /**
     * Holds the fragment between attachView and detachView; it is null at all other times.
     */
    MenopauseSdsFragment menopauseSdsFragmentView;
    MenopauseScaleModel model;

    public MenopauseSdsScalePresenter() {
        model = new MenopauseScaleModelImpl();
    }

    public void attachView(MenopauseSdsFragment menopauseSdsFragmentView) {
        this.menopauseSdsFragmentView = menopauseSdsFragmentView;
    }


    public void detachView() {
        this.menopauseSdsFragmentView = null;
    }


    public boolean isViewAttached() {
        return menopauseSdsFragmentView != null;
    }

    @Override
    public void getMenopauseScaleList(PostParams postParams) {
        // Returning before showLoading means loading is shown only when a callback can later hide
        // it.
        if (!isViewAttached()) return;
        if (menopauseSdsFragmentView != null) menopauseSdsFragmentView.showLoading();
        model.getMenopauseScaleList(postParams, new MenopauseScaleModel.MenopauseScaleListener() {
            @Override
            public void getMenopauseScaleListSuccess(String result) {
                // A fragment detached mid-request receives neither the result nor hideLoading.
                if (menopauseSdsFragmentView != null) {
                    menopauseSdsFragmentView.getMenopauseScaleListSuccess(result);
                    // Loading is hidden only after the fragment has the result.
                    menopauseSdsFragmentView.hideLoading();
                }
            }

            @Override
            public void getMenopauseScaleListError(String result) {
                if (menopauseSdsFragmentView != null) {
                    menopauseSdsFragmentView.getMenopauseScaleListError(result);
                    menopauseSdsFragmentView.hideLoading();
                }
            }
        });
    }
}

package com.solvivel.doctor.presenter;

import android.app.Activity;

import com.solvivel.doctor.activity.AboutActivity;
import com.solvivel.doctor.activity.MainActivity;
import com.solvivel.doctor.contrant.UpdateContrant;
import com.solvivel.doctor.model.UpdateModel;
import com.solvivel.doctor.model.impl.UpdateModelImpl;

/**
 * The field view alone decides whether the presenter counts as attached. Only view1 and view2 ever
 * receive loading and update callbacks.
 */
public class UpdatePresenter implements UpdateContrant.UpdatePresenter {
    Activity view;
    AboutActivity view1;
    MainActivity view2;
    UpdateModel model;

    public UpdatePresenter() {
        model = new UpdateModelImpl();
    }

    /**
     * Any Activity may be attached, but only an AboutActivity or a MainActivity gets callbacks.
     * Any other type counts as attached yet sees nothing. The two instanceof checks are
     * independent, so each attach call sets at most one of view1 and view2.
     */
    public void attachView(Activity view) {
        this.view = view;
        if (view instanceof AboutActivity) this.view1 = (AboutActivity) view;
        if (view instanceof MainActivity) this.view2 = (MainActivity) view;
    }


    public void detachView() {
        this.view = null;
        this.view1 = null;
        this.view2 = null;
    }


    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getUpdateInfo(String s) {
        if (!isViewAttached()) return;
        if (view1 != null) view1.showLoading();
        if (view2 != null) view2.showLoading();
        model.getUpdateInfo(s, new UpdateModel.UpdateListener() {
            @Override
            public void getUpdateInfoSuccess(String s) {
                if (view1 != null) {
                    view1.getUpdateInfoSuccess(s);
                    view1.hideLoading();
                }
                if (view2 != null) {
                    view2.getUpdateInfoSuccess(s);
                    view2.hideLoading();
                }
            }

            @Override
            public void getUpdateInfoError(String s) {
                if (view1 != null) {
                    view1.getUpdateInfoError(s);
                    view1.hideLoading();
                }
                if (view2 != null) {
                    view2.getUpdateInfoError(s);
                    view2.hideLoading();
                }
            }
        });
    }
}

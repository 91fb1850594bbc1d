package com.solvivel.doctor.presenter;

import android.app.Activity;

import com.solvivel.doctor.activity.AboutActivity;
import com.solvivel.doctor.activity.MainActivity;
import com.solvivel.doctor.contrant.UpdateContrant;
import com.solvivel.doctor.model.UpdateModel;
import com.solvivel.doctor.model.impl.UpdateModelImpl;

/**
 * The field view alone decides whether the presenter counts as attached. Only aboutView and
 * mainView ever receive loading and update callbacks.
 */
public class UpdatePresenter implements UpdateContrant.UpdatePresenter {
    Activity view;
    AboutActivity aboutView;
    MainActivity mainView;
    UpdateModel model;

    public UpdatePresenter() {
        model = new UpdateModelImpl();
    }

    /**
     * Any Activity may be attached, but only an AboutActivity or a MainActivity gets callbacks.
     * Any other type counts as attached yet sees nothing. The two instanceof checks are
     * independent, so each attach call sets at most one of aboutView and mainView.
     */
    public void attachView(Activity view) {
        this.view = view;
        if (view instanceof AboutActivity) this.aboutView = (AboutActivity) view;
        if (view instanceof MainActivity) this.mainView = (MainActivity) view;
    }


    public void detachView() {
        this.view = null;
        this.aboutView = null;
        this.mainView = null;
    }


    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getUpdateInfo(String type) {
        if (!isViewAttached()) return;
        if (aboutView != null) aboutView.showLoading();
        if (mainView != null) mainView.showLoading();
        model.getUpdateInfo(type, new UpdateModel.UpdateListener() {
            @Override
            public void getUpdateInfoSuccess(String result) {
                if (aboutView != null) {
                    aboutView.getUpdateInfoSuccess(result);
                    aboutView.hideLoading();
                }
                if (mainView != null) {
                    mainView.getUpdateInfoSuccess(result);
                    mainView.hideLoading();
                }
            }

            @Override
            public void getUpdateInfoError(String result) {
                if (aboutView != null) {
                    aboutView.getUpdateInfoError(result);
                    aboutView.hideLoading();
                }
                if (mainView != null) {
                    mainView.getUpdateInfoError(result);
                    mainView.hideLoading();
                }
            }
        });
    }
}

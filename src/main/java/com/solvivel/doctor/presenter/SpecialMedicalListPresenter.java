/*
 * Loads the special medical list for a MainFragment2 through SpecialMedicalListModelImpl. It shows
 * loading for the request, then forwards the result or error string before hiding loading.
 * attachView stores the fragment and detachView clears it, and that field is checked before every
 * call on it.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.SpecialMedicalListContrant;
import com.solvivel.doctor.fragment.MainFragment2;
import com.solvivel.doctor.model.SpecialMedicalListModel;
import com.solvivel.doctor.model.impl.SpecialMedicalListModelImpl;

public class SpecialMedicalListPresenter implements SpecialMedicalListContrant.SpecialMedicalListPresenter {
    MainFragment2 view;
    SpecialMedicalListModel model;

    public SpecialMedicalListPresenter() {
        model = new SpecialMedicalListModelImpl();
    }

    public void attachView(MainFragment2 view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getSpecialMedicalList(PostParams postParams) {
        // With no fragment attached, the model is never called and no loading is shown.
        if (!isViewAttached()) return;
        view.showLoading();
        model.getSpecialMedicalList(postParams, new SpecialMedicalListModel.SpecialMedicalListListener() {
            @Override
            public void getSpecialMedicalListSuccess(String result) {
                // A fragment detached mid-request gets neither the result nor hideLoading.
                if (!isViewAttached()) return;
                view.getSpecialMedicalListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getSpecialMedicalListError(String result) {
                if (!isViewAttached()) return;
                view.getSpecialMedicalListError(result);
                view.hideLoading();
            }
        });
    }
}

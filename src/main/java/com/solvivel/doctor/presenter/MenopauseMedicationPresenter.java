/*
 * Connects MenopauseMedicationFragment to MenopauseMedicationModelImpl: the list call shows
 * loading, sends postParams to the model and returns its success or error string to the fragment,
 * then hides loading. The fragment type is also the view of MenopauseGetMedicationNamePresenter,
 * so the two presenters are attached separately. While no view is attached, requests and callbacks
 * have no effect.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseMedicationContrant;
import com.solvivel.doctor.fragment.MenopauseMedicationFragment;
import com.solvivel.doctor.model.MenopauseMedicationModel;
import com.solvivel.doctor.model.impl.MenopauseMedicationModelImpl;

public class MenopauseMedicationPresenter implements MenopauseMedicationContrant.MenopauseMedicationPresenter {

    MenopauseMedicationFragment view;
    MenopauseMedicationModel model = new MenopauseMedicationModelImpl();

    public void attachView(MenopauseMedicationFragment view){
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    public boolean isViewAttached(){
        return view != null;
    }

    @Override
    public void getMenopauseMedicationList(PostParams postParams) {
        // Without an attached fragment the request is not sent.
        if (!isViewAttached()) return;

        view.showLoading();
        model.getMenopauseMedicationList(postParams, new MenopauseMedicationModel.MenopauseMedicationListener() {

            @Override
            public void getMenopauseMedicationListSuccess(String result) {
                // Drops the callback if detachView ran while the request was in progress.
                if (!isViewAttached()) return;
                view.getMenopauseMedicationListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getMenopauseMedicationListError(String result) {
                if (!isViewAttached()) return;
                view.getMenopauseMedicationListError(result);
                // hideLoading comes after the error is delivered, as on the success path.
                view.hideLoading();
            }
        });
    }
}

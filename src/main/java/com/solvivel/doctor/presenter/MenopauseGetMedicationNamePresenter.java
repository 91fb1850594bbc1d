/*
 * Connects MenopauseMedicationFragment to the medication-name model: the list call shows loading,
 * passes postParams to the model and delivers its success or error string to the fragment, hiding
 * loading afterwards. The same fragment type is the view of MenopauseMedicationPresenter, and each
 * presenter needs its own attachView call. Detaching stops callbacks from reaching the fragment.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.contrant.MenopauseGetMedicationNameContrant;
import com.solvivel.doctor.fragment.MenopauseMedicationFragment;
import com.solvivel.doctor.model.MenopauseGetMedicationNameModel;
import com.solvivel.doctor.model.impl.MenopauseGetMedicationNameModelImpl;

public class MenopauseGetMedicationNamePresenter implements MenopauseGetMedicationNameContrant.MenopauseGetMedicationNamePresenter {

    MenopauseMedicationFragment view;
    MenopauseGetMedicationNameModel model = new MenopauseGetMedicationNameModelImpl();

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
    public void getMenopauseGetMedicationNameList(PostParams postParams) {
        // Without an attached fragment the request is not sent.
        if (!isViewAttached()) return;

        view.showLoading();
        model.getMenopauseGetMedicationNameList(postParams, new MenopauseGetMedicationNameModel.MenopauseGetMedicationNameListener() {

            @Override
            public void getMenopauseGetMedicationNameListSuccess(String result) {
                // Guards against a callback that arrives after detachView.
                if (!isViewAttached()) return;
                view.getMenopauseGetMedicationNameListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getMenopauseGetMedicationNameListError(String result) {
                if (!isViewAttached()) return;
                view.getMenopauseGetMedicationNameListError(result);
                // The loading indicator is hidden only after the fragment has handled the error.
                view.hideLoading();
            }
        });
    }
}

/*
 * Requests menopause survey data described by a TbMenopauseSurveyMain and reports it to a
 * MenopauseSurveyFragment. The fragment set by attachView is shared by the entry method and both
 * model callbacks. Each of them returns early once detachView has cleared that fragment.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.TbMenopauseSurveyMain;
import com.solvivel.doctor.contrant.MenopauseSurveyContrant;
import com.solvivel.doctor.fragment.MenopauseSurveyFragment;
import com.solvivel.doctor.model.MenopauseSurveyModel;
import com.solvivel.doctor.model.impl.MenopauseSurveyModelImpl;

public class MenopauseSurveyPresenter implements MenopauseSurveyContrant.MenopauseSurveyPresenter {

    MenopauseSurveyFragment view;
    MenopauseSurveyModel model;

    public MenopauseSurveyPresenter() {
        model = new MenopauseSurveyModelImpl();
    }

    public void attachView(MenopauseSurveyFragment view) {
        this.view = view;
    }


    public void detachView() {
        this.view = null;
    }


    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getMenopauseSurveyList(TbMenopauseSurveyMain main) {
        // No model call is made while detached, so no loading indicator is left shown with nothing
        // to hide it.
        if (!isViewAttached()) return;
        view.showLoading();
        model.getMenopauseSurveyList(main, new MenopauseSurveyModel.MenopauseSurveyListener() {
            @Override
            public void getMenopauseSurveyListSuccess(String result) {
                // If the fragment was detached while the request was pending, the whole callback
                // is skipped, including hideLoading.
                if (!isViewAttached()) return;
                view.getMenopauseSurveyListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getMenopauseSurveyListError(String result) {
                if (!isViewAttached()) return;
                view.getMenopauseSurveyListError(result);
                view.hideLoading();
            }
        });
    }
}

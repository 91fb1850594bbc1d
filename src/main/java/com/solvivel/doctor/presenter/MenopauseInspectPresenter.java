/*
 * Connects MenopauseInspectFragment to MenopauseInspectModelImpl: getMenopauseInspectList shows
 * loading, passes the TbMenopauseInspectMain query object to the model and forwards the success or
 * error string, hiding loading afterwards. attachView must come first, and after detachView any
 * callbacks still pending are ignored.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.bean.TbMenopauseInspectMain;
import com.solvivel.doctor.contrant.MenopauseInspectContrant;
import com.solvivel.doctor.fragment.MenopauseInspectFragment;
import com.solvivel.doctor.model.MenopauseInspectModel;
import com.solvivel.doctor.model.impl.MenopauseInspectModelImpl;

public class MenopauseInspectPresenter implements MenopauseInspectContrant.MenopauseInspectPresenter {

    MenopauseInspectFragment view;
    MenopauseInspectModel model = new MenopauseInspectModelImpl();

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
    public void getMenopauseInspectList(TbMenopauseInspectMain tbMenopauseInspectMain) {
        // The query object differs from the PostParams used by the other list presenters, but the
        // flow is the same.
        if (!isViewAttached()) return;

        view.showLoading();
        model.getMenopauseInspectList(tbMenopauseInspectMain, new MenopauseInspectModel.MenopauseInspectListener() {

            @Override
            public void getMenopauseInspectListSuccess(String result) {
                // The view may have been detached while the model was working, so the result is
                // dropped then.
                if (!isViewAttached()) return;
                view.getMenopauseInspectListSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getMenopauseInspectListError(String result) {
                if (!isViewAttached()) return;
                view.getMenopauseInspectListError(result);
                // Runs after the error reaches the fragment.
                view.hideLoading();
            }
        });
    }
}

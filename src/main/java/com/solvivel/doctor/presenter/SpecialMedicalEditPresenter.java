/*
 * Drives a SpecialMedicalEditActivity for one special medical record: loading it by id, inserting
 * or updating a TbSzSpecialMedicalRecords, and uploading four separate file lists. Each method
 * hands its input to SpecialMedicalEditModelImpl with a listener that forwards the outcome to the
 * matching activity method. The three record calls wrap the request in showLoading and
 * hideLoading. The four uploads instead relay start, progress, success and error to activity
 * methods numbered 1 to 4, so the activity can tell the slots apart. The activity field is shared
 * by all callbacks and cleared by detachView.
 */
package com.solvivel.doctor.presenter;

import com.solvivel.doctor.activity.SpecialMedicalEditActivity;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.doctor.contrant.SpecialMedicalEditContrant;
import com.solvivel.doctor.model.SpecialMedicalEditModel;
import com.solvivel.doctor.model.impl.SpecialMedicalEditModelImpl;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.List;

public class SpecialMedicalEditPresenter implements SpecialMedicalEditContrant.SpecialMedicalEditPresenter {

    /**
     * Set by attachView and null otherwise. Every callback rechecks it because detachView can run
     * while a request is still open.
     */
    SpecialMedicalEditActivity view;
    SpecialMedicalEditModel model;

    public SpecialMedicalEditPresenter() {
        model = new SpecialMedicalEditModelImpl();
    }

    public void attachView(SpecialMedicalEditActivity view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }


    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void getSpecialMedicalInfo(String id) {
        // Returning before showLoading keeps loading shown only when a callback exists to hide it
        // again.
        if (!isViewAttached()) return;
        view.showLoading();
        model.getSpecialMedicalInfo(id, new SpecialMedicalEditModel.GetSpecialMedicalInfoListener() {
            @Override
            public void getSpecialMedicalInfoSuccess(String result) {
                // Both outcomes deliver the result and then call hideLoading, so the indicator
                // stays up only while the request is open.
                if (!isViewAttached()) return;
                view.getSpecialMedicalInfoSuccess(result);
                view.hideLoading();
            }

            @Override
            public void getSpecialMedicalInfoError(String result) {
                if (!isViewAttached()) return;
                view.getSpecialMedicalInfoError(result);
                view.hideLoading();
            }
        });
    }

    /**
     * Creates a record. The activity learns the outcome through insertSpecialMedicalSuccess or
     * insertSpecialMedicalError, each followed by hideLoading.
     */
    @Override
    public void insertSpecialMedical(TbSzSpecialMedicalRecords records) {
        if (!isViewAttached()) return;
        view.showLoading();
        model.insertSpecialMedical(records, new SpecialMedicalEditModel.InsertSpecialMedicalListener() {
            @Override
            public void insertSpecialMedicalSuccess(String result) {
                if (!isViewAttached()) return;
                view.insertSpecialMedicalSuccess(result);
                view.hideLoading();
            }

            @Override
            public void insertSpecialMedicalError(String result) {
                if (!isViewAttached()) return;
                view.insertSpecialMedicalError(result);
                view.hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as insertSpecialMedical, but through the model's update call and the
     * update callbacks.
     */
    @Override
    public void updateSpecialMedical(TbSzSpecialMedicalRecords records) {
        if (!isViewAttached()) return;
        view.showLoading();
        model.updateSpecialMedical(records, new SpecialMedicalEditModel.UpdateSpecialMedicalListener() {
            @Override
            public void updateSpecialMedicalSuccess(String result) {
                if (!isViewAttached()) return;
                view.updateSpecialMedicalSuccess(result);
                view.hideLoading();
            }

            @Override
            public void updateSpecialMedicalError(String result) {
                if (!isViewAttached()) return;
                view.updateSpecialMedicalError(result);
                view.hideLoading();
            }
        });
    }

    /**
     * The upload callbacks use no loading indicator. Slot 1 reports to the activity methods ending
     * in 1, and each Progress value is passed on as received.
     */
    @Override
    public void uploadPictures1(List<File> list) {
        // Of the four uploads, only this one returns early when detached. The other three always
        // start the model call and check the activity only inside their callbacks.
        if (!isViewAttached()) return;
        model.uploadPictures1(list, new SpecialMedicalEditModel.UploadPicturesListener1() {
            @Override
            public void uploadPicturesOnStart() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnStart1();
            }

            @Override
            public void uploadPicturesOnSuccess(String result) {
                if (!isViewAttached()) return;
                view.uploadPicturesOnSuccess1(result);
            }

            @Override
            public void uploadPicturesOnError() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnError1();
            }

            @Override
            public void uploadProgress(Progress progress) {
                if (!isViewAttached()) return;
                view.uploadProgress1(progress);
            }
        });
    }

    @Override
    public void uploadPictures2(List<File> list) {
        // Slot 2 starts the model call even with no activity attached. Its events are then dropped
        // by each callback's own check.
        model.uploadPictures2(list, new SpecialMedicalEditModel.UploadPicturesListener2() {
            @Override
            public void uploadPicturesOnStart() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnStart2();
            }

            @Override
            public void uploadPicturesOnSuccess(String result) {
                if (!isViewAttached()) return;
                view.uploadPicturesOnSuccess2(result);
            }

            @Override
            public void uploadPicturesOnError() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnError2();
            }

            @Override
            public void uploadProgress(Progress progress) {
                if (!isViewAttached()) return;
                view.uploadProgress2(progress);
            }
        });
    }

    @Override
    public void uploadPictures3(List<File> list) {
        // Slot 3 follows the same pattern as slot 2 and reports to the activity methods ending in
        // 3.
        model.uploadPictures3(list, new SpecialMedicalEditModel.UploadPicturesListener3() {
            @Override
            public void uploadPicturesOnStart() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnStart3();
            }

            @Override
            public void uploadPicturesOnSuccess(String result) {
                if (!isViewAttached()) return;
                view.uploadPicturesOnSuccess3(result);
            }

            @Override
            public void uploadPicturesOnError() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnError3();
            }

            @Override
            public void uploadProgress(Progress progress) {
                if (!isViewAttached()) return;
                view.uploadProgress3(progress);
            }
        });
    }

    @Override
    public void uploadPictures4(List<File> list) {
        // Slot 4 follows the same pattern and reports to the activity methods ending in 4.
        model.uploadPictures4(list, new SpecialMedicalEditModel.UploadPicturesListener4() {
            @Override
            public void uploadPicturesOnStart() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnStart4();
            }

            @Override
            public void uploadPicturesOnSuccess(String result) {
                if (!isViewAttached()) return;
                view.uploadPicturesOnSuccess4(result);
            }

            @Override
            public void uploadPicturesOnError() {
                if (!isViewAttached()) return;
                view.uploadPicturesOnError4();
            }

            @Override
            public void uploadProgress(Progress progress) {
                if (!isViewAttached()) return;
                view.uploadProgress4(progress);
            }
        });
    }
}

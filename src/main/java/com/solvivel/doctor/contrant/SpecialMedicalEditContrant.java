/*
 * Contract for entering and editing a special medical record: the Presenter inserts or updates a
 * TbSzSpecialMedicalRecords, loads one record by id, and uploads picture files through four
 * separate entry points. Each uploadPicturesN has its own start, progress, error and success
 * callbacks with the same number N on the View, so four uploads can be told apart. Adding another
 * slot means new methods on both interfaces and in every class that implements them.
 */
package com.solvivel.doctor.contrant;

import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.List;

/**
 * 特殊医疗记录的录入与修改
 */

public interface SpecialMedicalEditContrant {

    interface SpecialMedicalEditView extends BaseView {

        void insertSpecialMedicalSuccess(String json);

        void insertSpecialMedicalError(String errorMsg);

        void updateSpecialMedicalError(String errorMsg);

        void updateSpecialMedicalSuccess(String json);

        void getSpecialMedicalInfoError(String errorMsg);

        void getSpecialMedicalInfoSuccess(String json);

        /**
         * Progress is the upload progress model from the OkGo library; the numbered error
         * callbacks take no message, unlike the record error callbacks above.
         */
        void uploadPicturesOnStart1();

        void uploadPicturesOnStart2();

        void uploadPicturesOnStart3();

        void uploadPicturesOnStart4();

        void uploadProgress1(Progress progress);

        void uploadProgress2(Progress progress);

        void uploadProgress3(Progress progress);

        void uploadProgress4(Progress progress);

        void uploadPicturesOnError1();

        void uploadPicturesOnError2();

        void uploadPicturesOnError3();

        void uploadPicturesOnError4();

        void uploadPicturesOnSuccess1(String json);

        void uploadPicturesOnSuccess2(String json);

        void uploadPicturesOnSuccess3(String json);

        void uploadPicturesOnSuccess4(String json);

    }

    interface SpecialMedicalEditPresenter {

        void insertSpecialMedical(TbSzSpecialMedicalRecords tbSzSpecialMedicalRecords);

        void updateSpecialMedical(TbSzSpecialMedicalRecords tbSzSpecialMedicalRecords);

        void getSpecialMedicalInfo(String specialMedicalId);

        void uploadPictures1(final List<File> fileList);

        void uploadPictures2(final List<File> fileList);

        void uploadPictures3(final List<File> fileList);

        void uploadPictures4(final List<File> fileList);
    }

}

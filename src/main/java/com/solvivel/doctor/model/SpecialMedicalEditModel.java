/*
 * Contract for fetching, inserting and updating a special medical record, and for uploading lists
 * of files through four upload methods. Each operation takes its own listener type. The record
 * listeners report success or error with a string, while the upload listeners also report when an
 * upload starts and how far it has got, as an OkGo Progress. The three record listeners use
 * distinct method names, so one class can implement all of them and still tell the callbacks
 * apart.
 */
package com.solvivel.doctor.model;

import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.List;

public interface SpecialMedicalEditModel {
    void getSpecialMedicalInfo(String specialMedicalId, GetSpecialMedicalInfoListener specialMedicalInfoListener);

    void insertSpecialMedical(TbSzSpecialMedicalRecords tbSzSpecialMedicalRecords, InsertSpecialMedicalListener insertSpecialMedicalListener);

    void updateSpecialMedical(TbSzSpecialMedicalRecords tbSzSpecialMedicalRecords, UpdateSpecialMedicalListener updateSpecialMedicalListener);


    interface GetSpecialMedicalInfoListener {// 类似于点击事件，内部接口定义
        void getSpecialMedicalInfoSuccess(String result);
        void getSpecialMedicalInfoError(String result);
    }

    interface InsertSpecialMedicalListener {
        void insertSpecialMedicalSuccess(String result);
        void insertSpecialMedicalError(String result);
    }

    interface UpdateSpecialMedicalListener {
        void updateSpecialMedicalSuccess(String result);
        void updateSpecialMedicalError(String result);
    }

    /**
     * The four upload listeners declare identical methods, so a class that implements more than
     * one gets every upload's callbacks in the same method bodies and cannot tell which upload
     * fired.
     */
    void uploadPictures1(List<File> files, UploadPicturesListener1 uploadPicturesListener1);

    interface UploadPicturesListener1 {// 类似于点击事件，内部接口定义
        /**
         * Unlike the record callbacks, an upload error carries no response text.
         */
        void uploadPicturesOnError();
        void uploadPicturesOnSuccess(String result);
        void uploadPicturesOnStart();
        void uploadProgress(Progress progress);
    }

    void uploadPictures2(List<File> files, UploadPicturesListener2 uploadPicturesListener2);

    interface UploadPicturesListener2 {// 类似于点击事件，内部接口定义
        void uploadPicturesOnError();
        void uploadPicturesOnSuccess(String result);
        void uploadPicturesOnStart();
        void uploadProgress(Progress progress);
    }

    void uploadPictures3(List<File> files, UploadPicturesListener3 uploadPicturesListener3);

    interface UploadPicturesListener3 {// 类似于点击事件，内部接口定义
        void uploadPicturesOnError();
        void uploadPicturesOnSuccess(String result);
        void uploadPicturesOnStart();
        void uploadProgress(Progress progress);
    }

    void uploadPictures4(List<File> files, UploadPicturesListener4 uploadPicturesListener4);

    interface UploadPicturesListener4 {// 类似于点击事件，内部接口定义
        void uploadPicturesOnError();
        void uploadPicturesOnSuccess(String result);
        void uploadPicturesOnStart();
        void uploadProgress(Progress progress);
    }
}

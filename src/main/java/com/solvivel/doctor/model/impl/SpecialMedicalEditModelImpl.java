/*
 * Sends the doctor's special medical records to a remote HTTP API and hands each raw reply string
 * back through a listener interface. Every method builds one OkGo POST, attaches form or file
 * fields, and executes it asynchronously, so each call returns before the server answers and
 * results arrive only through the listener's success and error hooks, plus start and progress
 * hooks for uploads. No state is kept between calls; the methods share only the URL prefix and
 * their tagging. Parsing of the returned text is left entirely to the listener.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.doctor.model.SpecialMedicalEditModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

/**
 * Methods fall into two tag groups: fetch, insert and update tag their requests with
 * this.toString(), while the four uploads tag with the instance itself, so cancelling through OkGo
 * by tag must use the matching form to reach each group.
 */
public class SpecialMedicalEditModelImpl implements SpecialMedicalEditModel {
    /**
     * Fetches one record by sending its id as a single form field; the reply body is passed on
     * unparsed.
     */
    @Override
    public void getSpecialMedicalInfo(String id , final GetSpecialMedicalInfoListener getSpecialMedicalInfoListener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getSpecialMedicalInfo")
                .tag(this.toString())
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getSpecialMedicalInfoListener.getSpecialMedicalInfoSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Calling the base handler first keeps OkGo's own error handling before
                        // the listener is told; the body handed on may be null when no HTTP
                        // response was received.
                        super.onError(response);
                        getSpecialMedicalInfoListener.getSpecialMedicalInfoError(response.body());
                    }
                });
    }

    /**
     * Creates a record by copying fourteen fields from records into form parameters; no id is
     * sent, which is the only difference from updateSpecialMedical. The image fields carry URL
     * text, not files; file bytes go only through the upload methods.
     */
    @Override
    public void insertSpecialMedical(TbSzSpecialMedicalRecords records, final InsertSpecialMedicalListener listener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/insertSpecialMedical")
                .tag(this.toString())
                .params("patName", records.getPatName())
                .params("patAge", records.getPatAge())
                .params("patMobile", records.getPatMobile())
                .params("medicalCardNumber", records.getMedicalCardNumber())
                .params("medicalRecords", records.getMedicalRecords())
                .params("medicalRecordsImageUrl", records.getMedicalRecordsImageUrl())
                .params("relatedInspect", records.getRelatedInspect())
                .params("relatedInspectImageUrl", records.getRelatedInspectImageUrl())
                .params("beforeTreatment", records.getBeforeTreatment())
                .params("beforeTreatmentImageUrl", records.getBeforeTreatmentImageUrl())
                .params("afterTreatment", records.getAfterTreatment())
                .params("afterTreatmentImageUrl", records.getAfterTreatmentImageUrl())
                .params("hosId", records.getHosId())
                .params("doctorId", records.getDoctorId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success here means only that the HTTP exchange succeeded; the body is
                        // passed whole, so any failure the server reports inside it must be
                        // detected by the listener.
                        listener.insertSpecialMedicalSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.insertSpecialMedicalError(response.body());
                    }
                });
    }

    /**
     * Sends the same fields as insertSpecialMedical plus records.getId(), which identifies the
     * record to overwrite; the two field lists must be kept in step when a field is added.
     */
    @Override
    public void updateSpecialMedical(TbSzSpecialMedicalRecords records, final UpdateSpecialMedicalListener listener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/updateSpecialMedical")
                .tag(this.toString())
                .params("id", records.getId())
                .params("patName", records.getPatName())
                .params("patAge", records.getPatAge())
                .params("patMobile", records.getPatMobile())
                .params("medicalCardNumber", records.getMedicalCardNumber())
                .params("medicalRecords", records.getMedicalRecords())
                .params("medicalRecordsImageUrl", records.getMedicalRecordsImageUrl())
                .params("relatedInspect", records.getRelatedInspect())
                .params("relatedInspectImageUrl", records.getRelatedInspectImageUrl())
                .params("beforeTreatment", records.getBeforeTreatment())
                .params("beforeTreatmentImageUrl", records.getBeforeTreatmentImageUrl())
                .params("afterTreatment", records.getAfterTreatment())
                .params("afterTreatmentImageUrl", records.getAfterTreatmentImageUrl())
                .params("hosId", records.getHosId())
                .params("doctorId", records.getDoctorId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.updateSpecialMedicalSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.updateSpecialMedicalError(response.body());
                    }
                });
    }

    /**
     * Uploads fileList as one multipart form with every file under the same field name imageFiles.
     * The four uploadPictures methods are identical apart from the listener type, so events from
     * an upload reach only the listener type it was started with.
     */
    @Override
    public void uploadPictures1(List<File> fileList, final UploadPicturesListener1 uploadPicturesListener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/uploadPictures")
                .tag(this)
                .addFileParams("imageFiles", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // onStart fires before any bytes are sent, so the listener sees start,
                        // then zero or more progress events, then either success or error.
                        uploadPicturesListener.uploadPicturesOnStart();
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadPicturesListener.uploadPicturesOnSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the other error paths, no body is passed, so the listener learns
                        // only that the upload failed.
                        uploadPicturesListener.uploadPicturesOnError();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // Each event forwards OkGo's Progress object with bytes written so far and
                        // the total, e.g. 512 KB of a 2048 KB batch gives a fraction of 0.25.
                        uploadPicturesListener.uploadProgress(progress);
                    }
                });
    }

    /**
     * Same request and event order as uploadPictures1, reporting to UploadPicturesListener2.
     */
    @Override
    public void uploadPictures2(List<File> fileList, final UploadPicturesListener2 uploadPicturesListener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/uploadPictures")
                .tag(this)
                .addFileParams("imageFiles", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        uploadPicturesListener.uploadPicturesOnStart();
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadPicturesListener.uploadPicturesOnSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        uploadPicturesListener.uploadPicturesOnError();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        uploadPicturesListener.uploadProgress(progress);
                    }
                });
    }

    /**
     * Same request and event order as uploadPictures1, reporting to UploadPicturesListener3.
     */
    @Override
    public void uploadPictures3(List<File> fileList, final UploadPicturesListener3 uploadPicturesListener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/uploadPictures")
                .tag(this)
                .addFileParams("imageFiles", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        uploadPicturesListener.uploadPicturesOnStart();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadPicturesListener.uploadPicturesOnSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        uploadPicturesListener.uploadPicturesOnError();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        uploadPicturesListener.uploadProgress(progress);
                    }
                });
    }

    /**
     * Same request and event order as uploadPictures1, reporting to UploadPicturesListener4; any
     * change to the upload URL or field name has to be repeated in all four methods.
     */
    @Override
    public void uploadPictures4(List<File> fileList, final UploadPicturesListener4 uploadPicturesListener) {
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/uploadPictures")
                .tag(this)
                .addFileParams("imageFiles", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        uploadPicturesListener.uploadPicturesOnStart();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadPicturesListener.uploadPicturesOnSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        uploadPicturesListener.uploadPicturesOnError();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        uploadPicturesListener.uploadProgress(progress);
                    }
                });
    }




}

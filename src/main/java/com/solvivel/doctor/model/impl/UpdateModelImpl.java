/*
 * Asks the server for app update information for the given type and passes the raw reply to
 * UpdateListener; the POST is asynchronous and the text is not parsed here.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.model.UpdateModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class UpdateModelImpl implements UpdateModel {
    @Override
    public void getUpdateInfo(String type , final UpdateListener updateListener) {
        // This endpoint sits under mobile/api/app rather than the doctor API path, and its error
        // callback forwards a body that may be null when no response arrived.
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/api/app/getHospitalAppUpdateInfo")
                .tag(this.toString())
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        updateListener.getUpdateInfoSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        updateListener.getUpdateInfoError(response.body());
                    }
                });
    }
}

/*
 * Requests one page of special medical records matching a set of search fields and returns the
 * server's raw reply through SpecialMedicalListListener. The POST runs asynchronously, and both
 * success and failure deliver the response body, which the listener must parse.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.model.SpecialMedicalListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SpecialMedicalListModelImpl implements SpecialMedicalListModel {
    @Override
    public void getSpecialMedicalList(PostParams params , final SpecialMedicalListListener listener) {
        // Paging is driven by start and pageSize from params; the doctor filter is read from
        // getDoctor() but sent under the name doctorId.
        OkGo.<String>post("https://medical-platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getSpecialMedicalList")
                .tag(this.toString())
                .params("mobile", params.getMobile())
                .params("name", params.getName())
                .params("doctorId", params.getDoctor())
                .params("medicalCardNumber", params.getMedicalCardNumber())
                .params("hosId", params.getHosId())
                .params("start", params.getStart())
                .params("pageSize", params.getPageSize())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        listener.getSpecialMedicalListSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.getSpecialMedicalListError(response.body());
                    }
                });
    }
}

/*
 * Posts patId, hosId and a medication value to the medication-list endpoint and forwards the raw
 * response body to the listener. The medication parameter is filled from PostParams.getName, so
 * callers put the medication to search for in the name field.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.model.MenopauseMedicationModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseMedicationModelImpl implements MenopauseMedicationModel {
    @Override
    public void getMenopauseMedicationList(PostParams param, final MenopauseMedicationModel.MenopauseMedicationListener menopauseListener) {
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getMenopauseMedicationList")
                .tag(this.toString())
                .params("patId", param.getPatId())
                .params("hosId", param.getHosId())
                .params("medication", param.getName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        menopauseListener.getMenopauseMedicationListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base class's error handling runs first, then the listener gets the
                        // error response's body.
                        super.onError(response);
                        menopauseListener.getMenopauseMedicationListError(response.body());

                    }
                });
    }
}

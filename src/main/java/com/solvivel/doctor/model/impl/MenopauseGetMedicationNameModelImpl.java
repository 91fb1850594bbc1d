/*
 * Posts patId and hosId from PostParams to a medication-search endpoint and forwards the raw
 * response body to the listener's success or error method. Only those two fields of PostParams are
 * read here, so the rest of the object may be left unset. The call returns at once, and the result
 * arrives later in the OkGo callback.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.model.MenopauseGetMedicationNameModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseGetMedicationNameModelImpl implements MenopauseGetMedicationNameModel {
    @Override
    public void getMenopauseGetMedicationNameList(PostParams param, final MenopauseGetMedicationNameModel.MenopauseGetMedicationNameListener menopauseListener) {
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doc/getMenopauseSearchMedicationList")
                .tag(this.toString())
                .params("patId", param.getPatId())
                .params("hosId", param.getHosId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        menopauseListener.getMenopauseGetMedicationNameListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Error bodies are passed on without inspection, so the listener decides
                        // how to report a failed lookup.
                        super.onError(response);
                        menopauseListener.getMenopauseGetMedicationNameListError(response.body());

                    }
                });
    }
}

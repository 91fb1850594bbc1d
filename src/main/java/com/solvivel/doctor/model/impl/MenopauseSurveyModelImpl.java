/*
 * Posts a paged survey query built from a TbMenopauseSurveyMain to the survey-list endpoint and
 * forwards the raw response body to the listener. patId, serialNumber, opcNumber and hosId
 * identify the records, while start and pageSize select the page and are passed through unchanged.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.TbMenopauseSurveyMain;
import com.solvivel.doctor.model.MenopauseSurveyModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseSurveyModelImpl implements MenopauseSurveyModel {
    @Override
    public void getMenopauseSurveyList(TbMenopauseSurveyMain param, final MenopauseSurveyModel.MenopauseSurveyListener menopauseListener) {
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getMenopauseSurveyList")
                .tag(this.toString())
                .params("patId", param.getPatId())
                .params("serialNumber", param.getSerialNumber())
                .params("opcNumber", param.getOpcNumber())
                .params("hosId", param.getHosId())
                .params("start", param.getStart())
                .params("pageSize", param.getPageSize())
                .execute(new StringCallback() {
                    // The listener gets only the body string and not the status or headers, so any
                    // paging state has to be read from the body.
                    @Override
                    public void onSuccess(Response<String> response) {
                        menopauseListener.getMenopauseSurveyListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs the base handling before the listener sees the
                        // failure.
                        super.onError(response);
                        menopauseListener.getMenopauseSurveyListError(response.body());

                    }
                });
    }
}

/*
 * Posts five fields of a TbMenopauseInspectMain (patId, hosId, serialNumber, opcNumber and
 * supervisionNumber) to the inspection-list endpoint and forwards the raw response body to the
 * listener. The request is asynchronous, and success and error each call a different listener
 * method with the body.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.TbMenopauseInspectMain;
import com.solvivel.doctor.model.MenopauseInspectModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseInspectModelImpl implements MenopauseInspectModel {
    @Override
    public void getMenopauseInspectList(TbMenopauseInspectMain param, final MenopauseInspectModel.MenopauseInspectListener MenopauseInspectListener) {
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getMenopauseInspectList")
                .tag(this.toString())
                .params("patId", param.getPatId())
                .params("hosId", param.getHosId())
                .params("serialNumber", param.getSerialNumber())
                .params("opcNumber", param.getOpcNumber())
                .params("supervisionNumber", param.getSupervisionNumber())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MenopauseInspectListener.getMenopauseInspectListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MenopauseInspectListener.getMenopauseInspectListError(response.body());

                    }
                });
    }
}

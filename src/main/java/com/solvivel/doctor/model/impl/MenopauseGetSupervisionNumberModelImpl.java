/*
 * Posts patId and hosId from PostParams to the supervision-number endpoint and forwards the raw
 * response body to the listener. No other PostParams fields are read here. The request is
 * asynchronous and tagged with this instance's toString, so it can be cancelled by that tag.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.model.MenopauseGetSupervisionNumberModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseGetSupervisionNumberModelImpl implements MenopauseGetSupervisionNumberModel {
    @Override
    public void getMenopauseGetSupervisionNumberList(PostParams param, final MenopauseGetSupervisionNumberModel.MenopauseGetSupervisionNumberListener menopauseListener) {
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getSupervisionNumberList")
                .tag(this.toString())
                .params("patId", param.getPatId())
                .params("hosId", param.getHosId())
                .execute(new StringCallback() {
                    // On success the body goes to the listener untouched, and turning it into
                    // supervision numbers happens there.
                    @Override
                    public void onSuccess(Response<String> response) {
                        menopauseListener.getMenopauseGetSupervisionNumberListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        menopauseListener.getMenopauseGetSupervisionNumberListError(response.body());

                    }
                });
    }
}

/*
 * Posts patId, hosId and a type parameter to the scale-list endpoint and forwards the raw response
 * body to the listener. The type value is read from PostParams.getName, so callers choose the
 * scale type through the name field.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.model.MenopauseScaleModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseScaleModelImpl implements MenopauseScaleModel {
    @Override
    public void getMenopauseScaleList(PostParams param, final MenopauseScaleModel.MenopauseScaleListener menopauseListener) {
        // Tagged with this instance's toString, so the pending request can be cancelled through
        // OkGo by that tag before either callback runs.
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getScaleList")
                .tag(this.toString())
                .params("patId", param.getPatId())
                .params("type", param.getName())
                .params("hosId", param.getHosId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        menopauseListener.getMenopauseScaleListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        menopauseListener.getMenopauseScaleListError(response.body());

                    }
                });
    }
}

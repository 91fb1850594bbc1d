/*
 * Posts a paged list query to the list endpoint and forwards the raw response body to the
 * listener. mobile, name and hosId come straight from PostParams, while the attendingDoctor
 * parameter is taken from getDoctor. start and pageSize pass through unchanged, so the caller
 * computes the paging values.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.model.MenopauseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MenopauseModelImpl implements MenopauseModel {
    @Override
    public void getMenopauseList(PostParams param, final MenopauseModel.MenopauseListener menopauseListener) {
        // Each call sends a single page request, and loading another page means calling again with
        // a new start.
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/getMenopauseList")
                .tag(this.toString())
                .params("mobile", param.getMobile())
                .params("name", param.getName())
                .params("attendingDoctor", param.getDoctor())
                .params("hosId", param.getHosId())
                .params("start", param.getStart())
                .params("pageSize", param.getPageSize())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        menopauseListener.getMenopauseListSuccess(response.body());  // 请求成功，响应响应接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        menopauseListener.getMenopauseListError(response.body());

                    }
                });
    }
}

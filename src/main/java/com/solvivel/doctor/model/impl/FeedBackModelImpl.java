/*
 * Posts docId and content as form parameters to the feedback endpoint and passes the raw response
 * body to the listener on either outcome. The request runs asynchronously, so insertFeedBack
 * returns before any callback fires.
 */
package com.solvivel.doctor.model.impl;

import com.solvivel.doctor.model.FeedBackModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class FeedBackModelImpl implements FeedBackModel {
    @Override
    public void insertFeedBack(String docId, String content, final FeedBackModel.FeedBackListener feedBackListener) {
        // Tagging the request with this instance's toString lets OkGo cancel requests started by
        // this object through that tag.
        OkGo.<String>post("https://platform.example/MedicalIntelligentPlatform/mobile/doctor/api/addDocFeekBlack")
                .tag(this.toString())
                .params("docId", docId)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        feedBackListener.insertFeedBackSuccess(response.body());  // 请求成功，响应响应成功接口
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        feedBackListener.insertFeedBackError(response.body());

                    }
                });
    }
}

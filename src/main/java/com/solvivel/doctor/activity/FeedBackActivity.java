/*
 * Lets a doctor send free-text feedback through FeedBackPresenter and shows the outcome. The
 * toolbar's save button calls submitInfo, which passes the stored doctor id and the trimmed text
 * to the presenter; the presenter reports back through insertFeedBackSuccess or
 * insertFeedBackError and brackets the request with showLoading and hideLoading.
 */
package com.solvivel.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.bean.UserInfo;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.FeedBackContrant;
import com.solvivel.doctor.presenter.FeedBackPresenter;
import com.solvivel.sdk.bean.CommonBean;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.ToastUtil;

public class FeedBackActivity extends BaseActivity implements FeedBackContrant.FeedBackView {
    FeedBackActivity mySelf = this;
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;

    FeedBackPresenter feedBackPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(mySelf);
        feedBackPresenter = new FeedBackPresenter();
        feedBackPresenter.attachView(mySelf);
    }


    @Override
    protected void initView() {
        setTitle("意见反馈");
        setTopLeftButton(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                submitInfo();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void submitInfo() {
        String content = etFeedBack.getText().toString().trim();
        // Blank or whitespace-only input is dropped with no message and no request.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Falls back to an empty id when no login has saved doctor_id.
        String doctorId = (String) SpUtil.getInstance(mySelf).getData("doctor_id", "");
        feedBackPresenter.insertFeedBack(doctorId, content);
    }

    @Override
    public void insertFeedBackSuccess(String json) {
        // The reply is read as a CommonBean; on the OK code its message is shown and the screen
        // closes, on any other code the same message is shown and the screen stays open for
        // another try.
        CommonBean<UserInfo> userInfoCommonBean = JSON.parseObject(json, new TypeReference<CommonBean<UserInfo>>() {
        });
        if (TextUtils.equals(Constant.RESULT_CODE_OK, userInfoCommonBean.getCode())) {
            ToastUtil.getInstance().showText(mySelf, userInfoCommonBean.getMsg());
            finish();
        } else {
            ToastUtil.getInstance().showText(mySelf, userInfoCommonBean.getMsg());
        }
    }

    @Override
    public void insertFeedBackError(String error) {
        // The error detail is not shown; a generic message is used instead.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
    }

    @Override
    public void showLoading() {
        showPopup("保存中");
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }
}

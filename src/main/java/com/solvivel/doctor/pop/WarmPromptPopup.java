/*
 * Presents a centered prompt with two document links, an entry that opens UseInformationPopup on
 * top, and agree and disagree buttons. Both links navigate through ARouter to the /page/web_view
 * route, passing the document address as the "url" extra. Agree calls onConfirmListener and
 * disagree calls onCancelListener; either may be unset, and both buttons then dismiss. The nested
 * popup cannot be closed by an outside touch or by the back key, so its own agree button is the
 * control that closes it.
 */
package com.solvivel.doctor.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class WarmPromptPopup extends CenterPopupView {
    private TextView tvUserAgreement;
    private TextView tvPrivacyPolicy;
    private TextView tvUseInformation;
    private TextView tvDontAgree;
    private TextView tvAgree;

    /**
     * Optional callbacks; a null listener just means the matching button only dismisses.
     */
    OnConfirmListener onConfirmListener;
    OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    Context context;

    public WarmPromptPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain every id that initView looks up, because each result is used
        // without a null check.
        return R.layout.xpopup_warm_prompt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvUserAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target page must read the address from the "url" key; this popup stays open
                // behind it.
                ARouter.getInstance().build("/page/web_view")
                        .withString("url", "https://clinic.example/upload/clause/doc_user_agreement.html")
                        .navigation();
            }
        });
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/page/web_view")
                        .withString("url", "https://clinic.example/upload/clause/doctor_privacy_policy.html")
                        .navigation();
            }
        });
        tvUseInformation = findViewById(R.id.tv_use_information);
        tvUseInformation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the information popup above this one without closing this one.
                showUseInformationPopup();
            }
        });
        tvDontAgree = findViewById(R.id.tv_dont_agree);
        tvDontAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback runs before dismiss, so it sees the popup still showing.
                if (onCancelListener != null) onCancelListener.onCancel();
                dismiss();
            }
        });
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback runs before dismiss, matching the disagree button's order.
                if (onConfirmListener != null) onConfirmListener.onConfirm();
                dismiss();
            }
        });
    }

    /**
     * Each tap builds a new UseInformationPopup that is destroyed when it closes; it gets no
     * confirm listener, so agreeing there only closes it.
     */
    private void showUseInformationPopup() {
        new XPopup.Builder(context)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(new UseInformationPopup(context))
                .show();
    }
}

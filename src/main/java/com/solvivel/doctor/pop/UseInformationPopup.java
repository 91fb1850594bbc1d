/*
 * Shows a centered popup built from xpopup_use_information whose agree button notifies an optional
 * OnConfirmListener and then closes the popup.
 */
package com.solvivel.doctor.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvivel.doctor.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class UseInformationPopup extends CenterPopupView {
    private TextView tvAgree;

    /**
     * Optional; when unset, tapping agree only closes the popup.
     */
    OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    Context context;

    public UseInformationPopup(Context context) {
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
        // The layout must contain tv_agree, because initView calls a method on the lookup result
        // without a null check.
        return R.layout.xpopup_use_information;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the popup is still on screen.
                if (onConfirmListener != null) onConfirmListener.onConfirm();
                dismiss();
            }
        });
    }
}

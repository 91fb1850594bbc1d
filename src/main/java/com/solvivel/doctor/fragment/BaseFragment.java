/*
 * Base class for fragments that splits view setup into two abstract steps and offers a loading
 * popup. onViewCreated calls initView before initData, so whatever a subclass prepares in initView
 * is ready when its first data request is built. showPopup opens an XPopup loading dialog that
 * neither outside taps nor auto-dismiss can close. It stays up until dismissPopup closes it 300 ms
 * later.
 */
package com.solvivel.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

//所有的Fragment继承与此
public abstract class BaseFragment extends Fragment {
    /**
     * Only the popup from the latest showPopup call is held; it is null until the first call, and
     * dismissPopup then does nothing.
     */
    private BasePopupView popupView;

    public void showPopup(String text) {
        popupView = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)//点击空白处无效
                .autoDismiss(false)
                .asLoading(text)
                .show();
    }

    public void dismissPopup() {
        if (popupView != null) {
            popupView.delayDismiss(300);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    protected abstract void initView(View view);

    protected abstract void initData();
}

/*
 * Abstract base for pages with a title bar. onCreate builds a vertical root in code, with a
 * Toolbar on top and the subclass layout filling the rest, then runs the subclass hooks. Titles
 * set through setTitle reach the toolbar by way of onTitleChanged. Subclasses add bar buttons by
 * calling setTopLeftButton and setTopRightButton, usually from initView, since both need the
 * toolbar to exist. showPopup and dismissPopup share the one popupView field.
 */
package com.solvivel.doctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solvivel.doctor.R;

/**
 * 所有带标题栏的页面继承与此。
 * 页面布局放在标题栏 toolbar 下面；onCreate 里先注入 ARouter 参数，再依次调用
 * init(savedInstanceState)、initView()、initData()。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 标题栏：setTitle 的文字显示在这里，不需要时子类可以隐藏
     */
    protected Toolbar toolbar;
    /**
     * Created on the first setTopRightButton call and reused on every later call.
     */
    private TextView tvTopRight;
    /**
     * Holds only the most recent loading popup, as in BaseFragment.
     */
    private BasePopupView popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Autowired 字段在 init 之前就有值
        ARouter.getInstance().inject(this);

        // The root is built in code, so subclass layouts never declare the toolbar themselves.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(Color.WHITE);
        // getTitle here is the title the activity already has at this point; later setTitle calls
        // go through onTitleChanged.
        toolbar.setTitle(getTitle());
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Passing root lets the inflater read the layout's attributes, but attachToRoot is false
        // and the next addView supplies its own params, so the layout's root width and height are
        // replaced.
        View content = LayoutInflater.from(this).inflate(getContentView(), root, false);
        // A height of 0 with weight 1 makes the content take all the height the toolbar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The order is fixed: init binds views (MenopauseDetailsActivity calls ButterKnife there),
        // so initView can use them, and initData runs last.
        init(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // The null check covers a title change that arrives before onCreate has created the
        // toolbar.
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * 标题栏左侧返回按钮
     */
    protected void setTopLeftButton(final OnClickListener onClickListener) {
        // With progress 1 the drawer icon is drawn as a back arrow; it is made white to match the
        // title text.
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(this);
        arrow.setProgress(1f);
        arrow.setColor(Color.WHITE);
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationContentDescription("返回");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked, so a null one throws on the first tap, not
                // when it is set.
                onClickListener.onClick();
            }
        });
    }

    /**
     * 标题栏右侧文字按钮，例如"保存"
     */
    protected void setTopRightButton(String text, final OnClickListener onClickListener) {
        // Repeated calls keep one view and only replace its text and listener, so a page shows at
        // most one right-hand button.
        if (tvTopRight == null) {
            tvTopRight = new TextView(this);
            tvTopRight.setTextColor(Color.WHITE);
            tvTopRight.setGravity(Gravity.CENTER);
            // The padding is 16 dp converted to pixels, e.g. 32 px at density 2.0.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tvTopRight.setPadding(padding, 0, padding, 0);
            toolbar.addView(tvTopRight, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        tvTopRight.setText(text);
        tvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick();
            }
        });
    }

    public void showPopup(String text) {
        // Every call builds a new popup and overwrites the field, whatever popupView held before.
        popupView = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)//点击空白处无效
                .autoDismiss(false)
                .asLoading(text)
                .show();
    }

    public void dismissPopup() {
        if (popupView != null) {
            // The popup closes 300 ms after this call. The field is not cleared, so a later call
            // acts on the same popup again.
            popupView.delayDismiss(300);
        }
    }

    /**
     * 页面布局 id
     */
    protected abstract int getContentView();

    /**
     * 绑定控件、创建 presenter
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Runs after init; MenopauseDetailsActivity sets the title, the back button and the pager
     * here.
     */
    protected abstract void initView();

    /**
     * Runs last in onCreate, once the views exist.
     */
    protected abstract void initData();

    /**
     * 标题栏按钮的点击回调
     */
    public interface OnClickListener {
        /**
         * Takes no view argument, because each bar button gets its own listener.
         */
        void onClick();
    }
}

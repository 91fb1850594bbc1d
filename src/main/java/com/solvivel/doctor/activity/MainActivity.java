/*
 * Home page. ButterKnife binds the two tab labels and routes the four bottom-bar taps to
 * onViewClicked. The two list fragments are both placed in fl_content under the tags "main1" and
 * "main2". selectTab then shows one of them, hides the other and colours the labels to match. The
 * activity also attaches itself as the view of an UpdatePresenter, asks it for update info using
 * the app's package name, and gets the raw JSON back in getUpdateInfoSuccess.
 */
package com.solvivel.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.UpdateContrant;
import com.solvivel.doctor.fragment.MainFragment1;
import com.solvivel.doctor.fragment.MainFragment2;
import com.solvivel.doctor.presenter.UpdatePresenter;
import com.solvivel.doctor.util.UpdateUtil;
import com.solvivel.sdk.bean.AppVersionUpdate;
import com.solvivel.sdk.bean.CommonBean;
import com.solvivel.sdk.utils.AppUtil;

/**
 * 首页. The bottom bar switches between the menopause records and the special medical records,
 * and opens the about and feedback pages. Both lists bring their own title bar, so this page has
 * none. On start it also checks quietly for a new version.
 */
public class MainActivity extends AppCompatActivity implements UpdateContrant.UpdateView {

    @BindView(R.id.tv_tab_menopause)
    TextView tvTabMenopause;
    @BindView(R.id.tv_tab_special_medical)
    TextView tvTabSpecialMedical;

    /**
     * The same object as this, passed wherever the activity is needed as a context, a bind target
     * or a presenter view.
     */
    MainActivity mySelf = this;
    /**
     * Set in onCreate either to new instances or to the fragments the manager restored, and used
     * by selectTab.
     */
    MainFragment1 mainFragment1;
    MainFragment2 mainFragment2;
    UpdatePresenter updatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ButterKnife.bind locates MainActivity_ViewBinding by name and runs it against the
        // content view set on the line above.
        ButterKnife.bind(mySelf);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager already holds both lists, so they are looked up
        // instead of added a second time.
        if (savedInstanceState == null) {
            mainFragment1 = new MainFragment1();
            mainFragment2 = new MainFragment2();
            // Both fragments are added at once and never replaced; switching tabs only toggles
            // which one is hidden.
            fragmentManager.beginTransaction()
                    .add(R.id.fl_content, mainFragment1, "main1")
                    .add(R.id.fl_content, mainFragment2, "main2")
                    .commit();
        } else {
            // The tags must match the ones used in the add above, or the lookup finds nothing.
            mainFragment1 = (MainFragment1) fragmentManager.findFragmentByTag("main1");
            mainFragment2 = (MainFragment2) fragmentManager.findFragmentByTag("main2");
        }
        // Every creation, a restored one included, starts on the menopause tab. This transaction
        // is committed after the add, and commits run in order.
        selectTab(0);

        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(mySelf);
        // The package name is the only argument given to the update request.
        updatePresenter.getUpdateInfo(AppUtil.getInstance().getPackageName(mySelf));
    }

    /**
     * Shows the list of the given tab (0 menopause, 1 special medical) and hides the other one.
     */
    private void selectTab(int index) {
        // Both ternaries pick from the same index, so one fragment is always shown and the other
        // hidden: index 1 shows mainFragment2 and hides mainFragment1.
        getSupportFragmentManager().beginTransaction()
                .show(index == 0 ? mainFragment1 : mainFragment2)
                .hide(index == 0 ? mainFragment2 : mainFragment1)
                .commit();
        // Only the selected tab gets colorPrimary; the other goes back to text_gray.
        int selectedColor = getResources().getColor(R.color.colorPrimary);
        int normalColor = getResources().getColor(R.color.text_gray);
        tvTabMenopause.setTextColor(index == 0 ? selectedColor : normalColor);
        tvTabSpecialMedical.setTextColor(index == 1 ? selectedColor : normalColor);
    }

    @OnClick({R.id.tv_tab_menopause, R.id.tv_tab_special_medical, R.id.tv_about, R.id.tv_feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_menopause:
                selectTab(0);
                break;
            case R.id.tv_tab_special_medical:
                selectTab(1);
                break;
            case R.id.tv_about:
                // Opens the page registered under this ARouter path; this works because
                // DoctorApplication has already initialised ARouter.
                ARouter.getInstance().build("/page/about").navigation();
                break;
            case R.id.tv_feed_back:
                ARouter.getInstance().build("/page/feed_back").navigation();
                break;
        }
    }

    /**
     * Unlike the about page, only a differing version is reported, with the update dialog; no
     * update, a refusal or a failure show nothing.
     */
    @Override
    public void getUpdateInfoSuccess(String json) {
        // The TypeReference keeps the generic type, so getData returns an AppVersionUpdate instead
        // of a plain JSON object.
        CommonBean<AppVersionUpdate> commonBean = JSON.parseObject(json, new TypeReference<CommonBean<AppVersionUpdate>>() {
        });
        // Any result code other than Constant.RESULT_CODE_OK is ignored.
        if (TextUtils.equals(Constant.RESULT_CODE_OK, commonBean.getCode())) {
            AppVersionUpdate appVersionUpdate = commonBean.getData();
            // The names are compared as plain text, not as numbers: "1.0" and "1.0.0" count as
            // different, so the dialog opens.
            if (appVersionUpdate != null && !TextUtils.equals(AppUtil.getInstance().getVersionName(mySelf), appVersionUpdate.getAndroidVersion())) {
                UpdateUtil.getInstance(mySelf).updateDialog(appVersionUpdate);
            }
        }
    }

    @Override
    public void getUpdateInfoError(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

/*
 * Detail page for one menopause record. ARouter injects the record before init runs; init binds
 * the tab strip and the pager. initView then pairs six fragments with the titles array in a
 * FragmentPagerAdapter and links the TabLayout to the pager. The fragments get the record from
 * getMenopauseMain, not from their own arguments, so every tab reads the same object.
 */
package com.solvivel.doctor.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.material.tabs.TabLayout;
import com.solvivel.doctor.R;
import com.solvivel.doctor.fragment.MenopauseInspectFragment;
import com.solvivel.doctor.fragment.MenopauseKuppermanFragment;
import com.solvivel.doctor.fragment.MenopauseMedicationFragment;
import com.solvivel.doctor.fragment.MenopauseSasFragment;
import com.solvivel.doctor.fragment.MenopauseSdsFragment;
import com.solvivel.doctor.fragment.MenopauseSurveyFragment;
import com.solvivel.sdk.bean.TbMenopauseMain;

import java.util.ArrayList;
import java.util.List;

/**
 * 围绝经期详情. One tab per fragment; the fragments read the record through getMenopauseMain().
 */
public class MenopauseDetailsActivity extends BaseActivity {
    //自动注入传过来的档案
    @Autowired(name = "menopauseMain")
    TbMenopauseMain menopauseMain;

    /**
     * Its tabs come from the adapter's getPageTitle once setupWithViewPager runs.
     */
    @BindView(R.id.tl_menu)
    TabLayout tlMenu;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles in the same order as the fragments added in initView.
     */
    String[] titles = {"问卷", "检查", "用药", "Kupperman", "SAS", "SDS"};
    /**
     * Filled only in initView; calling initView again would append six more fragments.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_menopause_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The binding has to happen here, before initView uses tlMenu and viewPager.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("围绝经期详情");
        setTopLeftButton(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The add order must follow titles, because getPageTitle reads titles[position]: a seventh
        // fragment with no seventh title would throw ArrayIndexOutOfBoundsException.
        fragmentList.add(new MenopauseSurveyFragment());
        fragmentList.add(new MenopauseInspectFragment());
        fragmentList.add(new MenopauseMedicationFragment());
        fragmentList.add(new MenopauseKuppermanFragment());
        fragmentList.add(new MenopauseSasFragment());
        fragmentList.add(new MenopauseSdsFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // pages are held at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Each tab loads its data once when its view is first created, so all of them are kept.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        tlMenu.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns null when the page was opened without the "menopauseMain" extra.
     */
    public TbMenopauseMain getMenopauseMain() {
        return menopauseMain;
    }
}

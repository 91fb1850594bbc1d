/*
 * Searchable, paged list of TbSzSpecialMedicalRecords rows filtered by the stored hos_id and
 * doctor_id. A toolbar item opens the edit page for a new record and an item click opens it for
 * that row. Both routes first request four permissions together. The spinner field, debounced
 * typing, the keyboard search key, the search icon, pull-to-refresh and every onResume lead to
 * onRefresh, which resets to page 1 and calls initData. initData sends PostParams through
 * SpecialMedicalListPresenter. Its success or error callback stops the list's indicators, then
 * replaces or extends list and sets whether pull-up stays enabled.
 */
package com.solvivel.doctor.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.adapter.SpecialMedicalListAdapter;
import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.SpecialMedicalListContrant;
import com.solvivel.doctor.presenter.SpecialMedicalListPresenter;
import com.solvivel.sdk.bean.CommonList;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.ToastUtil;
import com.solvivel.sdk.view.XListView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment2 extends BaseFragment implements SpecialMedicalListContrant.SpecialMedicalListView, XListView.IXListViewListener {

    @BindView(R.id.tb_fragment)
    Toolbar tbFragment;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sp_search_q)
    Spinner spSearchQ;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xListView)
    XListView xListView;


    /**
     * Rows shown by the adapter and indexed by item clicks; a page-1 result replaces them, later
     * pages append.
     */
    List<TbSzSpecialMedicalRecords> list = new ArrayList<>();
    SpecialMedicalListAdapter adapter;
    /**
     * Current page, starting at 1: onRefresh resets it, onLoadMore raises it before the request,
     * and getSpecialMedicalListError lowers it after a failed later page.
     */
    int pageIndex = 1;
    boolean isRefresh = false;
    /**
     * Labels from R.array.search_q_special_medical; indexes 0, 1 and 2 pick which request field
     * carries the text, and searchModel holds the chosen label.
     */
    String[] searchModels;
    String searchModel = "";
    String searchInfo = "";

    SpecialMedicalListPresenter specialMedicalListPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; bind fills the @BindView fields and the presenter is attached
        // before onViewCreated runs initView and initData.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main2, null);
        // view与Fragment绑定
        ButterKnife.bind(this, view);

        //绑定Model控制器
        specialMedicalListPresenter = new SpecialMedicalListPresenter();
        specialMedicalListPresenter.attachView(this);
        return view;
    }

    @Override
    protected void initData() {
        // Only the chosen field gets the text: with the third label selected and " 7 " typed,
        // dp_code becomes "7" and the others stay empty. If no label matches, all three stay
        // empty.
        searchInfo = etSearch.getText().toString().trim();
        String dictionary_data = "", hos_number = "", dp_code = "";

        if (TextUtils.equals(searchModels[0], searchModel)) {
            dictionary_data = searchInfo;
        } else if (TextUtils.equals(searchModels[1], searchModel)) {
            hos_number = searchInfo;
        } else if (TextUtils.equals(searchModels[2], searchModel)) {
            dp_code = searchInfo;
        }

        String hos_id = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        String doctor_id = String.valueOf(SpUtil.getInstance(getActivity()).getData("doctor_id", ""));
        // Slot order differs from the other list: hos_number goes third, doctor_id fourth and
        // dp_code last, with the seventh slot empty.
        PostParams postParams = new PostParams(hos_id, dictionary_data, hos_number, doctor_id, pageIndex, Constant.LOAD_DATA_PAGESIZE, "", dp_code);
        //执行绑定获取数据
        specialMedicalListPresenter.getSpecialMedicalList(postParams);
    }

    @Override
    protected void initView(View view) {
        // The menu handler reacts only to action_inspect_edit but returns true for every item,
        // consuming each click.
        tbFragment.inflateMenu(R.menu.menu_toolbar_item_edit_menopause);
        tbFragment.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.action_inspect_edit:
                        // A null record sends the edit page no record to show.
                        goSpecialMedicalEditPage(null);
                        break;
                }
                return true;
            }
        });
        xListView.setPullRefreshEnable(true);
        // Pull-up stays off until a response brings back a full page.
        xListView.setPullLoadEnable(false);

        xListView.setXListViewListener(this);

        adapter = new SpecialMedicalListAdapter(getActivity(), list);
        xListView.setAdapter(adapter);

        searchModels = getResources().getStringArray(R.array.search_q_special_medical);
        searchModel = searchModels[0];
        spSearchQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner position indexes searchModels directly, so its entries must match
                // the array's labels in order.
                String model = searchModels[position];
                etSearch.setHint("请输入" + model);
                searchModel = model;
                searchInfo = etSearch.getText().toString().trim();
                // With an empty box every filter is empty whatever the field, so only a change
                // with text present reloads.
                if (!TextUtils.isEmpty(searchInfo)) {
                    onRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    onRefresh();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        final SearchTask searchTask = new SearchTask();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke cancels the pending SearchTask and reschedules it, so a burst of
                // typing sends one request 500 ms after the last key.
                searchHandler.removeCallbacks(searchTask);
                searchHandler.postDelayed(searchTask, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions run one ahead of list indexes, so position 1 opens list.get(0).
                TbSzSpecialMedicalRecords szSpecialMedicalRecords = list.get(position - 1);
                goSpecialMedicalEditPage(szSpecialMedicalRecords);
            }
        });

    }

    /**
     * requestEachCombined yields one combined Permission that is granted only when all four are
     * granted. In that case it navigates, passing the record when there is one; otherwise it shows
     * a notice.
     */
    private void goSpecialMedicalEditPage(final TbSzSpecialMedicalRecords szSpecialMedicalRecords) {
        //先检查所需权限
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if (szSpecialMedicalRecords != null) {
                        ARouter.getInstance().build("/page/special_medical_edit")
                                .withSerializable("specialMedicalRecords", szSpecialMedicalRecords)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/page/special_medical_edit")
                                .navigation();
                    }
                } else {
                    // The dialog only informs: its confirm handler is empty and no navigation
                    // follows a denial.
                    new XPopup.Builder(getActivity())
                            .asConfirm("提示", "您没有赋予该程序所需要的权限", "", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }, null, true)
                            .show();
                }
            }
        });
    }


    class SearchTask implements Runnable {

        @Override
        public void run() {
            searchInfo = etSearch.getText().toString().trim();
            onRefresh();
        }
    }

    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Wired to the search icon through the binding class's click listener.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        onRefresh();
    }

    @Override
    public void getSpecialMedicalListSuccess(String result) {
        stopListViewLoad();
        // The TypeReference keeps the element type, so entries parse as TbSzSpecialMedicalRecords.
        CommonList<TbSzSpecialMedicalRecords> commonList = JSON.parseObject(result, new TypeReference<CommonList<TbSzSpecialMedicalRecords>>() {
        });
        if (TextUtils.equals(Constant.RESULT_CODE_OK, commonList.getCode())) {
            List<TbSzSpecialMedicalRecords> rList = commonList.getList();
            // Example: page 1 returns 10 rows and page 2 returns 3, leaving 13; pageIndex was set
            // before the request, so this check sees the page just loaded.
            if (pageIndex == 1) {
                list.clear();
            }
            list.addAll(rList);
            adapter.setpList(list);
            // A full page leaves pull-up on; a shorter or empty page turns it off.
            if (rList.size() == Constant.LOAD_DATA_PAGESIZE) {
                xListView.setPullLoadEnable(true);
            } else {
                xListView.setPullLoadEnable(false);
            }
        } else {
            // A non-OK code empties the list, disables pull-up and shows the server's message.
            list.clear();
            adapter.setpList(list);
            xListView.setPullLoadEnable(false);
            ToastUtil.getInstance().showText(getActivity(), commonList.getMsg());
        }
    }

    @Override
    public void getSpecialMedicalListError(String errMsg) {
        stopListViewLoad();
        // A failed load-more asks for the same page again next time.
        if (pageIndex > 1) pageIndex = pageIndex - 1;
        // Shows a fixed string resource; errMsg is not displayed.
        ToastUtil.getInstance().showText(getActivity(), getString(R.string.abnormal_operation));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning from the edit page shows current rows. On
        // first display this follows the page-1 request from onViewCreated.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Advanced before initData so the request asks for the next page.
        pageIndex = pageIndex + 1;
        isRefresh = false;
        initData();
    }

    private void stopListViewLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter and drops any pending SearchTask, which would otherwise read
        // etSearch after the view is destroyed.
        specialMedicalListPresenter.detachView();
        searchHandler.removeCallbacksAndMessages(null);
    }
}

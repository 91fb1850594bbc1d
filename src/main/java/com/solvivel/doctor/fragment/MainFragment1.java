/*
 * Searchable, paged list of TbMenopauseMain rows filtered by the stored hos_id. The spinner's
 * choice of search field, typed text after a 500 ms pause, the keyboard search key, the search
 * icon and pull-to-refresh all lead to onRefresh, which resets to page 1 and calls initData.
 * Pull-up calls onLoadMore for the next page. initData builds PostParams from the chosen field,
 * the text and pageIndex and hands it to MenopausePresenter, which answers through
 * getMenopauseListSuccess or getMenopauseListError. Those callbacks stop the list's indicators,
 * then replace or extend list and decide whether pull-up stays enabled.
 */
package com.solvivel.doctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solvivel.doctor.R;
import com.solvivel.doctor.adapter.MenopauseListAdapter;
import com.solvivel.doctor.bean.PostParams;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.MenopauseContrant;
import com.solvivel.doctor.presenter.MenopausePresenter;
import com.solvivel.sdk.bean.CommonList;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.ToastUtil;
import com.solvivel.sdk.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view, receiving request results, and as the XListView's refresh and
 * load-more listener.
 */
public class MainFragment1 extends BaseFragment implements MenopauseContrant.MenopauseView, XListView.IXListViewListener {

    @BindView(R.id.sp_search_q)
    Spinner spSearchQ;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.xListView)
    XListView xListView;


    /**
     * Rows shown by the adapter and indexed by item clicks; a page-1 result replaces them and
     * later pages append to them.
     */
    List<TbMenopauseMain> list = new ArrayList<>();
    MenopauseListAdapter adapter;
    /**
     * Pages start at 1. onRefresh resets this, onLoadMore increments it before requesting and a
     * failed load-more steps it back.
     */
    int pageIndex = 1;
    boolean isRefresh = false;
    /**
     * Labels from R.array.search_q; indexes 0, 1 and 2 pick which request field carries the search
     * text, and searchModel holds the label currently chosen.
     */
    String[] searchModels;
    String searchModel = "";
    String searchInfo = "";

    MenopausePresenter menopausePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind then fills the @BindView fields, and the
        // presenter is attached here so both are ready when onViewCreated runs initView and
        // initData.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main1, null);
        // view与Fragment绑定
        ButterKnife.bind(this, view);

        //绑定Model控制器
        menopausePresenter = new MenopausePresenter();
        menopausePresenter.attachView(this);
        return view;
    }

    @Override
    protected void initData() {
        // Only the field chosen by searchModel gets the text: with the second label selected and "
        // ab " typed, resource becomes "ab" and the other two stay empty. If searchModel matches
        // no label, all three stay empty.
        searchInfo = etSearch.getText().toString().trim();
        String dictionary_data = "", resource = "", ht_situation = "";

        if (TextUtils.equals(searchModels[0], searchModel)) {
            dictionary_data = searchInfo;
        } else if (TextUtils.equals(searchModels[1], searchModel)) {
            resource = searchInfo;
        } else if (TextUtils.equals(searchModels[2], searchModel)) {
            ht_situation = searchInfo;
        }

        String hos_id = String.valueOf(SpUtil.getInstance(getActivity()).getData("hos_id", ""));
        // Carries the current pageIndex and the fixed page size; the last two slots are left empty
        // for this list.
        PostParams postParams = new PostParams(hos_id,dictionary_data,resource,ht_situation,pageIndex,Constant.LOAD_DATA_PAGESIZE,"","");
        //执行绑定获取数据
        menopausePresenter.getMenopauseList(postParams);
    }

    @Override
    protected void initView(View view) {
        xListView.setPullRefreshEnable(true);
        // Pull-up stays off until a response brings back a full page.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);

        adapter = new MenopauseListAdapter(getActivity(), list);
        xListView.setAdapter(adapter);

        searchModels = getResources().getStringArray(R.array.search_q);
        searchModel = searchModels[0];

        spSearchQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // The spinner position indexes searchModels directly, so the spinner must list the
                // same labels in the same order as R.array.search_q.
                String model = searchModels[position];
                etSearch.setHint("请输入" + model);
                searchModel = model;
                searchInfo = etSearch.getText().toString().trim();
                // With an empty box every filter is empty whatever the field, so a field change
                // only reloads when there is text to apply.
                if (!TextUtils.isEmpty(searchInfo)) {
                    onRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    onRefresh();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the refresh.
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
                // Each keystroke cancels the pending SearchTask and schedules a new one: typing
                // three letters 200 ms apart sends one request, 500 ms after the last letter.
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
                TbMenopauseMain menopauseMain = list.get(position - 1);
                ARouter.getInstance().build("/page/menopause_details")
                        .withSerializable("menopauseMain", menopauseMain)
                        .navigation();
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
    public void getMenopauseListSuccess(String result) {
        stopListViewLoad();
        // The TypeReference keeps the generic element type, so entries parse as TbMenopauseMain
        // objects.
        CommonList<TbMenopauseMain> commonList = JSON.parseObject(result, new TypeReference<CommonList<TbMenopauseMain>>() {
        });
        if (TextUtils.equals(Constant.RESULT_CODE_OK, commonList.getCode())) {
            List<TbMenopauseMain> rList = commonList.getList();
            // Example: page 1 returns 10 rows and page 2 returns 4, leaving 14. The page-1 check
            // works because onRefresh and onLoadMore set pageIndex before the request.
            if (pageIndex == 1) {
                list.clear();
            }
            list.addAll(rList);
            adapter.setpList(list);
            // A full page means more may follow; a shorter page, including an empty one, turns
            // pull-up off.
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
    public void getMenopauseListError(String errMsg) {
        stopListViewLoad();
        // A failed load-more asks for the same page again next time.
        if (pageIndex > 1) pageIndex = pageIndex - 1;
        ToastUtil.getInstance().showText(getActivity(), getString(R.string.abnormal_operation));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isRefresh = true;
        initData();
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
        menopausePresenter.detachView();
        searchHandler.removeCallbacksAndMessages(null);
    }
}

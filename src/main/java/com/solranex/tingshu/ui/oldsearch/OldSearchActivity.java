/*
 * Search screen for programs: submitting a query from the keyboard or tapping a history tag saves
 * the keyword through the presenter and runs a paged search. Results come back through the
 * SearchView callbacks showPrograms, showHistory and onSearchError, which switch the StateView
 * between loading, content, empty and retry states. The page field is shared by the refresh,
 * load-more and retry handlers and by the result callbacks, so each callback reads its data
 * relative to the page last requested. Views and the cancel click are bound by ButterKnife in
 * onCreate.
 */
package com.solranex.tingshu.ui.oldsearch;

import android.content.Context;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.ProgramListEntity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.AutoWrapTabView;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeywordTagAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ProgramAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.KeyboardUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.SearchPresenter;
import unnamed.Logger;
import unnamed.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class OldSearchActivity extends BaseActivity<SearchPresenter> implements SearchView {

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.toolbar)
    public androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.auto_wrap_view)
    public AutoWrapTabView autoWrapView;
    @BindView(R.id.srl_footer)
    public ClassicsFooter srlFooter;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.linear_history)
    public LinearLayout linearHistory;
    /**
     * Query used by every search call, including refresh and load more; it is set only when a
     * search is submitted or a history tag is tapped, not on each edit.
     */
    public String keyword;
    public KeywordTagAdapter historyAdapter;
    public ProgramAdapter programAdapter;
    /**
     * Page last requested, starting at 1; a new search or pull-to-refresh resets it, load more
     * raises it, and a failed later page lowers it again.
     */
    public int page = 1;

    @Override
    public void showBack() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and hooks the cancel click through the generated binding
        // class.
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        //初始化  历史记录的adapter
        historyAdapter = new KeywordTagAdapter(new ArrayList<>(), this, 1, true);
        historyAdapter.setOnItemClickListener(new KeywordTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped tag becomes the current keyword and is saved, then shown in the field
                // with the cursor at its end before searching from page 1.
                keyword = historyAdapter.getKeyword(position);
                presenter.saveKeyword(keyword);
                etSearch.setText(keyword);
                Editable text = etSearch.getText();
                Selection.setSelection(text, text.length());
                performSearch();
            }
        });
        autoWrapView.setAdapter(historyAdapter);

        programAdapter = new ProgramAdapter(R.layout.item_search_program);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(programAdapter);

        presenter.loadHistory();

        programAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped program's id is passed to the details screen as a string extra.
                startActivity(new Intent(OldSearchActivity.this, ProgramDetailsActivity.class).
                        putExtra("id", "" + programAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void initView() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = etSearch.getText().toString().trim();
                    // Blank or whitespace-only input is rejected with a toast and no search runs.
                    if (TextUtils.isEmpty(searchString)) {
                        showtoast("请输入搜索内容");
                        return true;
                    } else {
                        int size = presenter.historyList == null ? 0 : presenter.historyList.size();
                        keyword = searchString;
                        presenter.saveKeyword(searchString);
                        performSearch();
                        KeyboardUtils.hideSoftInput(OldSearchActivity.this);
                        return true;

                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field brings the history panel back; a non-empty edit changes
                // nothing until it is submitted.
                if (TextUtils.isEmpty(s.toString())) {
                    emptyView.showContent();
                    linearHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.log("kkkkkkk");
                // Pull-to-refresh reloads the first page for the current keyword.
                page=1;
                presenter.search( page,keyword);
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page fails, onSearchError steps page back, so the next load more asks
                // for the same page again.
                page++;
                presenter.search( page,keyword);
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                performSearch();
            }
        });
    }

    /**
     * Starts a fresh search for keyword: shows loading, hides the history panel and resets to page
     * 1.
     */
    public void performSearch() {
        emptyView.showLoading();
        // showHistory switches to the no-history empty layout when there are no saved keywords, so
        // it is swapped back here to the general layout with a no-results title and image before
        // an empty result can be shown.
        if (emptyView.getmEmptyResource() == R.layout.empty_search_no_data) {
            emptyView.setEmptyResource(R.layout.base_empty);
            emptyView.setEmptytitle("暂无您搜索的内容");
            emptyView.setEmptyImg(R.mipmap.search_no_data);
        }
        linearHistory.setVisibility(View.GONE);
        page=1;
        presenter.search(page, keyword);
    }


    @OnClick({R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    @Override
    public void showPrograms(ProgramListEntity programListEntity) {
        // Clears any earlier no-more-data state on the footer before the new page is handled.
        srlFooter.setNoMoreData(false);
        emptyView.showContent();
        // Page 1 replaces the list and later pages append; for example, 10 items on page 2 after
        // 20 on page 1 leave 30 rows.
        if (page == 1) {
            if (programAdapter != null) {
                programAdapter.setNewData(programListEntity.getDataList());
            }
        } else {
            programAdapter.addData(programListEntity.getDataList());
            programAdapter.loadMoreComplete();
        }
        // Emptiness is judged on the whole list, so an empty later page keeps earlier rows
        // visible.
        if(programAdapter.getData().size()==0){
            emptyView.showEmpty();
        }

        srlFresh.finishRefresh();
        // An empty page past the first marks the end: if page 3 returns nothing, load more stops
        // with the no-more-data footer, while an empty first page just ends loading.
        if (page > 1 && programListEntity.getDataList().isEmpty()) {
            srlFresh.finishLoadMoreWithNoMoreData();
        } else {
            srlFresh.finishLoadMore();
        }
        if (page == 1) {
            // A new first page scrolls back to the top.
            recylerList.scrollToPosition(0);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showHistory(List<String> list) {
        // Null and empty history both show the no-history empty layout.
        if (list == null || list.size() <= 0) {
            emptyView.setEmptyResource(R.layout.empty_search_no_data);
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
            historyAdapter.setKeywords(list);
            autoWrapView.setAdapter(historyAdapter);
        }
    }


    @Override
    public SearchPresenter createPresenter() {
        presenter = new SearchPresenter(this);
        return presenter;
    }

    @Override
    public void onSearchError(String msg) {
        // A failed later page steps page back so it is requested again next time; a failed first
        // page shows the retry view, whose handler reruns performSearch. Both refresh and
        // load-more indicators are stopped either way.
        if (page > 1) {
            page--;
        } else {
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }
}

/*
 * Runs the search screen: the user types a keyword or taps a past one, the presenter saves it, and
 * a result fragment shows matches. ButterKnife binds the views in onCreate, and initData and
 * initView both use those bound views and the presenter from createPresenter, so they only work
 * after binding and presenter creation. The presenter hands saved keywords back through
 * showHistory. Two panels share the screen, the history list and the result container, and
 * showResults and clearing the search text switch between them.
 */
package com.solranex.tingshu.ui.search;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.frament.search.SearchResultFragment;
import com.solranex.tingshu.widget.AutoWrapTabView;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtils;
import unnamed.KeywordTagAdapter;
import unnamed.SearchHistoryView;
import unnamed.SearchPresenter;
import com.gyf.immersionbar.ImmersionBar;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchHistoryView {
    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.auto_wrap_view)
    public AutoWrapTabView autoWrapView;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.linear_history)
    public LinearLayout linearHistory;
    @BindView(R.id.search_result_container)
    public FrameLayout flSearchResult;
    @BindView(R.id.img_search_del)
    public ImageView imgSearchDel;


    /**
     * Created on the first search and reused after that; later searches only pass it the new
     * keyword through setKeyword.
     */
    public SearchResultFragment resultFragment;
    private static final String ENTER_TYPE = "enter_type";
    /**
     * Read from the launch intent in initData, with 1 as the default when the extra is absent, and
     * handed on to the result fragment.
     */
    public int enterType = 1;
    public KeywordTagAdapter historyAdapter;
    /**
     * The last searched keyword, set before each showResults call because showResults reads it.
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        enterType = getIntent().getIntExtra(ENTER_TYPE, 1);
        // The adapter starts with an empty list and is filled when the presenter answers
        // loadHistory through showHistory.
        historyAdapter = new KeywordTagAdapter(new ArrayList<String>(), this, 1, true);
        historyAdapter.setOnItemClickListener(new KeywordTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a history tag searches with it: the keyword is saved again, put in the
                // box with the cursor moved to its end, and the results are shown.
                keyword = historyAdapter.getItem(position);
                presenter.saveKeyword(keyword);
                etSearch.setText(keyword);
                Editable eText = etSearch.getText();
                Selection.setSelection(eText, eText.length());
                showResults();
            }
        });
        autoWrapView.setAdapter(historyAdapter);

        presenter.loadHistory();
    }

    @Override
    public void initView() {
        // Only the keyboard's search action is handled here; returning true consumes it, and false
        // lets other editor actions carry on as usual.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etText = etSearch.getText().toString().trim();
                    // Input made only of spaces, such as "   ", trims to empty, so a toast asks
                    // for search content and no search runs.
                    if (TextUtils.isEmpty(etText)) {
                        showtoast("请输入搜索内容");
                        return true;
                    }

                    if (null != presenter.keywordList) {
                        presenter.keywordList.size();
                    }

                    keyword = etText;
                    presenter.saveKeyword(etText);
                    showResults();
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    return true;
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
                // An empty box, whether cleared by typing or by the clear icon, returns the screen
                // to history: the results and the clear icon are hidden, and history reloads so a
                // keyword saved moments ago appears.
                if (TextUtils.isEmpty(s.toString())) {
                    emptyView.showContent();
                    linearHistory.setVisibility(View.VISIBLE);
                    flSearchResult.setVisibility(View.GONE);
                    imgSearchDel.setVisibility(View.GONE);
                    presenter.loadHistory();
                } else {
                    imgSearchDel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setStatusBar() {
        ImmersionBar statusBarUtil = ImmersionBar.with(this);
        statusBarUtil.statusBarDarkFont(true);
        statusBarUtil.titleBar(viewTop);
        statusBarUtil.statusBarColor(R.color.appThemeColor);
        statusBarUtil.init();
    }

    @Override
    public void showBack() {

    }

    @Override
    public SearchPresenter createPresenter() {
        presenter = new SearchPresenter(this);
        return presenter;
    }

    @OnClick({R.id.tv_cancle, R.id.img_search_del, R.id.img_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle: // 取消
                finish();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.img_search_del://删除搜索关键词
                // Setting empty text fires onTextChanged, which does the switch back to the
                // history panel.
                etSearch.setText("");
                break;
            case R.id.img_history_delete://删除历史记录
                presenter.clearHistory();
                break;
        }
    }

    public void showResults() {
        linearHistory.setVisibility(View.GONE);
        flSearchResult.setVisibility(View.VISIBLE);
        // The fragment is added to the container only once; a second add would place another
        // instance in the same container.
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(keyword, enterType);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_result_container, resultFragment).commit();
        } else {
            resultFragment.setKeyword(keyword);
        }
    }

    @Override
    public void showHistory(List<String> keywordBeans) {
        // A null or empty list shows the empty-search layout in the state view instead of the
        // tags.
        if (null != keywordBeans && keywordBeans.size() > 0) {
            emptyView.showContent();
            historyAdapter.setData(keywordBeans);
            autoWrapView.setAdapter(historyAdapter);
        } else {
            emptyView.setEmptyResource(R.layout.empty_search_no_data);
            emptyView.showEmpty();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Entry point for other screens; enterType travels as an intent extra under ENTER_TYPE and is
     * read back in initData.
     */
    public static void start(Context context, int enterType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(ENTER_TYPE, enterType);
        context.startActivity(intent);
    }
}

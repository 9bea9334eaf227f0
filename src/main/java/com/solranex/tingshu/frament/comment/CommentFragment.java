/*
 * Shows a pull-to-refresh, page-by-page list of comments for one relation id and comment type,
 * with delete and like actions on each row. The fragment asks CommentPresenter for data, and the
 * presenter answers through the CommentView callbacks implemented here. The time field is the
 * paging cursor: "0" asks for the first page, which replaces the list, while any other value is
 * the datetime of the last shown comment and appends the next page. commentCount holds the total
 * the server last reported and is lowered locally after each delete.
 */
package com.solranex.tingshu.frament.comment;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.CommentListEntity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CommentAdapter;
import unnamed.LoginNavigator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.recyclerview.widget.SimpleItemAnimator;
import unnamed.UserSession;

public class CommentFragment extends BaseFragment<CommentPresenter> implements CommentView {

    @BindView(R.id.tv_comment_number)
    public TextView tvCommentNumber;
    @BindView(R.id.view_line_2)
    public View viewLine2;
    @BindView(R.id.comment_recycler)
    public RecyclerView commentRecycler;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public String relationId;
    /**
     * Type 1 labels the header total as records and any other value as comments; type 2 also gets
     * a white header background.
     */
    public int commentType;
    public Unbinder unbinder;
    public CommentAdapter commentAdapter;
    public String time = "0";
    public StateView stateView;
    public int commentCount = 0;

    /**
     * The overridden setArguments copies these values into relationId and commentType as soon as
     * they are set, so both fields are filled when the fragment is created.
     */
    public static CommentFragment newInstance(String relationId, int commentType) {
        Bundle args = new Bundle();
        args.putString("relation_id", relationId);
        args.putInt("comment_type", commentType);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        commentAdapter = new CommentAdapter();
        commentRecycler.setAdapter(commentAdapter);
        // The StateView becomes the adapter's empty view, so its loading, empty and retry states
        // show only while the list has no rows.
        commentAdapter.setEmptyView(stateView = new StateView(getActivity()));
        stateView.showLoading();
        if (commentType == 2)
            tvCommentNumber.setBackgroundResource(R.color.color_ffffff);
        ((SimpleItemAnimator) commentRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                if (commentAdapter.getData().size() != 0) {
                    // Load more uses the last row's datetime as the cursor; for example, with 12
                    // rows, item 11's datetime becomes time, so showCommentList appends instead of
                    // replacing.
                    time = commentAdapter.getItem(commentAdapter.getData().size() - 1).getDatetime();
                    presenter.getCommentList(relationId, time, commentType);
                } else {
                    // With no rows there is no cursor, so the load-more spinner is stopped without
                    // sending a request.
                    refresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Resetting the cursor makes the response replace the whole list.
                time = "0";
                presenter.getCommentList(relationId, time, commentType);
            }
        });
        // Retry goes through the refresh layout, so onRefresh resets the cursor and the header
        // spinner shows.
        stateView.setOnRetryClickListener(() -> refreshLayout.autoRefresh());
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListEntity.CommentListBean listBean = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Deleting or liking needs a logged-in user; otherwise the login screen
                        // opens and no request is sent.
                        if (UserSession.getInstance().isLoggedIn())
                            presenter.commentDelete(listBean.getId(), position);
                        else
                            LoginNavigator.toLogin(getActivity());
                        break;
                    case R.id.tv_zan_number:
                    case R.id.img_zan:
                        // The current like state decides the request: an item with isPraise 1
                        // sends a cancel, and any other value sends a like.
                        if (UserSession.getInstance().isLoggedIn())
                            presenter.commentPraise(listBean.getId(), listBean.getIsPraise() == 1, position);
                        else
                            LoginNavigator.toLogin(getActivity());
                        break;
                }
            }
        });
        // The first request uses the starting cursor "0", so its response fills the list from
        // scratch.
        presenter.getCommentList(relationId, time, commentType);
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        this.relationId = arguments.getString("relation_id");
        // A missing comment_type falls back to 1, the records label.
        this.commentType = arguments.getInt("comment_type", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release these view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public CommentPresenter createPresenter() {
        presenter = new CommentPresenter(this);
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null until the view is created again.
        unbinder.unbind();
    }

    /*
    显示评论列表
     */
    @Override
    public void showCommentList(CommentListEntity comments) {
        // Both spinners are stopped, because this result can answer either a refresh or a load
        // more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        commentCount = comments.getCommentCount();
        if (commentCount == 0) {
            tvCommentNumber.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        } else {
            tvCommentNumber.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        }
        if (commentType == 1)
            tvCommentNumber.setText(commentCount + "条记录");
        else
            tvCommentNumber.setText(commentCount + "条评论");
        // The cursor set by the request tells the two cases apart: "0" replaces the rows, and any
        // datetime appends the new page after them.
        if (TextUtils.equals(time, "0"))
            commentAdapter.setNewData(comments.getCommentList());
        else
            commentAdapter.addData((Collection) comments.getCommentList());
        // This is checked after the merge, so an empty extra page keeps the existing rows, and
        // only a list that ends up empty shows the empty state.
        if (commentAdapter.getData().size() == 0) {
            stateView.showEmpty();
        }
    }

    /*
    评论列表请求错误
     */
    @Override
    public void showCommentListError(String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load more keeps the rows already shown; only a failed first page switches the
        // empty view to retry.
        if (TextUtils.equals(time, "0")) {
            stateView.showRetry();
        }
    }

    @Override
    public void commentDel(int position) {
        // The row is removed locally and the count lowered by one instead of reloading; at zero
        // the header hides and the empty state shows.
        commentAdapter.remove(position);
        commentCount -= 1;
        if (commentType == 1)
            tvCommentNumber.setText(commentCount + "条记录");
        else
            tvCommentNumber.setText(commentCount + "条评论");
        if (commentCount == 0) {
            tvCommentNumber.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            stateView.showEmpty();
        }
    }

    @Override
    public void commentPraise(boolean isCancel, int praiseCount, int position) {
        CommentListEntity.CommentListBean listBean = commentAdapter.getItem(position);
        // isCancel true means the like was removed, so isPraise becomes 0, and the count shown
        // comes from the server's reply.
        listBean.setIsPraise(isCancel ? 0 : 1);
        listBean.setPraiseNum(praiseCount);
        // Change animations are turned off in initView, so rebinding this one row does not
        // cross-fade.
        commentAdapter.refreshNotifyItemChanged(position);
        showtoast(isCancel ? "已取消" : "点赞成功");
    }

    /**
     * Switches to another relation id and reloads from the first page, showing the loading state
     * meanwhile.
     */
    public void refreshComment(String relationId) {
        stateView.showLoading();
        time = "0";
        this.relationId = relationId;
        presenter.getCommentList(relationId, time, commentType);
    }

    /**
     * Reloads the current relation id from the first page.
     */
    public void refreshComment() {
        stateView.showLoading();
        time = "0";
        presenter.getCommentList(relationId, time, commentType);
    }
}

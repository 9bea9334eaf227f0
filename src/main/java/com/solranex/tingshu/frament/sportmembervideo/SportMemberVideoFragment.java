package com.solranex.tingshu.frament.sportmembervideo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.LoadMoreListener;
import unnamed.RefreshHost;
import unnamed.RefreshListener;
import unnamed.ToastUtils;
import unnamed.VideoItemAdapter;

/**
 * 描述  运动会员视频列表
 */
public class SportMemberVideoFragment extends BaseFragment<SportMemberVideoListPresenter> implements SportMemberVideoListView {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    public VideoItemAdapter videoListPlayAdapter;
    public int pageSize = 20;
    public int page = 1;
    public int sportId;

    public SportMemberVideoFragment() {
        // Required empty public constructor
    }

    public static SportMemberVideoFragment newInstance(int sportId) {
        SportMemberVideoFragment fragment = new SportMemberVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void initData() {
        videoListPlayAdapter = new VideoItemAdapter(R.layout.item_video_qigong_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(videoListPlayAdapter);
        videoListPlayAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {


            }
        });
    }

    @Override
    public void initView() {
        sportId = getArguments().getInt(ARG_PARAM1);
        srlFresh.a(new RefreshListener() {
            @Override
            public void onRefresh(RefreshHost refreshlayout) {
                page = 1;
                presenter.queryVideoListBySportMemberId(page, pageSize, sportId);
            }
        });
        srlFresh.a(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshHost refreshlayout) {
                presenter.queryVideoListBySportMemberId(page, pageSize, sportId);
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                srlFresh.b();
            }
        });
        srlFresh.b();
    }

    @Override
    public void onQiGongVideoListError(String message) {
        srlFresh.d();
        srlFresh.a();
        if (page == 1) {
            emptyView.showError();
        } else {
            ToastUtils.showToast(getActivity(), message);
        }

    }

    @Override
    public void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> dataList) {
        if (page == 1) {
            videoListPlayAdapter.setNewData(dataList);
        } else {
            videoListPlayAdapter.addData(dataList);
        }
        page++;
        if (videoListPlayAdapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        srlFresh.d();
        srlFresh.a();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_member_video;
    }

    @Override
    public SportMemberVideoListPresenter createPresenter() {
        return presenter = new SportMemberVideoListPresenter(this);
    }
}

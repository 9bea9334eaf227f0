/*
 * Shows a program's audio episode list inside a pull-to-refresh layout and hands every user action
 * to the hosting ProgramDetailsActivity, which loads pages and handles playback and downloads.
 * ButterKnife fills the view fields in onCreateView, initData then wires the refresh callbacks and
 * the list adapter, and onDestroyView releases the bindings. The activity pushes header data back
 * through setAudioAllNum and setDailyUpdate. Every callback casts getActivity() to
 * ProgramDetailsActivity, so this fragment must only be hosted by that activity.
 */
package com.solranex.tingshu.frament.program;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ProgramDetailsAudioAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProgramAudioFragment extends BaseFragment<BasePresenter> implements BaseView {
    /**
     * Fields stay public because ProgramAudioFragment_ViewBinding assigns them directly by these
     * ids.
     */
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    /**
     * Set in onCreateView and used once in onDestroyView; it is null until a view has been
     * created.
     */
    public Unbinder unbinder;
    @BindView(R.id.audio_all_num)
    public TextView audioAllNum;
    @BindView(R.id.linear_download)
    public LinearLayout linearDownload;
    @BindView(R.id.linear_daily_update)
    public LinearLayout linearDailyUpdate;
    @BindView(R.id.view_daily_update)
    public View viewDailyUpdate;
    @BindView(R.id.tv_daily_update)
    public TextView tvDailyUpdate;
    @BindView(R.id.tv_immediately_hear)
    public TextView tvImmediatelyHear;

    /**
     * Created in initData; nothing in this class adds items to it.
     */
    public ProgramDetailsAudioAdapter programDetailsAudioAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_audio;
    }

    @Override
    public void initData() {

        // Load-more lets a pull at the bottom fire onLoadMore, and auto load-more also fires it
        // when the list scrolls to its end.
        srlFresh.setEnableLoadMore(true);
        srlFresh.finishLoadMore();
        srlFresh.setEnableAutoLoadMore(true);
        // The drag rate scales finger travel to header travel, so a 100 px pull moves the header
        // about 30 px.
        srlFresh.setDragRate(0.3f);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ProgramDetailsActivity) (getActivity())).loadPreviousPage();
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ((ProgramDetailsActivity) (getActivity())).loadNextPage();
            }
        });
        // The click position is the adapter index and is passed unchanged to the activity.
        programDetailsAudioAdapter = new ProgramDetailsAudioAdapter(R.layout.item_program_details_audio_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(programDetailsAudioAdapter);
        programDetailsAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((ProgramDetailsActivity) (getActivity())).onAudioItemClick(position);
            }
        });


    }

    @Override
    public void setStatusBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates the view sets every @BindView field before
        // initData reads them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void initView() {
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BasePresenter(this);
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException on a second call, so it must run once for each
        // created view.
        unbinder.unbind();
    }

    /**
     * One handler serves all three click targets, dispatched by id; the episode-count label is
     * registered but does nothing.
     */
    @OnClick({R.id.audio_all_num, R.id.linear_download, R.id.tv_immediately_hear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_all_num:
                break;
            case R.id.linear_download:
                ((ProgramDetailsActivity) (getActivity())).openDownloadList();
                break;
            case R.id.tv_immediately_hear:
                ((ProgramDetailsActivity) (getActivity())).loadAudioPage();
                break;
        }
    }

    /**
     * Writes the total in Chinese, e.g. size 120 gives 共120集.
     */
    public void setAudioAllNum(int size) {
        audioAllNum.setText("共" + size + "集");

    }

    public void setCollectionState() {
    }

    public void setAudioData() {
    }

    /**
     * size and audioListBean are used as the first and last numbers of the recently released
     * range, and 0 for audioListBean hides linearDailyUpdate and viewDailyUpdate. Equal values
     * print one number, e.g. 7 and 7 give 第7条; otherwise see below.
     */
    public void setDailyUpdate(int size, int audioListBean) {
        if (audioListBean == 0) {
            linearDailyUpdate.setVisibility(View.GONE);
            viewDailyUpdate.setVisibility(View.GONE);
        } else {

            if (size == audioListBean) {
                tvDailyUpdate.setText("最近上线第" + size + "条");
            } else {
                // Only a last value exactly one above the first gives the pair form, e.g. 7 and 8
                // give 第7、8条; any other pair, e.g. 3 and 9, gives 第3-9条, and so does a first value
                // larger than the last.
                if (audioListBean - 1 == size) {
                    tvDailyUpdate.setText("最近上线第" + size + "、" + audioListBean + "条");
                } else {
                    tvDailyUpdate.setText("最近上线第" + size + "-" + audioListBean + "条");
                }
            }


        }

    }
}

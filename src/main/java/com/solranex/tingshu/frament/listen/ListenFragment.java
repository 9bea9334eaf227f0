/*
 * Shows the user's listening-history screen, with four shortcut rows and a short list of recent
 * programs. When the user is logged in, getData asks ListenPresenter for page 1 with five entries,
 * and onListenSuccess either fills ListenHistoryAdapter or shows an empty message. When logged
 * out, StateView shows a login prompt instead. cardView's visibility acts as the "list is showing"
 * flag: onResume refetches only while it is GONE, and onHiddenChanged refetches whenever the
 * fragment is shown again. Each shortcut and the empty-view button send logged-out users to
 * LoginActivity with isGoHome false.
 */
package com.solranex.tingshu.frament.listen;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.ListenListEntity;
import com.solranex.tingshu.ui.author.follow.FollowListActivity;
import com.solranex.tingshu.ui.collection.CollectionActivity;
import com.solranex.tingshu.ui.download.downloading.DownloadingActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ListenHistoryAdapter;
import unnamed.Logger;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.UserSession;

public class ListenFragment extends BaseFragment<ListenPresenter> implements ListenView {


    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    /**
     * Holds the history list; onResume reads its visibility to decide whether to refetch.
     */
    @BindView(R.id.card_view)
    public CardView cardView;
    /**
     * 收听历史适配器
     */
    public ListenHistoryAdapter listenHistoryAdapter;

    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen;
    }

    @Override
    public void setStatusBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.titleBar(viewTop);
        statusBarHelper.statusBarColor(R.color.appThemeColor);
        statusBarHelper.init();
    }

    @Override
    public boolean isShowBacking() {
        return false;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public ListenPresenter createPresenter() {

        // Also stores the instance in the inherited presenter field, which getData uses.
        return presenter = new ListenPresenter(this);
    }

    @Override
    public void initView() {
        // Loading starts here, while the list adapter is created in initData, so getData tolerates
        // a null adapter.
        getData();

    }


    @Override
    public void initData() {
        getToolbarTitle().setText("收听");
        // One adapter serves the fragment's lifetime; onListenSuccess replaces its contents rather
        // than creating a new adapter.
        listenHistoryAdapter = new ListenHistoryAdapter(R.layout.item_listen_history);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(listenHistoryAdapter);
        listenHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the program id is turned into a
                // string with + "" before being passed as the "id" extra.
                startActivity(new Intent(getActivity(), ProgramDetailsActivity.class).putExtra("id", listenHistoryAdapter.getData().get(position).getProgramId() + ""));

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing happens on hide. Each time the fragment is shown again, the status bar is
        // reapplied and the data reloaded.
        if (!hidden) {
            setStatusBar();
            getData();
        }
    }

    @OnClick({R.id.linear_listen, R.id.linear_download, R.id.linear_collection, R.id.linear_follow})
    public void onViewClicked(View v) {
        // Each case checks login first. A logged-in tap on listen calls openAudioRecord through a
        // cast, so the hosting activity must be MainActivity or the cast throws.
        switch (v.getId()) {
            case R.id.linear_listen://收听记录
                if (UserSession.getInstance().isLoggedIn())
                    ((MainActivity) getActivity()).openAudioRecord();
                else startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));

                break;
            case R.id.linear_download://下载
                if (UserSession.getInstance().isLoggedIn())
                    startActivity(new Intent(getActivity(), DownloadingActivity.class));
                else startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
                break;
            case R.id.linear_collection://收藏
                if (UserSession.getInstance().isLoggedIn())
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                else startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));


                break;
            case R.id.linear_follow:
                if (UserSession.getInstance().isLoggedIn())
                    startActivity(new Intent(getActivity(), FollowListActivity.class));
                else startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
                break;
        }
    }


    public void getData() {
        if (UserSession.getInstance().isLoggedIn()) {
            // The request is asynchronous, so the visibility chosen below reflects the adapter's
            // previous contents until onListenSuccess corrects it. On the first load the adapter
            // is empty, so the card starts hidden.
            presenter.getMainData(1, 5, false);
            if (listenHistoryAdapter != null && listenHistoryAdapter.getData().size() != 0) {
                cardView.setVisibility(View.VISIBLE);
                emptyView.hideEmptyView();
            } else {
                cardView.setVisibility(View.GONE);
            }
        } else {
            // Logged-out branch: StateView is reconfigured as a login prompt on every call,
            // including its image top margin.
            cardView.setVisibility(View.GONE);
            emptyView.setEmptytitle("登录可查看收听记录、下载节\n目和收藏节目");
            emptyView.setShowEmptybt(true);
            emptyView.setBgColor(getActivity().getResources().getColor(R.color.color_f8f8f8));
            emptyView.setGoTitle("立即登录");
            emptyView.showEmptyView();
            if (emptyView.getImgView() != null) {
                ImageView imageView = emptyView.getImgView();
                // Assumes the image's parent is a LinearLayout; any other layout params type would
                // throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.qb_px_31);
                imageView.setLayoutParams(layoutParams);
            }
            emptyView.setOnEmptyGobtListener(new StateView.OnEmptyGoListener() {
                @Override
                public void goIt() {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
                }
            });
        }

    }

    public Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder1 is released in onDestroyView after super runs.
        unbinder1 = ButterKnife.bind(this, view);
        Logger.log("234567890434457766767677");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the user logs in on LoginActivity and returns while the card is still GONE, so
        // a fetch runs. When the card is visible, resuming does nothing.
        if (cardView.getVisibility() == View.GONE) {
            if (UserSession.getInstance().isLoggedIn()) {
                getData();
            }
        }

    }

    @Override
    public void onListenSuccess(ListenListEntity listenListEntity) {
        // A null list and an empty list are handled the same way.
        if (listenListEntity.getDataList() == null || listenListEntity.getDataList().size() == 0) {
            listenHistoryAdapter.getData().clear();
            listenHistoryAdapter.notifyDataChanged();
            emptyView.setmEmptyView(null);
            emptyView.setEmptytitle("还没有收听过节目呢，快去\n找找节目吧～\n");
            emptyView.setBgColor(getActivity().getResources().getColor(R.color.color_f8f8f8));
            emptyView.setShowEmptybt(false);
            emptyView.showEmptyView();
            if (emptyView.getImgView() != null) {
                ImageView imageView = emptyView.getImgView();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Uses a larger top margin (qb_px_100) than the logged-out prompt (qb_px_31).
                layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.qb_px_100);
                imageView.setLayoutParams(layoutParams);
            }
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            emptyView.hideEmptyView();
            // Old entries are cleared before adding, so repeated fetches replace the list instead
            // of appending duplicates.
            listenHistoryAdapter.getData().clear();
            listenHistoryAdapter.notifyDataChanged();
            listenHistoryAdapter.addData(listenListEntity.getDataList());
        }

    }

    /**
     * Errors leave the current list and the empty view unchanged.
     */
    @Override
    public void onListenError(String msg) {

    }


}

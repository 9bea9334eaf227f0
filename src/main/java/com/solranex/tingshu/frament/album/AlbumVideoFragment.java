/*
 * Shows an album's video list and lets the user pick paid videos, see a tiered price and place an
 * order. initView reads the album argument and builds the list adapter, setAlbum marks which
 * videos must be bought, and the isOpenPay flag switches between a watch mode and a selection mode
 * that changeOpenPay and setBtState keep in step with the bottom bar. Item taps, calculatePrice
 * and buyVideo all read the check flags stored on the album's video beans. A successful order from
 * the presenter comes back through onConfirmOrderSuccess, which hands off to a mini program
 * checkout page.
 */
package com.solranex.tingshu.frament.album;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.entity.VideoRuleEntity;
import com.solranex.tingshu.event.FinishEvent;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CommonDialog;
import unnamed.ListDividerDecoration;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.MiniProgramHelper;
import unnamed.NetworkUtils;
import unnamed.PriceCalculator;
import unnamed.ToastUtils;
import com.google.gson.reflect.TypeToken;
import unnamed.UserSession;
import unnamed.VideoDetailsRecommendAdapter;

public class AlbumVideoFragment extends BaseFragment<AlbumVideoPresenter> implements AlbumVideoView {


    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;

    @BindView(R.id.bt_to_pay)
    public Button btToPay;
    @BindView(R.id.linear_to_pay)
    public LinearLayout linearToPay;
    @BindView(R.id.linear_rule)
    public LinearLayout linearRule;
    @BindView(R.id.select_cancle)
    public TextView selectCancle;
    @BindView(R.id.select_all)
    public LinearLayout selectAll;
    @BindView(R.id.linear_edit)
    public LinearLayout linearEdit;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.relat_bootom)
    public RelativeLayout relatBootom;
    public Unbinder unbinder;
    /**
     * 当前是否为选购状态
     */
    public boolean isOpenPay = false;
    //是否加密
    public boolean isPay;

    //从此序号之后开始加密
    public int startPay = 2;
    /**
     * The album currently shown; setAlbum reads its old check flags before replacing it, so
     * selections survive a reload of the same videos.
     */
    public VideoDetailsEntity.Album album;
    public VideoDetailsRecommendAdapter videoDetailsRecommendAdapter;
    public OnVideoItemClickListener onVideoItemClickListener;
    public List<VideoRuleEntity> listRule = new ArrayList<>();
    /**
     * Last price from calculatePrice: selected count times videoPrice times the matching tier
     * discount; setAlbum resets it to 0.
     */
    public double allPrice = 0;
    public double videoPrice = 0;//购买的单价

    /**
     * Passes the album through the arguments bundle so initView can read it back under the same
     * "album" key.
     */
    public static AlbumVideoFragment newInstance(VideoDetailsEntity.Album album) {

        Bundle args = new Bundle();
        args.putSerializable("album", album);
        AlbumVideoFragment fragment = new AlbumVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Time of the last accepted buy click; onClick drops buy taps less than 1000 ms after it, so
     * one quick double tap cannot send two orders.
     */
    public long lastClickTime;

    /**
     * Routes the bound clicks: the pay button enters selection mode only for a logged-in user, the
     * rule link opens a web page, select-all and cancel change the selection, and buy passes the
     * time check before buyVideo runs.
     */
    @OnClick({R.id.bt_to_pay, R.id.linear_buy, R.id.linear_rule, R.id.select_cancle, R.id.select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_to_pay:
                if (!UserSession.getInstance().isLoggedIn()) {
                    needLogin("请先登录后购买！");
                } else {
                    changeOpenPay(true);
                }
                break;
            case R.id.linear_rule:
                WebViewActivity.launch(getActivity(), "购买规则详情", "https://www.videoshop.example/app/video_purchase_rules/index.html#/");
                break;
            case R.id.select_all:
                selectAll();
                break;
            case R.id.linear_buy:
                //控制按钮点击间隔
                long curClickTime = System.currentTimeMillis();
                if (curClickTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = curClickTime;

                buyVideo();
                break;
            case R.id.select_cancle:
                changeOpenPay(false);
                break;
        }

    }


    //购买视频
    public void buyVideo() {
        // Collects ids of checked videos; an empty result stops here with a toast, which also
        // keeps the trailing-comma trim below from running on an empty string.
        List<Integer> selectVideoIds = new ArrayList<>();
        for (VideoDetailsEntity.VideoListBean videoBean : album.getVideoList()) {
            if (videoBean.isCheck())
                selectVideoIds.add(videoBean.getId());
        }
        if (ListUtils.isEmpty(selectVideoIds)) {
            ToastUtils.show(getActivity(), "当前没有选择要购买的视频！");
            return;
        }

        // Joins the ids with commas and drops the last one, e.g. ids 5 and 9 give "5,9," and then
        // "5,9".
        StringBuffer cateId = new StringBuffer();
        for (int i = 0; i < selectVideoIds.size(); i++) {
            cateId.append(selectVideoIds.get(i) + ",");
        }
        final String cateId1 = cateId.toString();
        final String cateId2 = cateId1.substring(0, cateId1.length() - 1);

        // A single video needs confirmation in a dialog whose negative button, relabelled to buy
        // singly, places the order while the positive one only closes it; two or more videos are
        // ordered at once.
        if (selectVideoIds.size() == 1) {
            CommonDialog dialog = new CommonDialog(getActivity(), R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
            dialog.show();
            TextView msg = (TextView) dialog.getView(R.id.message);
            TextView bt1 = (TextView) dialog.getView(R.id.negative_button);
            bt1.setText("单个购买");
            msg.setText(getActivity().getString(R.string.buy_video));
            dialog.setOnDialogItemClickListener(new CommonDialog.OnDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CommonDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.positive_button:
                            dialog.dismiss();
                            break;
                        case R.id.negative_button:
                            presenter.confirmOrder(album.getId(), cateId2);
                            dialog.dismiss();
                    }
                }
            });
        } else {
            presenter.confirmOrder(album.getId(), cateId2);
        }

    }

    @Override
    public void onConfirmOrderSuccess(int id) {
        // Enables sharing on the album screen, tells the listener that payment started, then opens
        // the mini program's confirm-order page with the returned order id.
        if (getActivity() instanceof VideoAlbumActivity) {
            ((VideoAlbumActivity) getActivity()).isShareEnabled = true;
        }

        if (onVideoItemClickListener != null) {
            onVideoItemClickListener.onToPay();
        }
        MiniProgramHelper.launch(getActivity(), "YOUR_MINI_PROGRAM_ID",
                "/pages/confirm-order/main?id=" + id);
    }

    //全选
    public void selectAll() {
        // Only videos flagged needBuy get checked, so free or already bought ones stay unselected.
        for (int i = 0; i < album.getVideoList().size(); i++) {
            if (album.getVideoList().get(i).isNeedBuy()) {
                album.getVideoList().get(i).setCheck(true);
            }
        }
        videoDetailsRecommendAdapter.refreshAll();
        calculatePrice();
    }

    //计算价格
    public void calculatePrice() {
        // Tier rules are loaded lazily from the cached JSON under "video_rule", the key the
        // presenter writes in getVideoRule; a missing cache parses to null and becomes an empty
        // list, so the load is retried on the next call and the discount stays 1.0.
        if (ListUtils.isEmpty(listRule)) {
            String price = NetworkUtils.getCache("video_rule", getActivity());
            Type listType = new TypeToken<List<VideoRuleEntity>>() {
            }.getType();
            listRule = new Gson().fromJson(price, listType);
            if (listRule == null) listRule = new java.util.ArrayList<>();
        }
        // Counts checked needBuy videos only while selection mode is on, so outside it the price
        // comes out 0.
        int currentSelectCount = 0;
        //获取当前选购的需要购买的
        for (VideoDetailsEntity.VideoListBean videoBean : album.getVideoList()) {
            if (isOpenPay && videoBean.isNeedBuy() && videoBean.isCheck()) {// 如果选购且能购买且被选中
                currentSelectCount++;
            }
        }
        //阶梯价格

        double discount = 1.0d;
        // The first rule whose inclusive min-to-max range holds the count wins; e.g. 4 selected
        // with a rule of 3 to 5 at 0.8 and a unit price of 10 gives 4 × 10 × 0.8 = 32.0.
        for (VideoRuleEntity item : listRule) {
            if (currentSelectCount >= item.getMin() && currentSelectCount <= item.getMax()) {
                discount = item.getDiscount();
                break;
            }
        }

        allPrice = PriceCalculator.multiply(PriceCalculator.multiply(currentSelectCount, videoPrice), discount);

        tvPrice.setText(allPrice + "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding runs after the base class inflates the layout; the Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Fetches the price tiers so calculatePrice can find them in the cache later.
        presenter.getVideoRule();
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void initView() {
        // initData(album) builds the adapter, so it has to run before changeOpenPay, selectAll or
        // setAlbum touch it.
        if (getArguments() != null) {
            VideoDetailsEntity.Album album = (VideoDetailsEntity.Album) getArguments().getSerializable("album");
            initData(album);
        }
    }


    /**
     * Builds the adapter, layout manager and divider, wires item taps, then loads the album;
     * setAlbum must come after the adapter exists because it pushes data into it.
     */
    public void initData(VideoDetailsEntity.Album album) {
        videoDetailsRecommendAdapter = new VideoDetailsRecommendAdapter(R.layout.item_video_album_details_recommend);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerList.setLayoutManager(linearLayoutManager);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(getActivity(), 1, getActivity().getResources().getColor(R.color.color_dfdfdf), Math.round(getActivity().getResources().getDimension(R.dimen.qb_px_05)), false);
        recylerList.setAdapter(videoDetailsRecommendAdapter);
        recylerList.addItemDecoration(dividerDecoration);
        videoDetailsRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode a tap on a video that must be bought toggles its check and
                // reprices the list.
                if (isOpenPay && videoDetailsRecommendAdapter.getItem(position).isNeedBuy()) {

                    videoDetailsRecommendAdapter.getItem(position).setCheck(!videoDetailsRecommendAdapter.getItem(position).isCheck());
                    videoDetailsRecommendAdapter.refreshItem(position);
                    calculatePrice();

                } else {

                    // Outside selection mode an unbought paid video asks the user to log in or to
                    // buy instead of playing.
                    if (videoDetailsRecommendAdapter.getItem(position).isNeedBuy()) {

                        if (!UserSession.getInstance().isLoggedIn()) {
                            needLogin("请先登录后观看！");
                        } else {
                            needBuyVideo();
                        }
                        return;
                    }

                    // For a playable video, the album screen posts FinishEvent(2) before opening
                    // the playback screen, while inside the playback screen the listener handles
                    // the switch instead.
                    if (getActivity() instanceof VideoAlbumActivity) {
                        EventBus.getDefault().post(new FinishEvent(2));
                        //进入视频详情
                        VideoPlayDetailsActivity.launch(getActivity(), videoDetailsRecommendAdapter.getItem(position).getId(), videoDetailsRecommendAdapter.getItem(position).getVideoUrl());
                    } else if (getActivity() instanceof VideoPlayDetailsActivity) {
                        if (onVideoItemClickListener != null) {
                            onVideoItemClickListener.onItemClick(videoDetailsRecommendAdapter.getItem(position), position);
                        }
                    }
                }
            }
        });
        this.setAlbum(album);
        setBtState();
    }


    //改变状态
    public void changeOpenPay(boolean isOpenPay) {
        this.isOpenPay = isOpenPay;
        setBtState();
        videoDetailsRecommendAdapter.setOpenPay(this.isOpenPay);
        videoDetailsRecommendAdapter.refreshAll();
    }

    //获取购买按钮显示设置
    public boolean getBottomBuyBtShow() {
        // True only for a paid album in selection mode.
        return isPay && isOpenPay;
    }

    //购买
    public void needBuyVideo() {
        // Offers purchase for a locked video: the positive button, relabelled to go buy, switches
        // to selection mode so the user can tick it.
        CommonDialog dialog = new CommonDialog(getActivity(), R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
        dialog.show();
        TextView msg = (TextView) dialog.getView(R.id.message);
        TextView bt1 = (TextView) dialog.getView(R.id.positive_button);
        bt1.setText("去购买");
        msg.setText("此视频为付费视频，请购买后观看？");
        dialog.setOnDialogItemClickListener(new CommonDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CommonDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.negative_button:
                        dialog.dismiss();
                        break;
                    case R.id.positive_button:
                        changeOpenPay(true);
                        dialog.dismiss();
                }
            }
        });
    }

    //跳登录
    public void needLogin(String cont) {
        // Shows the given message with a positive button that opens LoginActivity with isGoHome
        // false and a negative one that only closes the dialog.
        CommonDialog dialog = new CommonDialog(getActivity(), R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
        dialog.show();
        TextView msg = (TextView) dialog.getView(R.id.message);
        msg.setText(cont);
        dialog.setOnDialogItemClickListener(new CommonDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CommonDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.positive_button:
                        dialog.dismiss();
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
                        break;
                    case R.id.negative_button:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    /**
     * Merges a new album into the screen: reads the paid flag and unit price, marks paid videos,
     * carries over check flags by id from the previous album, then stores it, reprices and
     * refreshes the adapter. A null album only resets allPrice.
     */
    public void setAlbum(VideoDetailsEntity.Album album) {
        allPrice = 0;
        if (album != null) {
            isPay = album.getIsPay() == 1 ? true : false;//是否加密视频
            videoPrice = album.getVideoPrice();// 单个视频价格
            if (isPay) {
                for (int i = 0; i < album.getVideoList().size(); i++) {
                    // Strictly greater than startPay, so with 2 the videos at indices 0, 1 and 2
                    // stay free; later ones are marked paid, and only those with isBuy 0 also need
                    // buying.
                    if (i > startPay) {
                        album.getVideoList().get(i).setPay(true);
                        if (album.getVideoList().get(i).getIsBuy() == 0) {
                            album.getVideoList().get(i).setNeedBuy(true);
                            // 保留旧列表中同一视频的选中状态
                            if (this.album != null) {
                                // Linear search of the old list for the same id; a match copies a
                                // checked state but never clears one.
                                for (int j = 0; j < this.album.getVideoList().size(); j++) {
                                    if (album.getVideoList().get(i).getId() == this.album.getVideoList().get(j).getId()) {
                                        if (this.album.getVideoList().get(j).isCheck()) {
                                            album.getVideoList().get(i).setCheck(true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Replaced only after the loop, because the loop reads the old selections through
            // this.album.
            this.album = album;
            calculatePrice();
            videoDetailsRecommendAdapter.setPriceText(videoPrice + "");
            videoDetailsRecommendAdapter.setNewData(this.album.getVideoList());
        }


    }

    /**
     * Empties the adapter's list; the album field and its check flags stay as they were.
     */
    public void setList() {
        videoDetailsRecommendAdapter.setNewData(new ArrayList<VideoDetailsEntity.VideoListBean>());
        videoDetailsRecommendAdapter.refreshAll();
    }

    /**
     * Free albums hide every pay control; paid albums show either the pay entry or the edit bar,
     * rule link and price bar, depending on selection mode. The album screen is then told to
     * refresh its own bottom bar.
     */
    public void setBtState() {
        if (isPay) {
            if (isOpenPay) {
                relatBootom.setVisibility(View.VISIBLE);
                linearToPay.setVisibility(View.GONE);
                linearEdit.setVisibility(View.VISIBLE);
                linearRule.setVisibility(View.VISIBLE);
            } else {
                relatBootom.setVisibility(View.GONE);
                linearToPay.setVisibility(View.VISIBLE);
                linearEdit.setVisibility(View.GONE);
                linearRule.setVisibility(View.GONE);
            }
        } else {
            linearToPay.setVisibility(View.GONE);
            linearEdit.setVisibility(View.GONE);
            relatBootom.setVisibility(View.GONE);
            linearRule.setVisibility(View.GONE);
        }
        if (getActivity() instanceof VideoAlbumActivity) {
            ((VideoAlbumActivity) getActivity()).updateBottomBar();
        }
    }

    @Override
    public AlbumVideoPresenter createPresenter() {
        presenter = new AlbumVideoPresenter(this);
        return presenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the bound fields are null after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("----------------");
    }

    /**
     * Set by the host screen to receive video taps on the playback screen and the start of
     * payment.
     */
    public void setOnVideoItemClickListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }
}

/*
 * Lists the videos of one album and lets the user play, edit, reorder or delete them, or add a new
 * video from the device. The host supplies the list and album info through setDataList, and the
 * album info is kept for the edit and sort callbacks. Row taps and row-child taps branch on each
 * item's status code. The row menu, sort dialog and rejection-reason popup are each built on first
 * use and then reused. Delete and sort go through the presenter, which reports success back
 * through onVideoDeleteSuccess and onVideoSortSuccess. Adding a video runs a permission request,
 * then a single-video picker, then the cover selection screen.
 */
package com.solranex.tingshu.frament.myvideoalbumcatalogue;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;
import com.solranex.tingshu.entity.LocalVideoDetialsEntity;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.event.EditVideoEvent;
import com.solranex.tingshu.event.FinishEvent;
import com.solranex.tingshu.ui.myvideoalbumdetails.MyVideoAlbumDetailsActivity;
import com.solranex.tingshu.ui.releasevideo.ReleaseVideoActivity;
import com.solranex.tingshu.ui.selectvideocover.SelectVideoCoverActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.solranex.tingshu.widget.customdialog.EditAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.ExamineAlbumErrorPopupWindow;
import com.solranex.tingshu.widget.customdialog.SortPopupWindow;
import com.solranex.tingshu.widget.empty.StateView;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.functions.Consumer;
import unnamed.ListDividerDecoration;
import com.huantansheng.easyphotos.EasyPhotos;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.MyVideoAlbumItemAdapter;
import com.huantansheng.easyphotos.callback.SelectCallback;
import unnamed.PhotoImageEngine;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import unnamed.ToastUtils;

public class MyVideoAlbumCatalogueFragment extends BaseFragment<MyVideoAlbumCataloguePresenter> implements MyVideoAlbumCatalogueView {
    @BindView(R.id.linear_add_video_album)
    public LinearLayout linearAddVideoAlbum;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    public MyVideoAlbumItemAdapter myVideoAlbumitemAdapter;
    public EditAlbumPopupWindow editAlbumPopupWindow;
    public SortPopupWindow sortPopupWindow;
    public ExamineAlbumErrorPopupWindow examineAlbumErrorPopupWindow;
    public AlbumVideoInfoEntity albumVideoInfo;

    /**
     * RxPermissions' request emits one Boolean that is true only when all three permissions are
     * granted; when it is false, nothing happens.
     */
    public void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker is limited to videos and to a single item, so only the
                            // first result is read.
                            AlbumBuilder pickerBuilder = EasyPhotos.createAlbum(getActivity(), true,
                                    true, PhotoImageEngine.getInstance());
                            pickerBuilder.setFileProviderAuthority("com.solranex.tingshu.fileProvider");
                            pickerBuilder.onlyVideo();
                            pickerBuilder.setCount(1);
                            pickerBuilder.start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {

                                    Logger.log(new Gson().toJson(resultPhotos));

                                    // Only types containing "mp4" go on to cover selection. The
                                    // album name and id come from the host activity, so this
                                    // fragment must be hosted by MyVideoAlbumDetailsActivity or
                                    // the cast fails.
                                    if (resultPhotos.get(0).type.contains("mp4")) {
                                        SelectVideoCoverActivity.launch(getActivity(), resultPhotos.get(0).path, ((MyVideoAlbumDetailsActivity) getActivity()).getAlbumInfo().getAlbumName(), ((MyVideoAlbumDetailsActivity) getActivity()).getAlbumInfo().getId(), false);
                                    } else {
                                        ToastUtils.showToast(getActivity(), "视频格式不支持，请选择MP4格式");
                                    }

                                }

                                @Override
                                public void onCancel() {
                                }

                            });

                        }
                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //设置LayoutManager为LinearLayoutManager
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置适配器

        myVideoAlbumitemAdapter = new MyVideoAlbumItemAdapter(R.layout.item_my_video_album_details_recommend);

        // The divider uses the dfdfdf color and a thickness from the qb_px_05 dimension, rounded
        // to whole pixels.
        ListDividerDecoration decor = new ListDividerDecoration(getActivity(), 1,
                getActivity().getResources().getColor(R.color.color_dfdfdf), Math.round(getActivity().getResources().getDimension(R.dimen.qb_px_05)),
                false);


        recylerList.setAdapter(myVideoAlbumitemAdapter);
        recylerList.addItemDecoration(decor);
        // Only status 2 rows open the player, and a FinishEvent(2) is posted just before it
        // starts; taps on other rows are ignored.
        myVideoAlbumitemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myVideoAlbumitemAdapter.getItem(position).getStatus() == 2) {
                    EventBus.getDefault().post(new FinishEvent(2));
                    VideoPlayDetailsActivity.launch(getActivity(), myVideoAlbumitemAdapter.getItem(position).getId(), myVideoAlbumitemAdapter.getItem(position).getVideoUrl());
                }
            }
        });
        myVideoAlbumitemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_state:
                        // The reason popup appears only for status 4 rows; taps on the state area
                        // of other rows do nothing.
                        if (myVideoAlbumitemAdapter.getItem(position).getStatus() == 4) {
                            if (examineAlbumErrorPopupWindow == null) {
                                examineAlbumErrorPopupWindow = new ExamineAlbumErrorPopupWindow(getActivity());
                            }
                            examineAlbumErrorPopupWindow.setReason(myVideoAlbumitemAdapter.getItem(position).getReason());
                            examineAlbumErrorPopupWindow.show();
                        }
                        break;
                    case R.id.linear_more:
                        // The popup and its listener are built on the first menu tap only. The
                        // callbacks must therefore use the clickPosition they receive, because the
                        // position captured here would stay fixed at the first row tapped.
                        if (editAlbumPopupWindow == null) {

                            editAlbumPopupWindow = new EditAlbumPopupWindow(getActivity());
                            editAlbumPopupWindow.setOnAlbumClickListener(new EditAlbumPopupWindow.OnAlbumClickListener() {
                                @Override
                                public void onAlbumEdit(int clickPosition) {
                                    LocalVideoDetialsEntity entity = new LocalVideoDetialsEntity();
                                    entity.setVideoSize(myVideoAlbumitemAdapter.getItem(clickPosition).getVideoSize());
                                    entity.setVideoFormat(myVideoAlbumitemAdapter.getItem(clickPosition).getVideoFormat());
                                    entity.setDuration(myVideoAlbumitemAdapter.getItem(clickPosition).getDuration());
                                    entity.setWidth(myVideoAlbumitemAdapter.getItem(clickPosition).getWidth());
                                    entity.setHeight(myVideoAlbumitemAdapter.getItem(clickPosition).getHeight());
                                    // Passes the video's URL, cover, name, id, status and reason,
                                    // plus the album name and id, to the upload screen.
                                    // albumVideoInfo must already have been set by setDataList.
                                    ReleaseVideoActivity.startWithUploadedVideo(getActivity(), myVideoAlbumitemAdapter.getItem(clickPosition).getVideoUrl(), myVideoAlbumitemAdapter.getItem(clickPosition).getVideoCover(),
                                            myVideoAlbumitemAdapter.getItem(clickPosition).getVideoName(), albumVideoInfo.getAlbumName(), albumVideoInfo.getId(), myVideoAlbumitemAdapter.getItem(clickPosition).getId(),
                                            myVideoAlbumitemAdapter.getItem(clickPosition).getStatus(), myVideoAlbumitemAdapter.getItem(clickPosition).getReason(), entity);
                                }

                                @Override
                                public void onAlbumSort(int clickPosition) {

                                    // Built once like the menu popup; its listener forwards the
                                    // order picked in the dialog.
                                    if (sortPopupWindow == null) {
                                        sortPopupWindow = new SortPopupWindow(getActivity());
                                        sortPopupWindow.setOnSortClickListener(new SortPopupWindow.OnSortClickListener() {
                                            @Override
                                            public void onSort(int clickPosition, int currentOrder) {
                                                // Sends the album id, the id of the row the sort
                                                // started from and the chosen order; the result
                                                // arrives in onVideoSortSuccess.
                                                presenter.sortVideo(albumVideoInfo.getId(), myVideoAlbumitemAdapter.getItem(clickPosition).getId(), currentOrder);
                                            }
                                        });

                                    }
                                    // Reads the last row's order index at getItemCount() - 1. The
                                    // list is never empty here, because a row had to be tapped to
                                    // reach this point.
                                    sortPopupWindow.setOrderIndex(myVideoAlbumitemAdapter.getItem(myVideoAlbumitemAdapter.getItemCount() - 1).getOrderIndex());
                                    sortPopupWindow.setSortType(clickPosition);
                                    sortPopupWindow.show();

                                }

                                @Override
                                public void onAlbumdelete(int clickPosition) {
                                    // The row position travels with the request and comes back in
                                    // onVideoDeleteSuccess.
                                    presenter.deleteVideo(myVideoAlbumitemAdapter.getItem(clickPosition).getId(), clickPosition);

                                }


                            });
                        }
                        // Because the popup is reused, each case sets both layouts again. Status 2
                        // shows edit and delete labelled "编辑" (edit), 3 hides both, and 4 shows
                        // edit only labelled "重新上传" (re-upload). For any other status, the
                        // visibilities and label stay as the previous show left them.
                        switch (myVideoAlbumitemAdapter.getItem(position).getStatus()) {
                            case 2:

                                editAlbumPopupWindow.getEditLayout().setVisibility(View.VISIBLE);
                                editAlbumPopupWindow.getDeleteLayout().setVisibility(View.VISIBLE);
                                editAlbumPopupWindow.getStatusText().setText("编辑");
                                break;
                            case 3:
                                editAlbumPopupWindow.getEditLayout().setVisibility(View.GONE);
                                editAlbumPopupWindow.getDeleteLayout().setVisibility(View.GONE);
                                break;
                            case 4:
                                editAlbumPopupWindow.getEditLayout().setVisibility(View.VISIBLE);
                                editAlbumPopupWindow.getDeleteLayout().setVisibility(View.GONE);
                                editAlbumPopupWindow.getStatusText().setText("重新上传");
                                break;
                        }

                        // The position is set before show so that the callbacks act on this row.
                        editAlbumPopupWindow.setClickPosition(position);
                        editAlbumPopupWindow.show();
                        break;
                }

            }
        });
    }

    @Override
    public void updateViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_video_album_catalogue;
    }

    @Override
    public MyVideoAlbumCataloguePresenter createPresenter() {
        // Also stores the presenter in the inherited field, which the sort and delete callbacks
        // use.
        presenter = new MyVideoAlbumCataloguePresenter(this);
        return presenter;
    }


    //显示
    public void setDataList(List<VideoDetailsEntity.VideoListBean> data, AlbumVideoInfoEntity albumVideoInfo) {
        // Replaces the whole list. An empty result shows the empty state on an f8f8f8 background;
        // otherwise the content is shown.
        this.albumVideoInfo = albumVideoInfo;
        myVideoAlbumitemAdapter.setNewData(data);
        if (ListUtils.isEmpty(data)) {
            emptyView.showEmpty();
            emptyView.getmEmptyView().setBackgroundColor(getActivity().getResources().getColor(R.color.color_f8f8f8));
        } else {
            emptyView.showContent();
        }

    }

    /**
     * Only shows a toast and posts an EditVideoEvent; the adapter keeps its rows until new data
     * arrives through setDataList.
     */
    @Override
    public void onVideoDeleteSuccess(int clickPosition) {
        showtoast("删除成功");
        EventBus.getDefault().post(new EditVideoEvent());
    }

    @Override
    public void onVideoSortSuccess() {
        showtoast("排序成功");
        EventBus.getDefault().post(new EditVideoEvent());
    }

    /**
     * Only switches the state view to loading; content returns through setDataList.
     */
    public void refreshData() {
        emptyView.showLoading();
    }

    /**
     * Every tap on the add button starts with the permission request.
     */
    @OnClick(R.id.linear_add_video_album)
    public void onClick() {
        getPermissions();
    }
}

/*
 * Drives the screen for creating a new video album or editing, resubmitting or deleting an
 * existing one, with albumId 0 meaning create mode. start passes a title and local cover path,
 * while startForEdit passes an album id and state. initView reads these extras and asks the
 * presenter for categories. In edit mode, onCategoriesLoaded then requests the album info, and
 * onAlbumInfoLoaded fills the form from it. Submitting checks the category and description, then
 * either reuses the stored cover URL or uploads the local cover on an IO thread before
 * presenter.submitAlbum. Submit and delete success both post VideoAlbumUpdateEvent and finish.
 */
package com.solranex.tingshu.ui.createvideoalbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AlbumCategoryEntity;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;
import com.solranex.tingshu.event.VideoAlbumUpdateEvent;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.oss.TFUploadFile;
import com.solranex.tingshu.widget.customdialog.AddAudioAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.AddVideoAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.SelectCategaryPopupWindow;
import com.solranex.tingshu.widget.empty.StateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.CreateAlbumPresenter;
import unnamed.CreateAlbumView;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import com.yalantis.ucrop.UCrop;
import io.reactivex.schedulers.Schedulers;
import unnamed.ListUtils;
import unnamed.Logger;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.OssClient;
import unnamed.UploadResult;
import unnamed.UriUtils;

/**
 * Implements the CreateAlbumView callbacks the presenter calls. The public fields below are the
 * state the click handlers, popups and callbacks read and write.
 */
public class CreateVideoAlbumActivity extends BaseActivity<CreateAlbumPresenter> implements CreateAlbumView {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.thumb)
    public ImageView thumb;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.linear_title)
    public RelativeLayout linearTitle;
    @BindView(R.id.relat_classify_name_1)
    public RelativeLayout relatClassifyName1;
    @BindView(R.id.img_classify_1)
    public ImageView imgClassify1;
    @BindView(R.id.tv_select_classify_1)
    public TextView tvSelectClassify1;
    @BindView(R.id.tv_classify_title_1)
    public TextView tvClassifyTitle1;
    @BindView(R.id.tv_classify_name_1)
    public TextView tvClassifyName1;
    @BindView(R.id.relat_classify_name_2)
    public RelativeLayout relatClassifyName2;
    @BindView(R.id.img_classify_2)
    public ImageView imgClassify2;
    @BindView(R.id.tv_classify_name_2)
    public TextView tvClassifyName2;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.bt_ceeate_album)
    public Button btCeeateAlbum;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.frame_cover)
    public FrameLayout frameCover;
    @BindView(R.id.linear_conter_edit_img)
    public LinearLayout linearConterEditImg;
    @BindView(R.id.img_error_message)
    public ImageView imgErrorMessage;
    @BindView(R.id.tv_error_message)
    public TextView tvErrorMessage;
    @BindView(R.id.linear_error_message)
    public LinearLayout linearErrorMessage;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.linear_reason)
    public LinearLayout linearReason;
    @BindView(R.id.constraint)
    public ConstraintLayout constraint;
    @BindView(R.id.linear_error_edit)
    public LinearLayout linearErrorEdit;
    @BindView(R.id.bt_delete_album)
    public Button btDeleteAlbum;
    @BindView(R.id.bt_again_create_album)
    public Button btAgainCreateAlbum;
    @BindView(R.id.bt_create_album_delete)
    public Button btCreateAlbumDelete;


    /**
     * 专辑标题
     */
    public String title;

    /**
     * 专辑封面path
     */
    public String albumPath;

    /**
     * 分类数据
     */
    public List<AlbumCategoryEntity> categories = new ArrayList<>();

    /**
     * 一级分类
     */
    public AlbumCategoryEntity category;
    /**
     * 二级分类
     */
    public AlbumCategoryEntity subCategory;
    /**
     * 创建编辑专辑id
     */
    public int albumId;
    /**
     * 编辑专辑信息
     */
    public AlbumVideoInfoEntity albumInfo;
    /**
     * 专辑状态 3 审核中 4未通过
     */
    public int state;
    /**
     * Created lazily on the first cover-edit click; onActivityResult calls showCoverPath on it, so
     * a crop result is expected only after that popup exists.
     */
    public AddVideoAlbumPopupWindow videoEditPopup;
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private Disposable uploadDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_video_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the fields
        // stay null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // Missing extras fall back to null strings and 0 ints, so a launch through start gives
        // albumId 0 (create mode) and a launch through startForEdit leaves albumPath empty.
        title = getIntent().getStringExtra("title");
        albumPath = getIntent().getStringExtra("albumPath");
        albumId = getIntent().getIntExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        getToolbarTitle().setText("立即创建");
        // Create mode can show the passed title and cover at once. Edit mode hides the submit
        // button behind a loading state until the album info arrives.
        if (albumId == 0) {
            ImageLoaderManager.loadSignImage(this, albumPath, thumb, R.mipmap.default_placehoder_min_16_9, (int) getResources().getDimension(R.dimen.qb_px_8));
            tvTitleName.setText(title);
            presenter.loadCategories(false);
        } else {
            btCeeateAlbum.setVisibility(View.GONE);
            emptyView.showLoading();
            // Only categories are requested here; the album info follows from onCategoriesLoaded,
            // because matching the album's category ids needs the list first.
            presenter.loadCategories(false);
            // The toolbar text follows the state extra, while the status panels later follow the
            // loaded album's status. Only the plain edit case renames the submit button.
            if (state == 4) {
                getToolbarTitle().setText("重新上传");
            } else if (state == 3) {

                getToolbarTitle().setText("审核中");
            } else {
                getToolbarTitle().setText("编辑专辑");
                btCeeateAlbum.setText("立即编辑");
            }
        }
        // Retrying reloads categories, which also reloads the album info while albumInfo is still
        // null, so one button covers both failure callbacks.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.loadCategories(false);
            }
        });
    }

    /**
     * Runs the upload inside map, which subscribeOn places on the IO scheduler, then hands the
     * result to the main thread. Any exception in map is caught and becomes a no-argument
     * UploadResult, so the subscriber's empty-URL check handles those failures instead of
     * doOnError. A usable URL goes straight to presenter.submitAlbum as the new cover.
     */
    public void uploadCover(String path) {
        File file = new File(path);
        Logger.log(path);
        Logger.log(file.exists() + "");
        // Both failure paths below hide this loading state; on a usable URL it is left showing
        // while the submit request runs.
        showLoading();

        uploadDisposable = Observable.just(path)
                .map(new Function<String, UploadResult>() {
                    @Override
                    public UploadResult apply(String s) throws Exception {
                        OssClient ossClient = OssClient.getInstance(CreateVideoAlbumActivity.this);
                        TFUploadFile tfUploadFile = new TFUploadFile(s, "app/android");
                        Logger.log((Thread.currentThread() == Looper.getMainLooper().getThread()) + "");
                        try {
                            // Skips the upload when the remote key already exists, so submitting
                            // the same cover again only rebuilds the URL.
                            if (!ossClient.doesExist(tfUploadFile.getRemoteKey())) {
                                ossClient.upload(tfUploadFile.getRemoteKey(), tfUploadFile.getLocalPath());
                            } else {
                                Logger.log("已经存在");
                            }

                            // The public URL is the fixed host plus the remote key, the same key
                            // used for the existence check and the upload.
                            String fileUrl = String.format(Locale.CHINESE, "https://oss-bucket.example/%s", tfUploadFile.getRemoteKey());
                            Logger.log(fileUrl);

                            return new UploadResult(s, fileUrl, tfUploadFile.getRemoteKey());
                        } catch (Exception e) {
                            Logger.log(e.getMessage());
                            return new UploadResult();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError("上传图片失败");
                        Logger.log("异常抛出");

                        hideLoading();
                    }
                })
                .subscribe(new Consumer<UploadResult>() {
                    @Override
                    public void accept(UploadResult uploadResult) throws Exception {
                        // A null result or empty URL counts as a failed upload, and nothing is
                        // submitted.
                        if (uploadResult == null || TextUtils.isEmpty(uploadResult.getUrl())) {
                            Logger.log("0000");
                            hideLoading();
                            showError("上传图片失败");
                            return;
                        }

                        Logger.log(uploadResult.toString());
                        presenter.submitAlbum(albumId,
                                title,
                                uploadResult.getUrl(),
                                etContent.getText().toString(),
                                subCategory == null ? category.getId() : subCategory.getId()

                        );
                    }
                }, error -> Logger.log("error: " + error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop is turned from UCrop's output URI into a file path and shown as the
        // preview in the cover popup. A resultCode of 96 is reported as a crop failure whatever
        // the request code.
        if (resultCode == RESULT_OK && requestCode == 69) {
            String cropCoverPathNew = UriUtils.getPath(this, UCrop.getOutput(data));
            Logger.log("裁剪地址：" + cropCoverPathNew);
            videoEditPopup.showCoverPath(cropCoverPathNew);
        } else if (resultCode == 96) {
            Logger.log("裁剪失败：" + UCrop.getError(data));
            showError("裁剪图片失败");
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops the upload chain, so its main-thread callbacks do not run against a
        // destroyed activity.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public CreateAlbumPresenter createPresenter() {
        // Also stored in the presenter field that the rest of this class calls.
        presenter = new CreateAlbumPresenter(this);
        return presenter;
    }

    @Override
    public void onAlbumInfoLoaded(AlbumVideoInfoEntity h) {
        albumInfo = h;
        emptyView.showContent();
        btCeeateAlbum.setVisibility(View.VISIBLE);
        title = h.getAlbumName();

        ImageLoaderManager.loadSignImage(this, h.getAlbumCover(), thumb, R.mipmap.default_placehoder_min_16_9, (int) getResources().getDimension(R.dimen.qb_px_8));
        tvTitleName.setText(title);
        for (AlbumCategoryEntity category : categories) {
            if (category.getId() == h.getCategoryId()) {
                this.category = category;
                if (h.getSubCategoryId() > 0) {
                    if (!ListUtils.isEmpty(category.getChildren())) {
                        for (AlbumCategoryEntity subCategory : category.getChildren()) {
                            if (subCategory.getId() == h.getSubCategoryId()) {
                                this.subCategory = subCategory;
                            }
                        }
                    }
                }
                break;
            }
        }
        // The field, not the loop variable, is read here, so these views change only when a match
        // was found.
        if (this.category != null) {
            tvClassifyName1.setText(category.getName());
            tvClassifyTitle1.setVisibility(View.GONE);
        }
        if (this.subCategory != null) {
            relatClassifyName2.setVisibility(View.VISIBLE);
            tvClassifyName2.setText(subCategory.getName());
        }
        if (!TextUtils.isEmpty(h.getDes())) {
            etContent.setText(h.getDes());
        }

        // Status 4 shows the rejection reason and the delete/resubmit row in place of the submit
        // button. Status 3 shows an under-review banner and disables the cover, description and
        // both category rows, leaving only delete.
        if (h.getStatus() == 4) {
            linearErrorMessage.setVisibility(View.VISIBLE);
            linearReason.setVisibility(View.VISIBLE);
            tvReason.setText(h.getReason());
            linearErrorEdit.setVisibility(View.VISIBLE);
            btCeeateAlbum.setVisibility(View.GONE);
        } else if (h.getStatus() == 3) {
            linearErrorMessage.setVisibility(View.VISIBLE);
            tvErrorMessage.setText("您创建的专辑正在审核中，请耐心等待");
            linearErrorMessage.setBackgroundColor(getResources().getColor(R.color.color_fff8f1));
            tvErrorMessage.setTextColor(getResources().getColor(R.color.color_E38318));
            imgErrorMessage.setBackgroundResource(R.mipmap.album_under_review);
            btCeeateAlbum.setVisibility(View.GONE);
            linearConterEditImg.setVisibility(View.GONE);
            etContent.setFocusable(false);
            etContent.setEnabled(false);
            relatClassifyName1.setClickable(false);
            relatClassifyName2.setClickable(false);
            btCreateAlbumDelete.setVisibility(View.VISIBLE);

        }
    }

    public SelectCategaryPopupWindow categoryPopup;

    @Override
    public void onCategoriesLoaded(List<AlbumCategoryEntity> categories, boolean isShow) {
        // The album info is requested only while albumInfo is null, so loading categories again
        // after a successful info load does not refetch it.
        this.categories = categories;
        if (albumId > 0 && albumInfo == null) {
            presenter.loadAlbumInfo(albumId);
        }
        // isShow is true only when a tap on the first category row found the list empty, so the
        // picker opens as soon as data arrives.
        if (isShow) {
            showCategoryPicker();
            categoryPopup.setCategories(1, categories);
        }
    }

    /**
     * Builds the popup and its listener once and then only shows it. Callers set the level and
     * list right after this call.
     */
    public void showCategoryPicker() {
        if (categoryPopup == null) {
            categoryPopup = new SelectCategaryPopupWindow(this);
            categoryPopup.setOnSelectCategaryClickListener(new SelectCategaryPopupWindow.OnSelectCategaryClickListener() {
                @Override
                public void onCategorySelected(AlbumCategoryEntity category, int position, int level) {
                    // Picking a top-level category always clears subCategory. The second row
                    // reappears with a placeholder only when the new category has children;
                    // otherwise it is hidden.
                    if (level == 1) {
                        if (!ListUtils.isEmpty(category.getChildren())) {
                            subCategory = null;
                            relatClassifyName2.setVisibility(View.VISIBLE);
                            tvClassifyName2.setText("请选择");
                        } else {
                            subCategory = null;
                            relatClassifyName2.setVisibility(View.GONE);
                        }
                        CreateVideoAlbumActivity.this.category = category;
                        tvClassifyName1.setText(CreateVideoAlbumActivity.this.category.getName());
                        tvClassifyTitle1.setVisibility(View.GONE);
                    } else if (level == 2) {
                        CreateVideoAlbumActivity.this.subCategory = category;
                        tvClassifyName2.setText(CreateVideoAlbumActivity.this.subCategory.getName());
                    }
                }
            });
        }
        categoryPopup.showPopupWindow();
    }

    /**
     * Both delete buttons and both submit buttons share a branch. Submission needs a category and
     * a description, checked in that order, with a toast and early return for the first one
     * missing.
     */
    @OnClick({R.id.bt_ceeate_album, R.id.linear_conter_edit_img, R.id.bt_delete_album, R.id.bt_again_create_album, R.id.bt_create_album_delete, R.id.relat_classify_name_1, R.id.relat_classify_name_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_create_album_delete:
            case R.id.bt_delete_album:
                presenter.deleteAlbum(albumId);
                break;
            case R.id.bt_again_create_album:
            case R.id.bt_ceeate_album:
                if (category == null) {
                    showtoast("请选择视频分类");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showtoast("请输入简介");
                    return;
                }
                // An edited album with no newly picked local cover reuses the stored remote cover
                // URL. Every other case uploads albumPath, which in create mode is the path passed
                // to start.
                if (albumId > 0 && TextUtils.isEmpty(albumPath)) {
                    presenter.submitAlbum(
                            albumId,
                            title,
                            albumInfo.getAlbumCover(),
                            etContent.getText().toString(),
                            subCategory == null ? category.getId() : subCategory.getId()
                    );
                } else {
                    uploadCover(albumPath);
                }
                break;
            case R.id.linear_conter_edit_img:
                // The listener replaces the cover only when a non-empty path comes back, but it
                // always takes the returned title.
                if (videoEditPopup == null) {
                    videoEditPopup = new AddVideoAlbumPopupWindow(this);
                    //封面路径选中回调
                    videoEditPopup.setOnEditClickListener(new AddAudioAlbumPopupWindow.OnEditClickListener() {
                        @Override
                        public void onConfirm(String path, String title) {
                            if (!TextUtils.isEmpty(path)) {
                                albumPath = path;
                                ImageLoaderManager.loadSignImage(CreateVideoAlbumActivity.this, albumPath, thumb, R.mipmap.default_placeholder_min, (int) getResources().getDimension(R.dimen.qb_px_8));
                            }
                            tvTitleName.setText(title);
                            CreateVideoAlbumActivity.this.title = title;
                        }
                    });
                }
                // The preview uses the remote cover URL until a local cover has been picked, and
                // the local path after that.
                if (albumId > 0 && TextUtils.isEmpty(albumPath)) {
                    videoEditPopup.showCoverUrl(albumInfo.getAlbumCover());
                } else {
                    videoEditPopup.showCoverPath(albumPath);
                }
                videoEditPopup.setEditMode(true);
                videoEditPopup.setNextButtonText("保存");
                videoEditPopup.setTitleName("编辑专辑");
                videoEditPopup.setAlbumTitle(tvTitleName.getText().toString());
                videoEditPopup.showPopupWindow();
                break;
            case R.id.relat_classify_name_1:
                // An empty list triggers a load with isShow true, so the picker opens from
                // onCategoriesLoaded instead of here.
                if (ListUtils.isEmpty(categories)) {
                    presenter.loadCategories(true);
                } else {
                    showCategoryPicker();
                    categoryPopup.setCategories(1, categories);
                }


                break;
            case R.id.relat_classify_name_2:
                showCategoryPicker();
                // The second level lists the children of the currently chosen top-level category.
                categoryPopup.setCategories(2, category.getChildren());
                break;
        }
    }


    @Override
    public void onAlbumSubmitSuccess() {
        // albumId picks the message: 0 means a newly created album, anything else an edited one.
        showtoast(albumId == 0 ? "创建成功，请等待审核" : "编辑成功，请等待审核");
        EventBus.getDefault().post(new VideoAlbumUpdateEvent());
        finish();
    }


    @Override
    public void onAlbumInfoLoadFailed() {
        emptyView.showRetry();
    }

    @Override
    public void onCategoriesLoadFailed() {
        emptyView.showRetry();

    }

    @Override
    public void onAlbumDeleteSuccess() {
        showtoast("删除成功");
        EventBus.getDefault().post(new VideoAlbumUpdateEvent());
        finish();
    }

    /**
     * Puts no id extra, so the activity opens in create mode with this title and cover path.
     */
    public static void start(Context context, String title, String albumPath) {
        context.startActivity(new Intent(context, CreateVideoAlbumActivity.class)
                .putExtra("title", title)
                .putExtra("albumPath", albumPath));
    }

    /**
     * Puts no albumPath extra, so edits keep the stored cover until the user picks a new one.
     */
    public static void startForEdit(Context context, int id, int state) {
        context.startActivity(new Intent(context, CreateVideoAlbumActivity.class)
                .putExtra("id", id)
                .putExtra("state", state));
    }
}

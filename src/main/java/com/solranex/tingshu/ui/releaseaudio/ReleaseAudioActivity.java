/*
 * Lets a creator name an audio track, attach it to an album and publish it, either from a newly
 * chosen local file or by editing a track already uploaded. One of three static starters fills the
 * intent, and initView turns its extras into fields and sets up the toolbar actions, the album
 * picker and the rejection panel. Tapping save checks the name, the album and the mp3 extension.
 * It then either probes the local file's duration, size and format, uploads it to object storage
 * and submits the resulting URL, or submits the stored entity directly. audioPath (local file),
 * audioUrl (remote file) and localAudioEntity (metadata) are state shared by the save, audition
 * and upload paths, and the presenter reports back through onCreatorAlbumList and onSaveSuccess.
 */
package com.solranex.tingshu.ui.releaseaudio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.solranex.tingshu.entity.LocalAudioEntity;
import com.solranex.tingshu.entity.LocalVideoDetialsEntity;
import com.solranex.tingshu.event.EditAudioEvent;
import com.solranex.tingshu.oss.TFUploadFile;
import com.solranex.tingshu.ui.audition.AuditionActivity;
import com.solranex.tingshu.ui.selectaudiotype.SelectAudioTypeActivity;
import com.solranex.tingshu.widget.customdialog.SelectAudioAlbumPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BitmapUtils;
import io.reactivex.functions.Consumer;
import unnamed.DurationUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import unnamed.ListUtils;
import unnamed.Logger;
import io.reactivex.Observable;
import unnamed.OssClient;
import unnamed.ReleaseAudioPresenter;
import unnamed.ReleaseAudioView;
import unnamed.ToastUtils;
import unnamed.UploadResult;

public class ReleaseAudioActivity extends BaseActivity<ReleaseAudioPresenter>
        implements ReleaseAudioView {
    @BindView(R.id.toolbar_title) public TextView toolbarTitle;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.et_content) public EditText etContent;
    @BindView(R.id.linear_select_program) public LinearLayout linearSelectProgram;
    @BindView(R.id.tv_program_name) public TextView tvProgramName;
    @BindView(R.id.bt_save) public Button btSave;
    @BindView(R.id.img_program_next)
    public ImageView imgProgramNext;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.toolbar_subtitle_2)
    public TextView toolbarSubtitle2;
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
    @BindView(R.id.tv_selectd_files_name)
    public TextView tvSelectdFilesName;
    @BindView(R.id.linear_selectd_files)
    public LinearLayout linearSelectdFiles;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;

    /**
     * Album id; 0 means no album is chosen yet, and save refuses to proceed until the intent or
     * the album popup sets it.
     */
    public int programId;
    public String programName;
    /**
     * When this is 4, initView shows the error and reason panels filled with the reason extra.
     */
    public int audioState;
    public String reason;
    /**
     * A value above 0 marks the edit of an existing track, whose entity path is then treated as a
     * remote URL rather than a local file.
     */
    public int audioId;
    /**
     * True only when started through startWithLocalAudio; it also gates whether tapping the album
     * row opens the picker.
     */
    public boolean isShareAudio;
    public SelectAudioAlbumPopupWindow albumPopup;
   /**
    * Shared by the re-upload launch and onActivityResult so that the result can be matched to its
    * request.
    */
   public static int  selectAudioRequestCode=223;
    /**
     * Local file still to be uploaded; when it is non-empty, save goes through probing and upload
     * instead of submitting directly.
     */
    public String audioPath;
    /**
     * Remote file URL, set from an edited track's entity or after an upload, and passed to
     * presenter.submit.
     */
    public String audioUrl;
    public String programCover;
    /**
     * Supplies duration, size and format for submission; when it is null, loadAudioMetadata must
     * probe the file first.
     */
    public LocalAudioEntity localAudioEntity;

    /**
     * Only albums with status 2, in the same order as the popup rows, so a popup position indexes
     * straight into this list.
     */
    public List<CreatorAlbumEntity> albums=new ArrayList<>();

    /**
     * Starts with a fixed album; no audioId extra is sent, so initView treats the entity's path as
     * a local file to upload.
     */
    public static void startWithProgram(Context context, int programId, String programName,String programCover, LocalAudioEntity localAudioEntity) {
        context.startActivity(new Intent(context, ReleaseAudioActivity.class)
                .putExtra("programId", programId)
                .putExtra("programName", programName)
                .putExtra("programCover", programCover)
                .putExtra("localAudioEntity",localAudioEntity));
    }

    /**
     * Starts an edit of an existing track; with audioId above 0, initView dereferences
     * localAudioEntity, so a non-null entity must be passed.
     */
    public static void startWithAudioState(Context context, int programId, int audioId, String programName,String programCover, int state, String reason, LocalAudioEntity localAudioEntity) {
        context.startActivity(new Intent(context, ReleaseAudioActivity.class)
                .putExtra("programId", programId)
                .putExtra("audioId", audioId)
                .putExtra("audioState", state)
                .putExtra("reason", reason)
                .putExtra("programName", programName)
                .putExtra("programCover", programCover)
                .putExtra("localAudioEntity",localAudioEntity)

        );
    }

    /**
     * Starts from a shared file with no album, so programId stays 0 and the user must pick one
     * from the popup.
     */
    public static void startWithLocalAudio(Context context, String path,boolean isShareAudio) {
        context.startActivity(new Intent(context, ReleaseAudioActivity.class)
                .putExtra("localAudioPath", path)
                .putExtra("isShareAudio", isShareAudio));
    }

    @Override
    public ReleaseAudioPresenter createPresenter() {
        presenter = new ReleaseAudioPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_audio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("ReleaseAudioActivity-------onNewIntent");

    }

    @Override
    public void initView() {
        Logger.d("onCreate------------ReleaseAudioActivity");
        programName = getIntent().getStringExtra("programName");
        reason = getIntent().getStringExtra("reason");
        programCover = getIntent().getStringExtra("programCover");
        // Each default is the field's current value, which is 0 or false on a new instance, so a
        // missing extra leaves the field at that value.
        programId = getIntent().getIntExtra("programId", programId);
        audioState = getIntent().getIntExtra("audioState", audioState);
        audioId = getIntent().getIntExtra("audioId", audioId);
        isShareAudio = getIntent().getBooleanExtra("isShareAudio", isShareAudio);
        localAudioEntity = (LocalAudioEntity) getIntent().getSerializableExtra("localAudioEntity");
        // A shared file arrives as a plain path, and showing it also stores it in audioPath.
        if (isShareAudio) {
            audioPath = getIntent().getStringExtra("localAudioPath");
            showSelectedFile(audioPath);
        }
        if (audioState == 4) {
            linearErrorMessage.setVisibility(View.VISIBLE);
            linearReason.setVisibility(View.VISIBLE);
            tvReason.setText(reason);
        }
        getToolbarTitle().setText("发布音频");
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setText("重新上传");
        // "Re-upload" opens the type chooser for a result; the chosen file replaces the current
        // one in onActivityResult.
        getSubTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAudioTypeActivity.launchForResult(ReleaseAudioActivity.this, selectAudioRequestCode);
            }
        });
        toolbarSubtitle2.setText("试听");
        toolbarSubtitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the local file when one is chosen, so a freshly picked file can be
                // auditioned before upload; otherwise it plays the remote URL.
                AuditionActivity.launch(ReleaseAudioActivity.this, TextUtils.isEmpty(audioPath) ? audioUrl : audioPath,programCover);
            }
        });
        // An album passed in the intent is locked by making the row unclickable; without one, the
        // label prompts a choice and the album list is requested.
        if (programId > 0) {
            linearSelectProgram.setClickable(false);
            tvProgramName.setText(programName);
        } else {
            tvProgramName.setText("选择专辑");
            imgProgramNext.setVisibility(View.VISIBLE);
            presenter.myAlbumProgramList();
        }
        // For an edit, the entity path is already remote, so it goes to audioUrl and save can
        // submit without uploading; otherwise any entity path is a local file.
        if (audioId > 0) {
            audioUrl = localAudioEntity.getPath();
            etContent.setText(localAudioEntity.getName());
        }else {
            if(localAudioEntity!=null){
                audioPath = localAudioEntity.getPath();
                showSelectedFile(audioPath);

            }

        }

    }


    @Override
    public void initData() {

    }

    /**
     * Appends each album with status 2 to this.albums. An empty input and an input with no such
     * album each end with a toast and no popup. The popup is only built here; it is shown on the
     * next tap of the album row.
     */
    @Override
    public void onCreatorAlbumList(List<CreatorAlbumEntity> albums) {
        if (!ListUtils.isEmpty(albums)) {
            for (CreatorAlbumEntity entity : albums) {
                if (entity.getStatus() == 2) {
                    this.albums.add(entity);
                }
            }
        }else {
            showtoast("您当前还未创建音频专辑，请先创建音频专辑");
            return;
        }
        if (ListUtils.isEmpty(this.albums)) {
            showtoast("您当前还未有审核通过音频专辑");
            return;
        }
        albumPopup = new SelectAudioAlbumPopupWindow(this);
        albumPopup.setOnSortClickListener(new SelectAudioAlbumPopupWindow.OnSortClickListener() {
            @Override
            public void onSortClick(int position) {
                // The clicked position indexes this.albums, so the id, name and cover all come
                // from the same album entry.
                programId = (ReleaseAudioActivity.this.albums.get(position).getId());
                tvProgramName.setText(ReleaseAudioActivity.this.albums.get(position).getName());
                programCover=(ReleaseAudioActivity.this.albums.get(position).getCover());
            }
        });
        albumPopup.setData(this.albums);
    }

    @Override
    public void onCreatorAlbumListError() {

    }


    /**
     * Also overwrites audioPath, so every caller that shows a file makes it the file to upload.
     */
    public void showSelectedFile(String path) {
        audioPath = path;
        if (linearSelectdFiles.getVisibility() == View.GONE) {
            linearSelectdFiles.setVisibility(View.VISIBLE);
        }
        tvSelectdFilesName.setText(BitmapUtils.getFileName(path));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectAudioRequestCode) {  //读取本地文件

            // On success, data is read without a null check. Clearing audioUrl means that a later
            // save uploads the new file instead of resubmitting the old remote one.
            if (resultCode == RESULT_OK) {
                localAudioEntity = (LocalAudioEntity) data.getSerializableExtra("localAudioEntity");

                audioPath = localAudioEntity.getPath();
                audioUrl=null;
                showSelectedFile(audioPath);
            }
        }

    }

    //剪辑音频提交
    public void submitAudio(){
        //发布音频
        presenter.submit(programId, audioId, etContent.getText().toString(), audioUrl, localAudioEntity.getDuration(), (int) localAudioEntity.getSize(), localAudioEntity.getAudioFormat().toLowerCase());
    }
    //上传到阿里云
    public void  uploadAudio(String filePath) {
        File file=new File(filePath);
        Logger.d("音频开始上传");
        // Shows loading here; the failure paths below hide it, while the success path leaves it to
        // the submission that follows.
        showLoading();

        // subscribeOn puts the map, which does network work, on the io scheduler, and observeOn
        // delivers the result and errors on the main thread where the views are touched.
        Observable.just(filePath)
                .map(new Function<String, UploadResult>() {
                    @Override
                    public UploadResult apply(String connection) throws Exception {
                        OssClient client = OssClient.getInstance(ReleaseAudioActivity.this);
                        // TFUploadFile derives the remote key from the local path and the
                        // "app/android" prefix; the same key is used for the existence check, the
                        // upload and the URL.
                        TFUploadFile uploadFile= new com.solranex.tingshu.oss.TFUploadFile( connection, "app/android");
                        Logger.d((Thread.currentThread() == Looper.getMainLooper().getThread()) + "");
                        try {
                            // An object already stored under the key is not uploaded again, and
                            // its URL is still returned so that submission proceeds.
                            if (!client.doesExist(uploadFile.getRemoteKey())) {
                                // Normal upload
                                client.upload(uploadFile.getRemoteKey(), uploadFile.getLocalPath());
                            }else {
                                Logger.d("已经存在");
                            }
                            // The public URL is the fixed media host followed by the remote key;
                            // the format has only a string slot, so the locale does not change the
                            // result.
                            String url = String.format(Locale.CHINESE, "https://media-bucket.example/%s", uploadFile.getRemoteKey());
                            return new UploadResult(connection, url, uploadFile.getRemoteKey());
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                            return new UploadResult();
                        }
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError("上传音频失败");
                        Logger.d("异常抛出");
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<UploadResult>() {
                    @Override
                    public void accept(UploadResult uploadResult) throws Exception {
                        // audioUrl must be stored before submitAudio, because submitAudio reads it
                        // as the track's URL.
                        if (uploadResult!=null && !TextUtils.isEmpty(uploadResult.getUrl())) {
                            Logger.d(uploadResult.toString());
                            //数据传给后台
                            setAudioUrl(ReleaseAudioActivity.this, uploadResult.getUrl());
                            submitAudio();
                        }else {
                            Logger.d("0000");
                            hideLoading();
                            showError("上传音频失败");
                        }

                    }
                }, error -> Logger.d("error: " + error));
    }

    /**
     * Posting EditAudioEvent lets subscribers refresh their track lists before this screen closes.
     */
    @Override
    public void onSaveSuccess() {
                 showtoast( "保存成功，请等待审核");
                EventBus.getDefault().post( new EditAudioEvent());
                this.finish();

    }

    /**
     * Works in two passes. With no entity, it probes the file and stores the metadata, then calls
     * itself again; that second call finds the entity and uploads. An existing entity, from the
     * intent or the type chooser, skips probing.
     */
    public void loadAudioMetadata() {
        if (localAudioEntity==null) {
            showLoading();
           Observable.just(audioPath)
                    .map(url -> {
                        LocalVideoDetialsEntity localVideoDetialsEntity = new LocalVideoDetialsEntity();
                        MediaMetadataRetriever mmRetriever = new MediaMetadataRetriever();
                        int duration;
                        try {
                            // The duration key yields milliseconds as a string; integer division
                            // gives whole seconds, for example "185400" becomes 185.
                            mmRetriever.setDataSource(url);
                            //时长
                            duration = (int) (Long.valueOf(mmRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                        } finally {
                            mmRetriever.release();
                        }

                        // The format comes from the file extension and the size from
                        // FileUtils.getSize with argument 2; both read the path again through the
                        // static accessor.
                        String videoFormat= BitmapUtils.getExtension(getAudioPath(ReleaseAudioActivity.this));
                        localVideoDetialsEntity.setDuration(duration);
                        localVideoDetialsEntity.setVideoFormat(videoFormat);
                        localVideoDetialsEntity.setVideoSize((int)  FileUtils.getSize(getAudioPath(ReleaseAudioActivity.this),2));
                        Logger.d(localVideoDetialsEntity.toString());
                        return localVideoDetialsEntity;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showError("操作异常");
                            Logger.d("异常抛出");
                            hideLoading();
                        }
                    })
                    .subscribe(new Consumer<LocalVideoDetialsEntity>() {
                        @Override
                        public void accept(LocalVideoDetialsEntity localVideoDetialsEntity) throws Exception {
                            Logger.d(new Gson().toJson(localVideoDetialsEntity));
                            // A duration that DurationUtils rejects stops the flow with a toast
                            // and no upload.
                            if (!DurationUtils.isDurationAllowed(localVideoDetialsEntity.getDuration())) {
                                hideLoading();
                                ToastUtils.show(ReleaseAudioActivity.this,
                                        getString(R.string.audio_time_does_not_match));
                                return;
                            }
                            if (!DurationUtils.isDurationAllowed(localVideoDetialsEntity.getDuration())) {
                                ToastUtils.show(ReleaseAudioActivity.this,
                                        getString(R.string.audio_time_does_not_match));
                                return;
                            }
                            // The entity is created here if it is still missing, so the recursive
                            // call below takes the upload branch instead of probing again.
                            if(ReleaseAudioActivity.this.localAudioEntity==null){
                                ReleaseAudioActivity.this.localAudioEntity = new LocalAudioEntity();
                            }
                            ReleaseAudioActivity.this.localAudioEntity.setDuration(localVideoDetialsEntity.getDuration());
                            ReleaseAudioActivity.this.localAudioEntity.setSize(localVideoDetialsEntity.getVideoSize());
                            ReleaseAudioActivity.this.localAudioEntity.setAudioFormat(localVideoDetialsEntity.getVideoFormat());
                            loadAudioMetadata();
                        }
                    }, error -> Logger.d("error: " + error));
        }else {
            // Uploads with the entity's own duration, size and format, which submitAudio later
            // sends.
            uploadAudio(audioPath);
        }

    }

    @OnClick({R.id.bt_save, R.id.linear_select_program})
    public void onClick(View view) {
        switch (view.getId()) {
            // The album row does nothing unless the file was shared in. On the first tap with no
            // albums loaded it fetches them; later taps show the popup built from that list.
            case R.id.linear_select_program:
                if (!isShareAudio) {
                    return;
                }
                if (ListUtils.isEmpty(albums)) {
                    presenter.myAlbumProgramList();
                } else {
                    albumPopup.show();
                }
                break;
            case R.id.bt_save:
                // The checks run in order: name, album, then file; each failure toasts and stops.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showtoast( "请输入音频名称");
                    return;
                }
                if (programId == 0) {
                    showtoast( "请选择所属专辑");
                    return;
                }
                //判断文件格式
                if(!TextUtils.isEmpty(audioPath)&&!"mp3".equals(BitmapUtils.getExtension(audioPath))){
                    showtoast( "音频格式不符合要求，请选择mp3格式");
                    return;
                }
                 //上传阿里云音源
                if(!TextUtils.isEmpty(audioPath)){
                    loadAudioMetadata();
                }else if (localAudioEntity == null) {
                    showtoast( "请选择音频文件");
                }else {
                    submitAudio();
                }
                break;
            default:
        }
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setCoverPath(String coverPath) {
        this.programCover = coverPath;
    }

    public void setLocalAudioEntity(LocalAudioEntity localAudioEntity) {
        this.localAudioEntity = localAudioEntity;
    }

    /**
     * Static accessors that read or write the given activity's fields; each setter returns the
     * value it has just stored.
     */
    public static String getAudioPath(ReleaseAudioActivity activity) {
        return activity.audioPath;
    }
    public static String getAudioUrl(ReleaseAudioActivity activity) {
        return activity.audioUrl;
    }

    public static String setAudioUrl(ReleaseAudioActivity activity,String args) {
        activity.audioUrl=args;
        return activity.audioUrl;
    }

    public static LocalAudioEntity setLocalAudioEntity(ReleaseAudioActivity activity,LocalAudioEntity args) {
        activity.localAudioEntity=args;
        return activity.localAudioEntity;
    }
    public static String setProgramCover(ReleaseAudioActivity activity,String args) {
        activity.programCover=args;
        return activity.programCover;
    }

    public static String getProgramCover(ReleaseAudioActivity activity) {
        return activity.programCover;
    }

    public static int setProgramId(ReleaseAudioActivity activity,int args) {
        activity.programId=args;
        return activity.programId;
    }

    public static List getAlbums(ReleaseAudioActivity activity) {
        return activity.albums;
    }

    public static LocalAudioEntity getLocalAudioEntity(ReleaseAudioActivity activity) {
        return activity.localAudioEntity;
    }

}

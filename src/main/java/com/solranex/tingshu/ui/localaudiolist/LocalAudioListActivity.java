/*
 * Lets the user pick a local audio file, either from a list loaded from the device or from the
 * system content picker. The chosen file is then either returned to the calling activity or passed
 * to ReleaseAudioActivity for a program. initView reads the launch extras written by
 * startForResult or startForProgram. initData builds the list and requests storage permission, and
 * loadLocalAudios runs only once that permission is granted. A list tap and a picked file both
 * pass the same duration check before branching on isForResult. The picker path runs through
 * onActivityResult and parseAudioFile, which reads the file's metadata in an Rx chain and delivers
 * the result on the main thread. An EditAudioEvent closes the screen.
 */
package com.solranex.tingshu.ui.localaudiolist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.LocalAudioEntity;
import com.solranex.tingshu.entity.LocalVideoDetialsEntity;
import com.solranex.tingshu.event.EditAudioEvent;
import com.solranex.tingshu.ui.releaseaudio.ReleaseAudioActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.BitmapUtils;
import io.reactivex.functions.Consumer;
import unnamed.DurationUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileSizeUtils;
import io.reactivex.functions.Function;
import com.google.gson.Gson;
import unnamed.LocalAudioAdapter;
import unnamed.LocalAudioLoader;
import unnamed.Logger;
import io.reactivex.Observable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UriUtils;

public class LocalAudioListActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.bt_select_audio)
    public Button btSelectAudio;

    @Override
    public void initData() {
        // The adapter must exist before the permission result can call loadLocalAudios, which
        // fills it.
        adapter = new LocalAudioAdapter(R.layout.item_local_audiio);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        requestStoragePermission();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rejects the tap when DurationUtils refuses the item's duration, before any
                // format check.
                if(!DurationUtils.isDurationAllowed(LocalAudioListActivity.this.adapter.getItem(position).getDuration())){
                    ToastUtils.show(LocalAudioListActivity.this,getString(R.string.audio_time_does_not_match));
                    return;
                }

                // The mp3 check only runs when the item has a path; an item with an empty path
                // skips it.
                if (!TextUtils.isEmpty(LocalAudioListActivity.this.adapter.getItem(position).getPath())){
                    if(!"mp3".equals( BitmapUtils.getFileExtension(LocalAudioListActivity.this.adapter.getItem(position).getPath()))){
                        ToastUtils.show(LocalAudioListActivity.this,getString(R.string.the_audio_format_does_not_conform));
                        return;
                    }
                }
                // When launched by startForResult, the chosen entity goes back as the
                // localAudioEntity extra. Otherwise the program fields from startForProgram are
                // forwarded to ReleaseAudioActivity.
                if(isForResult){
                    Intent intent = new Intent();
                    intent.putExtra("localAudioEntity",LocalAudioListActivity.this.adapter.getItem(position));
                    setResult(Activity.RESULT_OK,intent);
                    LocalAudioListActivity.this.finish();
                }else {
                    ReleaseAudioActivity.startWithProgram(LocalAudioListActivity.this,programId,programName, programCover,LocalAudioListActivity.this.adapter.getItem(position));
                }
            }
        });
    }

    public LocalAudioAdapter adapter;
    /**
     * Set from the isForResult extra in initView; false when the extra is absent.
     */
    public boolean isForResult;

    /**
     * Program data forwarded to ReleaseAudioActivity; after a startForResult launch, programId
     * stays 0 and the strings stay null.
     */
    public int  programId;
    public String programName;
    public String programCover;

    public void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both storage permissions are requested together. The list loads only when the emitted
        // Boolean is true, so a denial leaves it empty.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            loadLocalAudios();
                        }
                    }
                });
    }


    public final void loadLocalAudios() {
        showLoading();
        // The empty string only triggers the chain, and map does the loading through
        // LocalAudioLoader. Results are observed on the main thread so the adapter and the loading
        // UI can be updated.
        Observable.just("").map(new Function<String, List<LocalAudioEntity>>() {
            @Override
            public List<LocalAudioEntity> apply(String s) throws Exception {

                return LocalAudioLoader.getInstance(LocalAudioListActivity.this).loadAudios();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, shows a message and hides the loading indicator started
                        // above.
                        showError("获取音频失败");
                        Logger.log("异常抛出");
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<List<LocalAudioEntity>>() {
                    @Override
                    public void accept(List<LocalAudioEntity> localVideoDetialsEntities) throws Exception {
                        // Hides the loading indicator, logs the list as JSON and passes it to the
                        // adapter.
                        hideLoading();
                        Gson gson = new Gson();
                        Logger.log(gson.toJson(localVideoDetialsEntities));
                        adapter.setNewData(localVideoDetialsEntities);

                    }
                }, error -> Logger.log("error: " + error));
    }
    /**
     * Closes this picker on the main thread when an EditAudioEvent is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAudio(EditAudioEvent event){
        finish();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The current field values serve as defaults, so missing extras leave false and 0.
        isForResult = getIntent().getBooleanExtra("isForResult",isForResult);
        programId = getIntent().getIntExtra("programId",programId);
        programName = getIntent().getStringExtra("programName");
        programCover = getIntent().getStringExtra("programCover");

        getToolbarTitle().setText("选择音频");
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_audio_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * context must be an Activity, or the cast throws. The caller receives the pick through its
     * onActivityResult under the given requestCode.
     */
    public static void startForResult(Context context,int requestCode) {
        ((Activity)context).startActivityForResult(new Intent(context,LocalAudioListActivity.class)
                .putExtra("isForResult",true),requestCode);
    }
    public static void startForProgram(Context context,int programId,String programName,String programCover) {
        context.startActivity(new Intent(context,LocalAudioListActivity.class)
                .putExtra("programId",programId)
                .putExtra("programName",programName)
                .putExtra("programCover",programCover));
    }

    /**
     * Builds a LocalAudioEntity for the file at data, then applies the same duration check and
     * result-or-release branch as a list tap.
     */
    public void parseAudioFile(String data) {

        showLoading();
        Observable.just(data).map(new Function<String, LocalAudioEntity>() {
            @Override
            public LocalAudioEntity apply(final String s) throws Exception {
                LocalVideoDetialsEntity detialsEntity = new LocalVideoDetialsEntity();
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                int duration;
                try {
                    metadataRetriever.setDataSource(s);
                    // The metadata duration is in milliseconds and is cut to whole seconds, so 185400
                    // gives 185. A missing duration makes Long.valueOf throw, which ends in the error
                    // consumer.
                    duration = (int) (Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                } catch (Exception e) {
                    metadataRetriever.release();
                    throw e;
                }
                String mimeType =  metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                Logger.log(mimeType);
                    if(!TextUtils.isEmpty(mimeType)){
                        if(mimeType.indexOf("/")>0){
                            mimeType.substring(mimeType.indexOf("/")+1,mimeType.length());
                        }
                    }

                // Released before the entity is built, so the retriever's native resources are not
                // held past this call.
                metadataRetriever.release();
                int size = (int) FileSizeUtils.getFileSize(s,2);
                LocalAudioEntity audioEntity = new LocalAudioEntity("",s,"","",(int) size,duration,
                        BitmapUtils.getFileExtension(s));
                Logger.log(detialsEntity.toString());
                return audioEntity;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError("操作异常");
                        Logger.log("异常抛出");
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<LocalAudioEntity>() {
                    @Override
                    public void accept(LocalAudioEntity s) throws Exception {
                        Gson gson = new Gson();
                        Logger.log(gson.toJson(s));
                        hideLoading();

                        // A rejected duration shows a toast and neither returns a result nor opens
                        // the release screen.
                        if (!DurationUtils.isDurationAllowed(s.getDuration())) {
                            ToastUtils.show(LocalAudioListActivity.this, getString(R.string.audio_time_does_not_match));
                            return;
                        }

                        if (isForResult) {
                            Intent intent = new Intent();
                            intent.putExtra("localAudioEntity", s);
                            setResult(Activity.RESULT_OK, intent);
                            hideLoading();
                            LocalAudioListActivity.this.finish();
                        } else {
                            ReleaseAudioActivity.startWithProgram(LocalAudioListActivity.this, programId, programName, programCover, s);
                        }
                    }
                }, error -> Logger.log("error: " + error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code onClick uses for the system picker.
        if(requestCode == 23 && resultCode == Activity.RESULT_OK) {
            String mUrl = UriUtils.getPath(this,data.getData());
            // A path that is empty or has the mp3 extension goes to parseAudioFile; any other
            // extension gets the format toast.
            if (!TextUtils.isEmpty(mUrl) && "mp3".equals(BitmapUtils.getFileExtension(mUrl))) {
                parseAudioFile(mUrl);
                Logger.log(mUrl);
            } else {
                ToastUtils.show(this, getString(R.string.the_audio_format_does_not_conform));
            }
        }
    }

    @OnClick(R.id.bt_select_audio)
    public void onClick() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,"audio/*"); // 选择音频
        try {
            startActivityForResult(i, 23);
        } catch (Exception ex) {
        }
    }
}

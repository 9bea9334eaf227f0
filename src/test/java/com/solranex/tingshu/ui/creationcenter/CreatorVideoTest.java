/*
 * End-to-end Robolectric tests for the video side of the creation centre. Each test starts a local
 * server, drives the real screens from album list to album details, cover selection, release and
 * preview, and then reads the saved result back through ApiClient. Each screen is reached with
 * AppRunner.followTo, and any asynchronous load is awaited with AppRunner.waitFor before its views
 * are touched. The second and third tests seed their album and videos through the API inside
 * openCentre's callback. The shared app field is set in setUp and gives the file and image helpers
 * their cache directory.
 */
package com.solranex.tingshu.ui.creationcenter;

import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.click;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.clickItem;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.crop;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.get;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.indexOf;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.mine;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.openCentre;
import static com.solranex.tingshu.ui.creationcenter.CreatorAudioTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.solranex.tingshu.frament.myvideoalbum.MyVideoAlbumFragment;
import com.solranex.tingshu.ui.createvideoalbum.CreateVideoAlbumActivity;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.ui.myvideoalbumdetails.MyVideoAlbumDetailsActivity;
import com.solranex.tingshu.frament.myvideoalbumcatalogue.MyVideoAlbumCatalogueFragment;
import com.solranex.tingshu.ui.releasevideo.ReleaseVideoActivity;
import com.solranex.tingshu.ui.selectvideocover.SelectVideoCoverActivity;
import com.solranex.tingshu.ui.videopreview.VideoPreviewActivity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import unnamed.ApiClient;

/** The creator centre for video: albums, an album's videos, releasing a video. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreatorVideoTest {

    /**
     * Set fresh in setUp before each test; file and image write their inputs under its cache
     * directory.
     */
    private Application app;

    @Before
    public void setUp() {
        // The server is started before each test, so every ApiClient call and every uploaded URL
        // points at 127.0.0.1.
        AppRunner.startServer();
        app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application so code that checks storage or camera permissions
        // finds them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Test
    public void createAVideoAlbumWithCategoryAndCoverThenDeleteIt() throws Exception {
        CreationCenterActivity centre = openCentre();
        MyVideoAlbumFragment albums = centre.videoAlbumFragment;
        // The first load is done once the adapter exists and either the list or the empty view is
        // shown, whichever the account's albums produce.
        assertTrue(AppRunner.waitFor(() -> albums.myVideoAlbumAdapter != null && albums.emptyView != null
                && (albums.recylerList.isShown() || albums.emptyView.isShown()), 10000));

        // The suffix of up to five digits gives each run its own name, so filtering mine(1) by
        // name finds this run's album.
        String name = "八段锦跟练" + System.nanoTime() % 100000;
        click(albums.linearAddVideoAlbum);
        assertTrue(albums.addVideoAlbumPopupWindow.isShowing());
        click(albums.addVideoAlbumPopupWindow.relatAddVideoAlbum);
        // A 320x240 PNG stands in for the picked cover; crop then accepts it for the popup.
        pick(centre, image(320, 240));
        crop(centre);
        // The edit-image area being shown confirms the cropped cover reached the popup before the
        // title is set.
        assertEquals(View.VISIBLE, albums.addVideoAlbumPopupWindow.linearConterEditImg.getVisibility());
        albums.addVideoAlbumPopupWindow.etTitle.setText(name);
        click(albums.addVideoAlbumPopupWindow.btNext);

        CreateVideoAlbumActivity create = AppRunner.followTo(centre, CreateVideoAlbumActivity.class, 5000);
        assertEquals(name, create.tvTitleName.getText().toString());
        create.etContent.setText("每日跟练");
        click(create.btCeeateAlbum);                                            // no category yet: stays
        assertTrue(!create.isFinishing());
        // Categories arrive asynchronously; the popup is opened only after the list is filled.
        assertTrue(AppRunner.waitFor(() -> !create.categories.isEmpty(), 10000));
        click(create.relatClassifyName1);
        assertTrue(create.categoryPopup.isShowing());
        clickItem(create.categoryPopup.recylerList, 1, 0);                     // 八段锦, which has sub-categories
        assertEquals(View.VISIBLE, create.relatClassifyName2.getVisibility());
        click(create.relatClassifyName2);
        clickItem(create.categoryPopup.recylerList, 1, 0);                     // 进阶
        click(create.btCeeateAlbum);
        assertTrue(AppRunner.waitFor(create::isFinishing, 15000));

        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(albums.recylerList).contains(name), 10000));
        CreatorAlbumEntity made = mine(1).stream().filter(a -> a.getName().equals(name)).findFirst().get();
        AlbumVideoInfoEntity info = ApiClient.getInstance().getApiService().getAlbumInfo(made.getId()).blockingFirst().getData();
        // The server must hold the category and sub-category ids of the two rows picked above.
        assertEquals(11, info.getCategoryId());
        assertEquals(13, info.getSubCategoryId());
        // The cover must have been uploaded to the local server under /app/android/ as a .jpg; the
        // URL is the failure message, and get fetches it to show the file is not empty.
        assertTrue(info.getAlbumCover(), info.getAlbumCover().matches("http://127\\.0\\.0\\.1:\\d+/app/android/\\w+\\.jpg"));
        assertTrue(info.getAlbumCover(), get(info.getAlbumCover()).length > 0);

        // The row is found by name, because other albums may already exist, and its more button is
        // clicked.
        clickItem(albums.recylerList, indexOf(albums.myVideoAlbumAdapter.getData(), name), com.solranex.tingshu.R.id.linear_more);
        assertTrue(albums.editAlbumPopupWindow.isShowing());
        click(albums.editAlbumPopupWindow.getDeleteView());
        // The whole fragment view is searched, so the name must be gone from the empty view state
        // as well as from the list.
        assertTrue(AppRunner.waitFor(() -> !AppRunner.visibleTexts(albums.getView()).contains(name), 10000));
        // Deletion is checked on the server by id, not only on screen.
        assertTrue(mine(1).stream().noneMatch(a -> a.getId() == made.getId()));
    }

    @Test
    public void releaseAVideoWithAFrameCoverSwappedForACroppedPhoto() throws Exception {
        String album = "太极精讲" + System.nanoTime() % 100000;
        // A one-element array lets the seeding lambda hand the new album id back to the test.
        int[] id = new int[1];
        CreationCenterActivity centre = openCentre(() -> {
            // Seeds the album directly through the API with category 10, so the test starts at its
            // details screen.
            ApiClient.getInstance().getApiService().saveAlbum(0, album, "media/img/cover3.png", "名家精讲", 10).blockingFirst();
            id[0] = mine(1).stream().filter(a -> a.getName().equals(album)).findFirst().get().getId();
            CreatorAudioTest.review(1, id[0], 2, "");
        });
        MyVideoAlbumFragment albums = centre.videoAlbumFragment;
        // The seeded album appears only after the list reloads; its index is looked up once it is
        // in the adapter data.
        assertTrue(AppRunner.waitFor(() -> albums.myVideoAlbumAdapter != null && indexOf(albums.myVideoAlbumAdapter.getData(), album) >= 0, 10000));
        clickItem(albums.recylerList, indexOf(albums.myVideoAlbumAdapter.getData(), album), 0);
        MyVideoAlbumDetailsActivity details = AppRunner.followTo(centre, MyVideoAlbumDetailsActivity.class, 5000);
        // Album info and the catalogue fragment's view load separately, and the title and add
        // button need both.
        assertTrue(AppRunner.waitFor(() -> details.getAlbumInfo() != null && details.catalogueFragment.getView() != null, 10000));
        assertEquals(album, details.tvTitleName.getText().toString());

        // a video from the picker, as the device's media framework describes it
        File mp4 = file("lesson.mp4", 64 * 1024);
        // Metadata is registered against the file's own path, so any MediaMetadataRetriever opened
        // on that path reads these values: 65432 ms, 1920x1080 and a rotation of 90.
        DataSource source = DataSource.toDataSource(mp4.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "65432");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        // A 192x108 frame at time 0 is what the cover screen offers as the first frame.
        Bitmap frame = Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff884422);
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        // Maps the .mp4 extension so a MIME lookup from the file name resolves to video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");

        click(details.catalogueFragment.linearAddVideoAlbum);
        pick(details, mp4);
        SelectVideoCoverActivity cover = AppRunner.followTo(details, SelectVideoCoverActivity.class, 5000);
        Dialog[] confirm = new Dialog[1];
        // The confirm dialog is captured in the array while waiting, so its save button can be
        // clicked afterwards.
        assertTrue(AppRunner.waitFor(() -> (confirm[0] = AppRunner.latestDialog()) != null && confirm[0].isShowing()
                && confirm[0].findViewById(R.id.bt_save) != null, 10000));   // the first frame, to confirm
        click(confirm[0].findViewById(R.id.bt_save));
        crop(cover);
        // Cropping the confirmed frame must leave a screenshot path, which is later handed to the
        // release screen.
        assertTrue(cover.screenshotFragment.getVideoScreenshotPath() != null);
        // The toolbar subtitle is the screen's confirm action; it opens the release screen.
        click(cover.toolbarSubtitle);
        ReleaseVideoActivity release = AppRunner.followTo(cover, ReleaseVideoActivity.class, 5000);
        assertEquals(album, release.tvAlbumName.getText().toString());
        // The cover path must pass unchanged from the cover screen to the release screen.
        assertEquals(cover.screenshotFragment.getVideoScreenshotPath(), release.localCoverPath);

        // the cover previews the picked video
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(65432, 50));
        click(release.imgThumb);
        VideoPreviewActivity preview = AppRunner.followTo(release, VideoPreviewActivity.class, 5000);
        // The preview plays the local file, not an uploaded URL.
        assertEquals(mp4.getAbsolutePath(), preview.videoUrl);
        click(preview.prepareView.findViewById(R.id.status_btn));                // on mobile data the player asks first
        assertTrue(AppRunner.waitFor(() -> preview.videoView.isPlaying(), 10000));

        // the cover is chosen again, from a cropped album photo
        click(release.btAgainCover);
        SelectVideoCoverActivity again = AppRunner.followTo(release, SelectVideoCoverActivity.class, 5000);
        // Page 1 of the pager is the photo-album tab, whose select button opens the image picker.
        again.viewpager.setCurrentItem(1);
        click(again.photoAlbumFragment.linearSelectImg);
        pick(again, image(640, 360));
        crop(again);
        click(again.toolbarSubtitle);
        assertTrue(again.isFinishing());
        // Robolectric does not route an activity result back on its own, so the finished screen's
        // result is passed to the release screen by hand.
        shadowOf(release).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The photo path is read after the result is delivered, and the release screen must now
        // hold it instead of the frame.
        String photo = again.photoAlbumFragment.getVideoPhotoPath();
        assertEquals(photo, release.localCoverPath);
        release.etContent.setText("揽雀尾");
        click(release.btSave);
        // A longer wait covers the upload of both the video and its cover.
        assertTrue(AppRunner.waitFor(release::isFinishing, 20000));

        // The new video is found by the name typed above among the album's videos on the server.
        VideoDetailsEntity.VideoListBean made = ApiClient.getInstance().getApiService().getAlbumInfo(id[0]).blockingFirst().getData()
                .videoList.stream().filter(v -> "揽雀尾".equals(v.getVideoName())).findFirst().get();
        assertTrue(made.getVideoUrl(), made.getVideoUrl().matches("http://127\\.0\\.0\\.1:\\d+/app/android/\\w+\\.mp4"));
        // The full 64 KiB must have been uploaded, not a truncated file.
        assertEquals(64 * 1024, get(made.getVideoUrl()).length);
        assertTrue(made.getVideoCover(), made.getVideoCover().matches("http://127\\.0\\.0\\.1:\\d+/app/android/\\w+\\.jpg"));
        // The served cover must match the cropped photo byte for byte, showing that the swapped
        // cover replaced the frame.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(photo).toPath()), get(made.getVideoCover())));
        // The duration is stored in whole seconds: 65432 ms gives 65.
        assertEquals(65, made.getDuration());
        assertEquals(1080, made.getWidth());                                     // rotated 90°: as played
        assertTrue(cover.isFinishing());                                          // the cover screen closes on EditVideoEvent
    }

    @Test
    public void theCatalogueSortsDeletesAndEditsAnAlbumsVideos() throws Exception {
        String album = "五禽戏" + System.nanoTime() % 100000;
        int[] id = new int[1];
        // Seeds an album with three videos, each passed through review, so the catalogue opens
        // with a known list.
        CreationCenterActivity centre = openCentre(() -> {
            ApiClient.getInstance().getApiService().saveAlbum(0, album, "media/img/cover3.png", "五禽戏分解", 10).blockingFirst();
            id[0] = mine(1).stream().filter(a -> a.getName().equals(album)).findFirst().get().getId();
            CreatorAudioTest.review(1, id[0], 2, "");
            for (String v : new String[]{"虎戏", "鹿戏", "熊戏"}) {
                // Every video shares one file and cover, so they differ only by name and insertion
                // order.
                ApiClient.getInstance().getApiService().saveVideo(id[0], 0, v, "media/video/v1.mp4", "media/img/cover3.png", 60, 1024, "mp4", 1280, 720).blockingFirst();
            }
            for (VideoDetailsEntity.VideoListBean v : videos(id[0])) CreatorAudioTest.review(4, v.getId(), 2, "");
        });
        MyVideoAlbumFragment albums = centre.videoAlbumFragment;
        assertTrue(AppRunner.waitFor(() -> albums.myVideoAlbumAdapter != null && indexOf(albums.myVideoAlbumAdapter.getData(), album) >= 0, 10000));
        clickItem(albums.recylerList, indexOf(albums.myVideoAlbumAdapter.getData(), album), 0);
        MyVideoAlbumDetailsActivity details = AppRunner.followTo(centre, MyVideoAlbumDetailsActivity.class, 5000);
        MyVideoAlbumCatalogueFragment list = details.catalogueFragment;
        // The catalogue starts in insertion order, which the sort step below changes.
        assertTrue(AppRunner.waitFor(() -> list.myVideoAlbumitemAdapter != null
                && names(list.myVideoAlbumitemAdapter.getData()).equals(java.util.List.of("虎戏", "鹿戏", "熊戏")), 10000));

        clickItem(list.recylerList, 2, R.id.linear_more);                        // 熊戏 to the first place
        click(list.editAlbumPopupWindow.getSortView());
        // Option 0 is the first place; the expected order after confirming is 熊戏, 虎戏, 鹿戏.
        list.sortPopupWindow.options1.setCurrentItem(0);
        click(list.sortPopupWindow.tvConfirm);
        assertTrue(AppRunner.waitFor(() -> names(list.myVideoAlbumitemAdapter.getData()).equals(java.util.List.of("熊戏", "虎戏", "鹿戏")), 10000));
        // The new order must also be what the server returns, not only what the adapter shows.
        assertEquals(java.util.List.of("熊戏", "虎戏", "鹿戏"), names(videos(id[0])));

        // After the sort, index 1 is 虎戏.
        clickItem(list.recylerList, 1, R.id.linear_more);                        // 虎戏 is deleted
        click(list.editAlbumPopupWindow.getDeleteView());
        assertTrue(AppRunner.waitFor(() -> names(list.myVideoAlbumitemAdapter.getData()).equals(java.util.List.of("熊戏", "鹿戏")), 10000));
        assertEquals(java.util.List.of("熊戏", "鹿戏"), names(videos(id[0])));

        clickItem(list.recylerList, 0, R.id.linear_more);                        // 熊戏 is renamed, its files kept
        click(list.editAlbumPopupWindow.getEditView());
        ReleaseVideoActivity edit = AppRunner.followTo(details, ReleaseVideoActivity.class, 5000);
        assertEquals("熊戏", edit.etContent.getText().toString());
        edit.etContent.setText("熊戏（完整版）");
        click(edit.btSave);
        assertTrue(AppRunner.waitFor(edit::isFinishing, 10000));
        // Index 0 is still 熊戏 after the sort, so the rename lands on the first video.
        VideoDetailsEntity.VideoListBean renamed = videos(id[0]).get(0);
        assertEquals("熊戏（完整版）", renamed.getVideoName());
        // Editing only the name must keep the seeded file path.
        assertTrue(renamed.getVideoUrl().endsWith("/media/video/v1.mp4"));

        // back in the album list, the album is renamed through its cover panel, its cover and category kept
        clickItem(albums.recylerList, indexOf(albums.myVideoAlbumAdapter.getData(), album), R.id.linear_more);
        click(albums.editAlbumPopupWindow.getEditView());
        CreateVideoAlbumActivity albumEdit = AppRunner.followTo(centre, CreateVideoAlbumActivity.class, 5000);
        // The album form fills its fields only after albumInfo loads; the description is checked
        // once it is there.
        assertTrue(AppRunner.waitFor(() -> albumEdit.albumInfo != null, 10000));
        assertEquals("五禽戏分解", albumEdit.etContent.getText().toString());
        // The cover panel opens a popup that holds the album title.
        click(albumEdit.linearConterEditImg);
        albumEdit.videoEditPopup.etTitle.setText(album + "全集");
        click(albumEdit.videoEditPopup.btNext);
        click(albumEdit.btCeeateAlbum);
        assertTrue(AppRunner.waitFor(albumEdit::isFinishing, 10000));
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(albums.recylerList).contains(album + "全集"), 10000));
        AlbumVideoInfoEntity info = ApiClient.getInstance().getApiService().getAlbumInfo(id[0]).blockingFirst().getData();
        assertEquals(album + "全集", info.getAlbumName());
        // The 10 passed to saveAlbum in the seed must survive the rename as the category id.
        assertEquals(10, info.getCategoryId());
        // No new cover was picked, so the seeded cover path must be kept.
        assertTrue(info.getAlbumCover().endsWith("/media/img/cover3.png"));
    }

    // ---------------------------------------------------------------- helpers

    static java.util.List<VideoDetailsEntity.VideoListBean> videos(int albumId) {
        // Blocks on the API and returns the album's videos in the order the server lists them.
        return ApiClient.getInstance().getApiService().getAlbumInfo(albumId).blockingFirst().getData().videoList;
    }

    static java.util.List<String> names(java.util.List<VideoDetailsEntity.VideoListBean> list) {
        // Keeps list order, so two results compare equal only if both names and order match.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (VideoDetailsEntity.VideoListBean v : list) out.add(v.getVideoName());
        return out;
    }

    /**
     * Each call gets its own nanoTime directory while keeping the given name, so the .mp4
     * extension stays for MIME lookup. Random is seeded with the size, so a given size always
     * yields the same bytes.
     */
    File file(String name, int size) throws Exception {
        File f = new File(app.getCacheDir(), System.nanoTime() + "/" + name);
        f.getParentFile().mkdirs();
        byte[] b = new byte[size];
        new java.util.Random(size).nextBytes(b);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(b);
        }
        return f;
    }

    /**
     * Writes a solid-colour PNG of the given size as a picker input; PNG is lossless, so the
     * quality argument has no effect.
     */
    private File image(int w, int h) throws Exception {
        File f = new File(app.getCacheDir(), "cover" + System.nanoTime() + ".png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff66aa33);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}

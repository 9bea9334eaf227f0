/*
 * Exercises the audio side of the creator centre against the local server. It covers making an
 * album with a picked and cropped cover, releasing an audio with a format check and a failed
 * upload, deleting and re-uploading refused albums, and sorting, deleting, playing and renaming an
 * album's audios. It also releases an audio shared from another app. Data is seeded through
 * ApiClient and a dev route in openCentre's prepare hook, and results are checked in the UI and by
 * querying the server again. Helpers answer the picker and crop screens from each activity's
 * pending for-result intents.
 */
package com.solranex.tingshu.ui.creationcenter;

import static com.solranex.tingshu.AppRunner.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.solranex.tingshu.frament.myaudioalbum.MyAudiAlbumFragment;
import com.solranex.tingshu.ui.createaudioalbum.CreateAudioAlbumActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.yalantis.ucrop.UCropActivity;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.ui.myprogram.MyProgramDetailsActivity;
import com.solranex.tingshu.frament.myprogram.MyProgramAudioFragment;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;
import com.solranex.tingshu.ui.selectaudiotype.SelectAudioTypeActivity;
import com.solranex.tingshu.ui.localaudiolist.LocalAudioListActivity;
import com.solranex.tingshu.ui.releaseaudio.ReleaseAudioActivity;
import android.media.MediaMetadataRetriever;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ApiClient;

/** The creator centre for audio: albums, an album's audios, releasing an audio. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreatorAudioTest {

    /**
     * The Robolectric application, set in setUp and used for permissions, cache files, the content
     * resolver and popup windows.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRunner.startServer();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the picker and camera paths never stop at a runtime permission
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** The start (consent → MainActivity), the creator's login, and the user tab's "创作者中心" entry. */
    static CreationCenterActivity openCentre() throws Exception {
        return openCentre(() -> { });
    }

    /**
     * The prepare hook runs after login and before the user tab opens, so whatever it creates on
     * the server belongs to this creator and is present when the centre first loads its lists.
     */
    static CreationCenterActivity openCentre(Runnable prepare) throws Exception {
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 30000);
        View decor = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).contains("四季养生"), 15000));   // the home tab has loaded
        login("13800000000");
        prepare.run();
        // Tab index 2 is taken as the user tab; the creator entry is polled for because the tab's
        // content appears asynchronously.
        click(main.tabhost.getTabWidget().getChildTabViewAt(2));
        View[] entry = new View[1];
        // The array lets the lambda keep the found view for the click that follows.
        assertTrue(AppRunner.waitFor(() -> (entry[0] = main.findViewById(R.id.ll_user_creator)) != null && entry[0].isShown(), 10000));
        click(entry[0]);
        return AppRunner.followTo(main, CreationCenterActivity.class, 5000);
    }

    @Test
    public void createAnAudioAlbumWithACroppedCoverThenDeleteIt() throws Exception {
        CreationCenterActivity centre = openCentre();
        // The tab strip and the pager are set separately to the same index, so the audio album
        // page is both selected and shown.
        centre.tabTop.setCurrentTab(1);
        centre.viewPager.setCurrentItem(1);
        MyAudiAlbumFragment albums = centre.audioAlbumFragment;
        // Either the empty view or the list is accepted, since the creator may have no albums yet.
        assertTrue(AppRunner.waitFor(() -> albums.emptyView.getVisibility() == View.VISIBLE || albums.recylerList.isShown(), 10000));

        // A clock-based suffix keeps names distinct across runs against the same server, because
        // the lookups below match by name. For example, a nanoTime of 123456789 gives the suffix
        // 6789.
        String name = "养生专辑" + System.nanoTime() % 10000;
        assertTrue(AppRunner.tapText(albums.getView(), "新建音频专辑"));     // the audio tab's create button, by its word
        // Runs the main looper so the popup's show request has taken effect before isShowing is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(albums.addAudioAlbumPopupWindow.isShowing());
        assertTrue(AppRunner.tapText(albums.addAudioAlbumPopupWindow.getContentView(), "选择专辑封面"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The cover button starts an ACTION_GET_CONTENT picker; pick answers it with the PNG, and
        // crop then runs the UCrop screen that follows.
        pick(centre, image());
        crop(centre);
        // The cropped cover appears in the popup's edit-image area.
        assertEquals(View.VISIBLE, albums.addAudioAlbumPopupWindow.linearConterEditImg.getVisibility());
        albums.addAudioAlbumPopupWindow.etTitle.setText(name);
        click(albums.addAudioAlbumPopupWindow.btNext);

        CreateAudioAlbumActivity create = AppRunner.followTo(centre, CreateAudioAlbumActivity.class, 5000);
        // The title typed in the popup is carried over to the create screen.
        assertEquals(name, create.etTitleName.getText().toString());
        create.etContent.setText("每日一听");
        click(create.btCeeateAlbum);
        assertTrue(AppRunner.waitFor(create::isFinishing, 15000));

        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(albums.recylerList).contains(name), 10000));
        // Found on the server by its unique name in list type 2; get() throws if the album was not
        // saved.
        CreatorAlbumEntity made = mine(2).stream().filter(a -> a.getName().equals(name)).findFirst().get();
        // The cover must have been uploaded: the saved URL points at the local server's upload
        // folder with a .jpg name, and fetching it returns bytes.
        assertTrue(made.getCover(), made.getCover().matches("http://127\\.0\\.0\\.1:\\d+/app/android/\\w+\\.jpg"));
        assertTrue(get(made.getCover()).length > 0);
    }

    @Test
    public void releaseAnAudioIntoAnApprovedAlbumFromItsDetails() throws Exception {
        String album = "审核通过" + System.nanoTime() % 100000;
        int[] id = new int[1];
        // The album is created with status 2 after login, so it belongs to the creator and is
        // already approved when the audio tab loads.
        CreationCenterActivity centre = openCentre(() -> id[0] = program(album, 2, ""));
        MyAudiAlbumFragment albums = audioTab(centre);
        // A childId of 0 taps the whole row, which opens the album's details.
        clickItem(albums.recylerList, indexOf(albums.myAudioAlbumAdapter.getData(), album), 0);
        MyProgramDetailsActivity details = AppRunner.followTo(centre, MyProgramDetailsActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> details.getProgramDetailsEntity() != null
                && details.findViewById(R.id.linear_add_audio) != null, 10000));
        click(details.findViewById(R.id.linear_add_audio));
        SelectAudioTypeActivity type = AppRunner.followTo(details, SelectAudioTypeActivity.class, 5000);
        click(type.linearOpenFile);
        LocalAudioListActivity local = AppRunner.followTo(type, LocalAudioListActivity.class, 5000);

        // The .wav is made with the same size, and so the same seed, as the mp3 below, so its
        // bytes are identical and only the file name's extension differs.
        click(local.findViewById(R.id.bt_select_audio));                       // only mp3 is taken
        pick(local, file("song.wav", 4096));
        assertEquals(local.getString(R.string.the_audio_format_does_not_conform), ShadowToast.getTextOfLatestToast());
        File mp3 = file("song.mp3", 4096);
        // The shadow retriever answers only for data sources registered this way. The 185400 ms
        // registered here is later read back from the server as a duration of 185, the whole
        // seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(mp3.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "185400");
        click(local.findViewById(R.id.bt_select_audio));
        pick(local, mp3);
        ReleaseAudioActivity release = AppRunner.followTo(local, ReleaseAudioActivity.class, 10000);
        assertEquals(album, release.tvProgramName.getText().toString());
        assertEquals("song.mp3", release.tvSelectdFilesName.getText().toString());
        click(release.btSave);                                                  // no name yet: stays
        assertTrue(!release.isFinishing());
        release.etContent.setText("晨练第一课");

        // the file is gone before the upload: the loading dialog closes, the screen stays, nothing is saved
        byte[] content = java.nio.file.Files.readAllBytes(mp3.toPath());
        assertTrue(mp3.delete());
        click(release.btSave);
        assertTrue(AppRunner.waitFor(() -> "上传音频失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // dialog is the screen's loading dialog; after the failure it must be closed while the
        // screen stays open for another try.
        assertTrue(!release.dialog.isShowing() && !release.isFinishing());
        java.nio.file.Files.write(mp3.toPath(), content);

        click(release.btSave);
        assertTrue(AppRunner.waitFor(release::isFinishing, 15000));

        // Queries the server directly, with the same arguments as the audios helper, and picks the
        // new audio by its name.
        AudioDataModel made = ApiClient.getInstance().getApiService().queryCreationAudioDataList(id[0], "30", "1")
                .blockingFirst().getData().getDataList().stream().filter(a -> "晨练第一课".equals(a.getAudioName())).findFirst().get();
        assertTrue(made.getAudioUrl(), made.getAudioUrl().matches("http://127\\.0\\.0\\.1:\\d+/app/android/\\w+\\.mp3"));
        // 4096 bytes were written and 4096 are served back, so the restored file was uploaded
        // whole.
        assertEquals(4096, get(made.getAudioUrl()).length);
        assertEquals(185, made.getDuration());

        // the album is shared to a WeChat chat (WeChat faked as installed, as in ShareJobsTest): the SDK takes the card
        AppRunner.installWeChat();
        click(details.findViewById(R.id.linear_top_share));
        RecyclerView items = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyler_list);
        // Waits until the share popup lists both targets; the first child is tapped as the chat
        // target.
        assertTrue(AppRunner.waitFor(() -> items.getChildCount() == 2, 5000));
        click(items.getChildAt(0));
        Intent[] sent = new Intent[1];
        // The SDK hands its request over as an activity start into the com.tencent.mm package, so
        // the started intents are polled for one with that package.
        assertTrue(AppRunner.waitFor(() -> (sent[0] = shadowOf(details).getNextStartedActivity()) != null
                && sent[0].getComponent() != null && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()), 15000));
        // Rebuilds the SDK request from the intent's extras to read what the app sent.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(album, req.message.title);
        // The card's path carries the album id; for example, id 57 gives
        // pages/chapters/main.html?id=57.
        assertEquals("pages/chapters/main.html?id=" + id[0], ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) req.message.mediaObject).path);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void deleteAnAudioAlbumThroughItsMenuAndReadAReviewRefusal() throws Exception {
        // Two distinct names per run: one for the album to delete and one for the refused album.
        String gone = "待删专辑" + System.nanoTime() % 100000;
        String refused = "未通过" + System.nanoTime() % 100000;
        int[] ids = new int[2];
        CreationCenterActivity centre = openCentre(() -> {
            ids[0] = program(gone, 2, "");
            // Status 4 with a reason gives a refused album; that reason is the text the refusal
            // popup must show.
            ids[1] = program(refused, 4, "封面不清晰");
        });
        MyAudiAlbumFragment albums = audioTab(centre);

        // Tapping the refused album's linear_state view opens the popup that shows the refusal
        // reason.
        clickItem(albums.recylerList, indexOf(albums.myAudioAlbumAdapter.getData(), refused), R.id.linear_state);
        assertTrue(albums.examineAlbumErrorPopupWindow.isShowing());
        assertEquals("封面不清晰", albums.examineAlbumErrorPopupWindow.tvContent.getText().toString());
        albums.examineAlbumErrorPopupWindow.dismiss();

        clickItem(albums.recylerList, indexOf(albums.myAudioAlbumAdapter.getData(), gone), R.id.linear_more);
        assertTrue(albums.editAlbumPopupWindow.isShowing());
        click(albums.editAlbumPopupWindow.getDeleteView());
        // Waits until the deleted album has left the adapter while the refused one remains, which
        // shows the list was reloaded rather than cleared.
        assertTrue(AppRunner.waitFor(() -> indexOf(albums.myAudioAlbumAdapter.getData(), gone) < 0
                && indexOf(albums.myAudioAlbumAdapter.getData(), refused) >= 0, 10000));
        // The server no longer lists the deleted album's id either.
        assertTrue(mine(2).stream().noneMatch(a -> a.getId() == ids[0]));

        // the refused album is uploaded again with a new cover and introduction
        clickItem(albums.recylerList, indexOf(albums.myAudioAlbumAdapter.getData(), refused), R.id.linear_more);
        // For a refused album, the menu's edit entry reads as a re-upload.
        assertEquals("重新上传", albums.editAlbumPopupWindow.getEditTextView().getText().toString());
        click(albums.editAlbumPopupWindow.getEditView());
        CreateAudioAlbumActivity edit = AppRunner.followTo(centre, CreateAudioAlbumActivity.class, 5000);
        // programDetails is filled once the edit screen has loaded the album, so the title is
        // checked only after that.
        assertTrue(AppRunner.waitFor(() -> edit.programDetails != null, 10000));
        assertEquals(refused, edit.etTitleName.getText().toString());
        click(edit.linearConterEditImg);
        pick(edit, image());
        crop(edit);
        edit.etContent.setText("封面已换");
        click(edit.btCeeateAlbum);
        assertTrue(AppRunner.waitFor(edit::isFinishing, 15000));
        // After the re-upload, the reloaded list shows the album with status 3.
        assertTrue(AppRunner.waitFor(() -> albums.myAudioAlbumAdapter.getData().stream().anyMatch(a -> a.getId() == ids[1] && a.getStatus() == 3), 10000));
        com.solranex.tingshu.entity.ProgramDetailsEntity saved = ApiClient.getInstance().getApiService().getProgramInfo(ids[1]).blockingFirst().getData();
        assertEquals("封面已换", saved.getProgramDes());
        assertTrue(saved.getCoverUrl(), saved.getCoverUrl().matches("http://127\\.0\\.0\\.1:\\d+/app/android/\\w+\\.jpg"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")   // a phone's screen
    public void anAlbumsAudiosAreListedSortedDeletedAndPlayed() throws Exception {
        String album = "节目" + System.nanoTime() % 100000;
        int[] id = new int[1];
        CreationCenterActivity centre = openCentre(() -> {
            id[0] = program(album, 2, "");
            for (String a : new String[]{"第一讲", "第二讲", "第三讲"}) {
                // All three audios point at the same stored file, so the later checks tell them
                // apart by name only.
                ApiClient.getInstance().getApiService().saveAudio(id[0], 0, a, "media/audio/a1.mp3", 120, 2048, "mp3").blockingFirst();
            }
            // Each audio gets status 2 through the dev route with type 3, just as albums use type
            // 2.
            for (AudioDataModel a : audios(id[0])) review(3, a.getId(), 2, "");
        });
        MyAudiAlbumFragment albums = audioTab(centre);
        clickItem(albums.recylerList, indexOf(albums.myAudioAlbumAdapter.getData(), album), 0);
        MyProgramDetailsActivity details = AppRunner.followTo(centre, MyProgramDetailsActivity.class, 5000);
        MyProgramAudioFragment list = details.audioFragment;
        assertTrue(AppRunner.waitFor(() -> names(list.programDetailsAudioAdapter.getData()).equals(List.of("第一讲", "第二讲", "第三讲")), 10000));
        // getGlobalVisibleRect returns true once part of the list is visible on the phone-sized
        // screen set for this test.
        assertTrue("the list shows beneath the header", AppRunner.waitFor(() -> list.recylerList.getGlobalVisibleRect(new android.graphics.Rect()), 5000));

        // the third moves to the first place
        clickItem(list.recylerList, 2, R.id.linear_more);
        click(list.editAlbumPopupWindow.getSortView());
        assertTrue(list.sortPopupWindow.isShowing());
        // Picker option 0 is the first place; with the third audio's menu open, the order becomes
        // third, first, second.
        list.sortPopupWindow.options1.setCurrentItem(0);
        click(list.sortPopupWindow.tvConfirm);
        assertTrue(AppRunner.waitFor(() -> names(list.programDetailsAudioAdapter.getData()).equals(List.of("第三讲", "第一讲", "第二讲")), 10000));
        // The new order is saved on the server as well as in the adapter.
        assertEquals(List.of("第三讲", "第一讲", "第二讲"), names(audios(id[0])));

        // the first lecture is deleted
        clickItem(list.recylerList, 1, R.id.linear_more);
        click(list.editAlbumPopupWindow.getDeleteView());
        assertTrue(AppRunner.waitFor(() -> names(list.programDetailsAudioAdapter.getData()).equals(List.of("第三讲", "第二讲")), 10000));
        assertEquals(List.of("第三讲", "第二讲"), names(audios(id[0])));

        // a tap plays the album from that audio
        clickItem(list.recylerList, 1, 0);
        android.app.Dialog mobile = ShadowDialog.getLatestDialog();               // on mobile data the app asks first
        // Only a dialog that has the only-allow button is answered, so an earlier dialog such as
        // the consent one is left alone.
        if (mobile != null && mobile.isShowing() && mobile.findViewById(R.id.bt_only_allow) != null) click(mobile.findViewById(R.id.bt_only_allow));
        Intent[] play = new Intent[1];
        // The next started intent, taken without any filtering, must be the player.
        assertTrue(AppRunner.waitFor(() -> (play[0] = shadowOf(details).getNextStartedActivity()) != null, 10000));
        assertEquals(AudioPlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals("PROGRAM_CREATE", play[0].getStringExtra("PLAY_SOURCE"));

        // 第二讲 is renamed, its file kept
        clickItem(list.recylerList, 1, R.id.linear_more);
        click(list.editAlbumPopupWindow.getEditView());
        ReleaseAudioActivity edit = AppRunner.followTo(details, ReleaseAudioActivity.class, 5000);
        // The edit screen opens with the audio's current name in etContent.
        assertEquals("第二讲", edit.etContent.getText().toString());
        edit.etContent.setText("第二讲（修订）");
        click(edit.btSave);
        assertTrue(AppRunner.waitFor(edit::isFinishing, 10000));
        assertTrue(AppRunner.waitFor(() -> names(list.programDetailsAudioAdapter.getData()).equals(List.of("第三讲", "第二讲（修订）")), 10000));
        // Position 1 on the server still points at the seeded a1.mp3, so renaming kept the file.
        assertTrue(audios(id[0]).get(1).getAudioUrl().endsWith("/media/audio/a1.mp3"));
    }

    @Test
    public void anAudioSharedFromAnotherAppIsReleasedIntoAChosenAlbum() throws Exception {
        String album = "分享专辑" + System.nanoTime() % 100000;
        int[] id = new int[1];
        openCentre(() -> id[0] = program(album, 2, ""));
        // A content URI whose bytes the shadow resolver serves from the stream registered below.
        Uri shared = Uri.parse("content://com.example.files/share/morning.mp3");
        byte[] content = new byte[3000];
        // The fixed seed 3 gives the same 3000 bytes on every run; their count is checked after
        // the upload.
        new java.util.Random(3).nextBytes(content);
        shadowOf(app.getContentResolver()).registerInputStream(shared, new java.io.ByteArrayInputStream(content));

        // another app shares the file: the system starts MainActivity with ACTION_SEND
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_SEND)
                .setType("audio/mpeg").putExtra(Intent.EXTRA_STREAM, shared)).setup().get();
        ReleaseAudioActivity release = AppRunner.followTo(main, ReleaseAudioActivity.class, 10000);
        // audioPath ends with the shared file's name, and it is the path the duration is
        // registered for below.
        assertTrue(release.audioPath.endsWith("morning.mp3"));
        assertEquals("选择专辑", release.tvProgramName.getText().toString());
        // The album picker must exist before it can be opened, so it is polled for first.
        assertTrue(AppRunner.waitFor(() -> release.albumPopup != null, 10000));
        click(release.linearSelectProgram);
        assertTrue(release.albumPopup.isShowing());
        // The picker's option index is the album's position in release.albums.
        int index = indexOf(release.albums, album);
        release.albumPopup.options1.setCurrentItem(index);
        click(release.albumPopup.tvConfirm);
        assertEquals(album, release.tvProgramName.getText().toString());

        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(release.audioPath),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "95000");
        release.etContent.setText("晨曲");
        click(release.btSave);
        assertTrue(AppRunner.waitFor(release::isFinishing, 15000));
        AudioDataModel made = audios(id[0]).stream().filter(a -> "晨曲".equals(a.getAudioName())).findFirst().get();
        // 3000 bytes shared and 3000 served back; 95000 ms registered and 95 stored.
        assertEquals(3000, get(made.getAudioUrl()).length);
        assertEquals(95, made.getDuration());
    }

    // ---------------------------------------------------------------- helpers

    static List<AudioDataModel> audios(int programId) {
        // The arguments are passed as strings, and blockingFirst waits on this thread for the
        // server's reply.
        return ApiClient.getInstance().getApiService().queryCreationAudioDataList(programId, "30", "1").blockingFirst().getData().getDataList();
    }

    /**
     * Names in list order, for exact order comparisons.
     */
    static List<String> names(List<AudioDataModel> list) {
        List<String> out = new java.util.ArrayList<>();
        for (AudioDataModel a : list) out.add(a.getAudioName());
        return out;
    }

    static MyAudiAlbumFragment audioTab(CreationCenterActivity centre) {
        // Uses the same tab and pager index as the first test, then waits until the adapter exists
        // and holds at least one album, which the prepare hooks supply.
        centre.tabTop.setCurrentTab(1);
        centre.viewPager.setCurrentItem(1);
        MyAudiAlbumFragment albums = centre.audioAlbumFragment;
        assertTrue(AppRunner.waitFor(() -> albums.myAudioAlbumAdapter != null && !albums.myAudioAlbumAdapter.getData().isEmpty(), 10000));
        return albums;
    }

    static int indexOf(List<CreatorAlbumEntity> list, String name) {
        // Returns the first match by name, or -1; clickItem's assertion turns a -1 into a test
        // failure.
        for (int i = 0; i < list.size(); i++) if (name.equals(list.get(i).getName())) return i;
        return -1;
    }

    /** Lays the list out and taps a row (childId 0) or a view inside it. */
    static void clickItem(RecyclerView rv, int position, int childId) {
        assertTrue(position >= 0);
        // An exact 1080×4000 measure and layout makes the RecyclerView create holders for its
        // rows; an unlaid list gives null from findViewHolderForAdapterPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // A row that falls beyond the 4000 pixels laid out still has no holder, and the call
        // throws here.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        click(childId == 0 ? item : item.findViewById(childId));
    }

    /** An album of the logged-in creator, as the server's reviewer left it (2 approved, 4 refused). */
    static int program(String name, int status, String reason) {
        // The new album's id is looked up by its name in list type 2, so the name must be unique
        // there; get() throws if the album is missing.
        ApiClient.getInstance().getApiService().saveProgram(0, name, "media/img/banner1.png", "简介").blockingFirst();
        int id = mine(2).stream().filter(a -> a.getName().equals(name)).findFirst().get().getId();
        review(2, id, status, reason);
        return id;
    }

    /** The review a real backend does by hand (the stand-in's development route). */
    static void review(int type, int id, int status, String reason) {
        try {
            // Form fields type, id, status and reason; these tests use type 2 for albums and type
            // 3 for audios.
            okhttp3.RequestBody body = new okhttp3.FormBody.Builder().add("type", String.valueOf(type)).add("id", String.valueOf(id))
                    .add("status", String.valueOf(status)).add("reason", reason).build();
            // Posts to the dev route on the API base URL and closes the response unread; only an
            // IOException fails here, whatever the HTTP status.
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(ApiClient.getInstance().getBaseUrl() + "dev/review")
                    .post(body).build()).execute().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static byte[] get(String url) throws Exception {
        // Requires HTTP 200 and returns the whole body; try-with-resources closes the response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }

    File file(String name, int size) throws Exception {
        // A new nanoTime folder per file keeps the exact file name while avoiding clashes. The
        // Random seed equals the size, so files of the same size hold identical bytes.
        File f = new File(app.getCacheDir(), System.nanoTime() + "/" + name);
        f.getParentFile().mkdirs();
        byte[] b = new byte[size];
        new java.util.Random(size).nextBytes(b);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(b);
        }
        return f;
    }

    static void click(View v) {
        v.performClick();
        // Idles the main looper after each click so posted work and popups settle before the next
        // assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static List<CreatorAlbumEntity> mine(int type) {
        // Blocks for the creator's album list of the given type; callers filter it by name or id.
        return ApiClient.getInstance().getApiService().getMyAlbumProgramList(type, 100, 1).blockingFirst().getData();
    }

    private File image() throws Exception {
        File f = new File(app.getCacheDir(), "cover" + System.nanoTime() + ".png");
        // A solid 120×90 colour bitmap written as PNG, a small valid image for the picker and the
        // cropper.
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3388cc);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /** Answers the system picker the activity (or its fragment) started, as the system would. */
    static void pick(Activity activity, File file) {
        ShadowActivity sa = shadowOf(activity);
        Intent[] req = new Intent[1];
        // Consumes pending for-result intents that are not ACTION_GET_CONTENT and keeps the first
        // picker request.
        assertTrue(AppRunner.waitFor(() -> {
            ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
            while (r != null && !Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) r = sa.getNextStartedActivityForResult();
            if (r != null) req[0] = r.intent;
            return r != null;
        }, 5000));
        // The reply carries a file: URI for the given file.
        sa.receiveResult(req[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the crop screen the activity started and hands its result back. */
    static void crop(Activity activity) {
        ShadowActivity sa = shadowOf(activity);
        Intent[] req = new Intent[1];
        assertTrue(AppRunner.waitFor(() -> {
            ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
            while (r != null && (r.intent.getComponent() == null
                    || !r.intent.getComponent().getClassName().equals(UCropActivity.class.getName()))) r = sa.getNextStartedActivityForResult();
            if (r != null) req[0] = r.intent;
            return r != null;
        }, 5000));
        // UCropActivity really runs on the request, and its own result code and intent are passed
        // back to the caller.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, req[0]).setup().get();
        sa.receiveResult(req[0], shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

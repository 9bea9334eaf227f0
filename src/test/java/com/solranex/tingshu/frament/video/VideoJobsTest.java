/*
 * Robolectric tests for the video tab, the classify list, the video details player, albums, paid
 * videos, watch history and the preview screen, run against a local server started by
 * AppRunner.startServer with the session logged out first. The @Before registers ShadowMediaPlayer
 * media info for the two video URLs on that server, so players given those exact URLs can prepare
 * and report playing. Tests reach a screen either through the app's start path (openMain,
 * openVideoTab) or by launching it from a bare host Activity. They then follow started activities
 * with AppRunner.followTo and check server state through ApiService (playCount, watched) and
 * AppRunner.dev. The fields base and main are set by media() and openMain(); helpers that read
 * main need openMain to have run first.
 */
package com.solranex.tingshu.frament.video;

import static com.solranex.tingshu.AppRunner.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.entity.VideoRecordEntity;
import com.solranex.tingshu.frament.album.AlbumVideoFragment;
import com.solranex.tingshu.frament.user.video.VideoRecordFragment;
import com.solranex.tingshu.frament.videodetails.VideoDetailsFragment;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.albumsecondlevel.AlbumSecondLevelActivity;
import com.solranex.tingshu.ui.classify.VideClassifyListActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.ui.user.video.VideoRecordActivity;
import com.solranex.tingshu.ui.user.video.VideoRecordDeleteActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.NetworkUtils;
import unnamed.UserSession;

/** The video tab, video details, albums and watch history, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoJobsTest {

    /**
     * Server address; media paths are appended to it without a leading slash, so it must end with
     * the separator.
     */
    private String base;
    /**
     * Set only by openMain; null in tests that launch screens from a bare host instead.
     */
    private MainActivity main;

    @Before
    public void media() {
        base = AppRunner.startServer();
        UserSession.getInstance().logout(); // the session object outlives a test: start as a guest
        for (String u : new String[]{"media/video/v1.mp4", "media/video/v2.mp4"}) {
            // MediaInfo takes a duration of 60000 ms and a preparation delay of 50 ms. The data
            // source must match the URL the player opens exactly, or Robolectric's player has no
            // info for it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + u), new ShadowMediaPlayer.MediaInfo(60000, 50));
        }
    }

    @Test
    public void videoTabListsCategoriesAndVideosPlaysInTheListOpensThePopupAndPages() {
        VideoFragment f = openVideoTab();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(f.getView()).containsAll(List.of("太极", "八段锦", "左右开弓似射雕")), 10000));
        // The first page holds four videos.
        assertEquals(4, f.videoListPlayAdapter.getData().size());

        // play in the list: the prepared player sends the watch record (the server counts the play)
        int before = playCount(4);
        // List position 0 holds video 4, so its server play count must rise by exactly one once
        // the player has prepared.
        playInList(f, 0);
        assertTrue(AppRunner.waitFor(() -> playCount(4) == before + 1, 10000));

        // the category popup opens the second level for a type-1 category
        f.linearClassification.performClick();
        // The short pause lets the popup lay out before its content is read.
        AppRunner.pause(200);
        PopupWindow popup = f.videoClassifyPopupWindow;
        assertTrue(popup.isShowing());
        assertTrue(AppRunner.visibleTexts(popup.getContentView()).containsAll(List.of("太极", "八段锦")));
        ((ViewGroup) popup.getContentView().findViewById(R.id.recyler_classify)).getChildAt(1).performClick();
        AppRunner.pause(200);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumSecondLevelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("pageId"));

        // paging: the next page is empty and leaves the list as it was; refresh reloads page 1
        f.srlFresh.autoLoadMore();
        // Waits until page is 2 and the footer has left its loading state; an empty page adds
        // nothing, so the list stays at 4.
        assertTrue(AppRunner.waitFor(() -> f.page == 2 && !f.srlFresh.getState().isFooter, 10000));
        assertEquals(4, f.videoListPlayAdapter.getData().size());
        f.srlFresh.autoRefresh();
        // A refresh sets page back to 1, and the wait lasts until the header has finished.
        assertTrue(AppRunner.waitFor(() -> f.page == 1 && !f.srlFresh.getState().isHeader, 10000));
        assertEquals(4, f.videoListPlayAdapter.getData().size());
    }

    @Test
    public void classifyListShowsNewestAndMostPlayedOfACategory() {
        // A plain Activity serves only as the context that starts the screen under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideClassifyListActivity a = Robolectric.buildActivity(VideClassifyListActivity.class,
                new Intent(host, VideClassifyListActivity.class).putExtra("pageId", "10").putExtra("pageName", "太极")).setup().get();
        // The tag "android:switcher:<pager id>:<position>" is how FragmentPagerAdapter names its
        // pages; position 0 is the newest list and position 1 the most played.
        VideoFragment newest = (VideoFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        assertNotNull(newest);
        assertTrue(AppRunner.waitFor(() -> newest.videoListPlayAdapter.getData().size() == 2, 10000));
        assertEquals("揽雀尾", newest.videoListPlayAdapter.getItem(0).getVideoName());
        a.findViewById(R.id.tv_hot).performClick();
        AppRunner.pause(200);
        VideoFragment hot = (VideoFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        // The hot page may be created only after the tab tap, so the wait also covers it being
        // null.
        assertTrue(AppRunner.waitFor(() -> hot != null && hot.videoListPlayAdapter.getData().size() == 2, 10000));
        assertTrue(a.findViewById(R.id.tv_hot).isSelected());
    }

    @Test
    public void detailsTakeOverTheListPlayerLikeCollectShareAndStepThroughTheAlbum() {
        VideoFragment f = openVideoTab();
        login("13700000081");
        assertTrue(AppRunner.waitFor(() -> f.videoListPlayAdapter.getData().size() == 4, 10000));
        int pos = 3; // 起势, first of album 1
        playInList(f, pos);
        f.getViewByPosition(pos, R.id.relative_bootom).performClick();
        VideoPlayDetailsActivity d = AppRunner.followTo(main, VideoPlayDetailsActivity.class, 10000);
        // The details screen reuses the list's player instance rather than making a new one, which
        // is why playback is still on.
        assertSame(f.mVideoView, d.playerView);
        assertTrue(d.playerView.isPlaying());
        VideoDetailsFragment details = d.detailsFragment;
        assertTrue(AppRunner.waitFor(() -> details.getVideoDetails() != null, 10000));
        assertEquals("起势", details.tvVideoName.getText().toString());

        // like, unlike
        int likes = Integer.parseInt(details.tvLikeNum.getText().toString());
        details.linearLike.performClick();
        // The wait also needs linearLike to be clickable again before the second tap is sent.
        assertTrue(AppRunner.waitFor(() -> details.tvLikeNum.getText().toString().equals("" + (likes + 1)) && details.linearLike.isClickable(), 10000));
        details.linearLike.performClick();
        assertTrue(AppRunner.waitFor(() -> details.tvLikeNum.getText().toString().equals("" + likes) && details.linearLike.isClickable(), 10000));
        // After like and unlike, the details' love flag is back to 0.
        assertEquals(0, details.getVideoDetails().getIsLove());

        // collect
        details.linearCollection.performClick();
        assertTrue(AppRunner.waitFor(() -> "已收藏".equals(details.tvCollectionNum.getText().toString()), 10000));
        // The collection is confirmed on the server itself, not only in the label.
        assertEquals(1, api().getVideoDetail("1").blockingFirst().getData().getIsColl());

        // share
        d.findViewById(R.id.linear_share).performClick();
        AppRunner.pause(200);
        // The share popup is found through the application shadow and dismissed before the album
        // is stepped through.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // next, previous within the album; each prepared video sends its watch record
        assertEquals(View.GONE, d.detailsControlView.lastLayout.getVisibility());
        d.detailsControlView.nextLayout.performClick();
        assertTrue(AppRunner.waitFor(() -> details.getVideoDetails() != null && "揽雀尾".equals(details.tvVideoName.getText().toString()), 10000));
        assertEquals(2, d.videoId);
        assertTrue(AppRunner.waitFor(() -> watched().contains(2), 10000));
        d.detailsControlView.lastLayout.performClick();
        assertTrue(AppRunner.waitFor(() -> details.getVideoDetails() != null && "起势".equals(details.tvVideoName.getText().toString()), 10000));
        // watched() lists the newest first, so going back to 起势 must put video 1 at the head
        // again.
        assertTrue(AppRunner.waitFor(() -> watched().get(0) == 1, 10000));
    }

    @Test
    public void aDeletedVideoClosesTheDetailsScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Video 999 does not exist, so the screen must finish on both launch paths, with and
        // without a URL.
        VideoPlayDetailsActivity.launch(host, 999, base + "media/video/v1.mp4");
        VideoPlayDetailsActivity withUrl = follow(host, VideoPlayDetailsActivity.class);
        assertTrue(AppRunner.waitFor(withUrl::isFinishing, 10000));

        VideoPlayDetailsActivity.launchWithoutUrl(host, 999, true);
        VideoPlayDetailsActivity noUrl = follow(host, VideoPlayDetailsActivity.class);
        assertTrue(AppRunner.waitFor(noUrl::isFinishing, 10000));
    }

    @Test
    public void paidVideosStopStepsAndAskAGuestToLogIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayDetailsActivity.launch(host, 3, base + "media/video/v1.mp4"); // free first episode of a paid album
        VideoPlayDetailsActivity d = follow(host, VideoPlayDetailsActivity.class);
        assertTrue(AppRunner.waitFor(() -> d.detailsFragment.getVideoDetails() != null, 10000));
        assertTrue(AppRunner.waitFor(() -> d.playerView.isPlaying(), 10000));
        assertEquals(View.VISIBLE, d.detailsControlView.nextLayout.getVisibility());
        // Stepping into a paid video is refused: a toast is shown and videoId stays 3.
        d.detailsControlView.nextLayout.performClick();
        AppRunner.pause(200);
        assertEquals("下一个视频为收费视频，请先购买！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, d.videoId);

        VideoPlayDetailsActivity.launch(host, 4, base + "media/video/v2.mp4"); // paid, not bought
        VideoPlayDetailsActivity paid = follow(host, VideoPlayDetailsActivity.class);
        assertTrue(AppRunner.waitFor(() -> paid.detailsFragment.getVideoDetails() != null, 10000));
        // A guest opening a paid video gets the login dialog, and the player stays stopped.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("播放收费视频需要先登录！", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        assertFalse(paid.playerView.isPlaying());
    }

    @Test
    public void albumListsItsVideosAndPlaysOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayDetailsActivity.launch(host, 1, base + "media/video/v1.mp4");
        VideoPlayDetailsActivity d = follow(host, VideoPlayDetailsActivity.class);
        assertTrue(AppRunner.waitFor(() -> d.detailsFragment.getVideoDetails() != null, 10000));
        assertEquals("太极基础", d.detailsFragment.tvAlbum.getText().toString());
        d.detailsFragment.relatAlbum.performClick();
        VideoAlbumActivity album = AppRunner.followTo(d, VideoAlbumActivity.class, 10000);
        // The album's second tab is opened, and its two rows must be laid out before they are
        // tapped.
        AlbumVideoFragment list = albumList(album);
        assertEquals("揽雀尾", list.videoDetailsRecommendAdapter.getItem(1).getVideoName());

        ((ViewGroup) list.recylerList).getChildAt(1).performClick();
        AppRunner.pause(200);
        assertTrue(d.isFinishing()); // FinishEvent(2) closes the open details screen
        VideoPlayDetailsActivity played = AppRunner.followTo(album, VideoPlayDetailsActivity.class, 10000);
        assertEquals(2, played.videoId);
        assertTrue(AppRunner.waitFor(() -> played.playerView.isPlaying(), 10000));

        // 选集 covers the details with the album's videos; 取消 closes them, and the next back press leaves
        VideoDetailsFragment details = played.detailsFragment;
        assertTrue(AppRunner.waitFor(() -> details.getVideoDetails() != null, 10000));
        assertEquals(View.GONE, details.linearSelectVideo.getVisibility());
        assertTrue(AppRunner.tapText(details.getView(), "选集"));
        assertTrue(AppRunner.waitFor(() -> AppRunner.findText(details.linearSelectVideo, "揽雀尾") != null, 10000));
        // The episode panel is as tall as the whole details view, so it covers it.
        assertEquals(details.getView().getHeight(), details.linearSelectVideo.getHeight());
        assertTrue(AppRunner.tapText(details.linearSelectVideo, "取消"));
        assertTrue(AppRunner.waitFor(() -> details.linearSelectVideo.getVisibility() == View.GONE, 5000));
        // With the panel closed, back leaves the screen instead of only hiding something.
        played.onBackPressed();
        assertTrue(played.isFinishing());
    }

    @Test
    public void buyingAVideoShowsTheLadderPriceMakesThatUnpaidOrderAsksForTheMiniProgramAndTheVideoStaysLocked() throws Exception {
        VideoFragment f = openVideoTab();
        login("13700000084");
        assertTrue(AppRunner.waitFor(() -> f.videoListPlayAdapter.getData().size() == 4, 10000));
        int pos = 1; // 两手托天理三焦, the free first video of the paid album
        playInList(f, pos);
        f.getViewByPosition(pos, R.id.relative_bootom).performClick();
        VideoPlayDetailsActivity d = AppRunner.followTo(main, VideoPlayDetailsActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> d.detailsFragment.getVideoDetails() != null, 10000));
        d.detailsFragment.relatAlbum.performClick();
        VideoAlbumActivity album = AppRunner.followTo(d, VideoAlbumActivity.class, 10000);
        AlbumVideoFragment list = albumList(album);
        // btToPay switches the list into choosing mode; row 1 is a video that still needs buying.
        list.btToPay.performClick();                                       // choose what to buy
        AppRunner.pause(100);
        assertTrue(list.videoDetailsRecommendAdapter.getItem(1).isNeedBuy());
        // A non-empty "video_rule" cache entry shows that the price ladder has been fetched.
        assertTrue(AppRunner.waitFor(() -> !NetworkUtils.getCache("video_rule", album).isEmpty(), 10000));   // the album fetched the price ladder
        ViewGroup rows = (ViewGroup) list.recylerList;
        // The drawables are compared by the resource id they were created from.
        assertEquals("not chosen", R.mipmap.download_select_false, shadowOf(((ImageView) rows.getChildAt(1).findViewById(R.id.img_select)).getDrawable()).getCreatedFromResId());
        rows.getChildAt(1).performClick();                                  // 左右开弓似射雕
        assertTrue("chosen", AppRunner.waitFor(() -> shadowOf(((ImageView) rows.getChildAt(1).findViewById(R.id.img_select)).getDrawable()).getCreatedFromResId() == R.mipmap.download_select_true, 5000));
        assertEquals("9.9", list.tvPrice.getText().toString());             // one video at ¥9.9, the ladder's full price for one
        list.getView().findViewById(R.id.linear_buy).performClick();
        Dialog single = ShadowDialog.getLatestDialog();
        single.findViewById(R.id.negative_button).performClick();          // 单个购买
        // isShareEnabled turning true is the signal that the order was created.
        assertTrue(AppRunner.waitFor(() -> album.isShareEnabled, 10000));   // the order is made
        assertEquals("请先安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());   // the mini program that takes the payment
        JsonObject order = null;
        // Picks the order whose userId matches the session; the last match wins, and with none the
        // null order fails at the price check.
        for (JsonElement o : AppRunner.dev("dev/orders").getAsJsonArray()) {
            if (o.getAsJsonObject().get("userId").getAsString().equals(UserSession.getInstance().getUserId())) order = o.getAsJsonObject();
        }
        assertEquals(9.9, order.get("price").getAsDouble(), 0.001);          // the total the screen showed

        // A fresh album screen from the same intent reloads from the server; since the order is
        // unpaid, row 1 must still need buying.
        VideoAlbumActivity again = Robolectric.buildActivity(VideoAlbumActivity.class, album.getIntent()).setup().get();
        AlbumVideoFragment after = albumList(again);
        assertTrue("unpaid: still locked", after.videoDetailsRecommendAdapter.getItem(1).isNeedBuy());
    }

    /** The album's video list (its second tab, made once the album has loaded), shown with its two videos. */
    private static AlbumVideoFragment albumList(VideoAlbumActivity album) {
        // Same pager tag scheme as above; position 1 is the video list.
        String tag = "android:switcher:" + R.id.viewpager + ":1";
        assertTrue(AppRunner.waitFor(() -> album.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000));
        AlbumVideoFragment list = (AlbumVideoFragment) album.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(AppRunner.waitFor(() -> list.videoDetailsRecommendAdapter != null && list.videoDetailsRecommendAdapter.getData().size() == 2, 10000));
        ((androidx.viewpager.widget.ViewPager) album.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(AppRunner.waitFor(() -> list.recylerList.getChildCount() == 2, 10000));
        return list;
    }

    @Test
    public void watchHistoryListsAndDeletes() {
        openMain();
        login("13700000082");
        // Launching from main right after the login records video 2 in this user's history.
        VideoPlayDetailsActivity.launch(main, 2, base + "media/video/v2.mp4");
        follow(main, VideoPlayDetailsActivity.class);
        assertTrue(AppRunner.waitFor(() -> watched().contains(2), 10000));

        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        AppRunner.pause(300);
        main.findViewById(R.id.ll_recently_video).performClick();
        VideoRecordActivity records = AppRunner.followTo(main, VideoRecordActivity.class, 10000);
        View root = records.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(root).contains("揽雀尾"), 10000));

        VideoRecordFragment fragment = (VideoRecordFragment) records.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        records.findViewById(R.id.tv_delete).performClick();
        // Peeking leaves the request in the shadow's queue; the intent is kept so its result can
        // be delivered by hand later.
        Intent request = shadowOf(records).peekNextStartedActivityForResult().intent;
        VideoRecordDeleteActivity del = AppRunner.followTo(records, VideoRecordDeleteActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> del.adapter.getData().size() == 1, 10000));
        // Selects the only row; the delete screen must finish with RESULT_OK, and the server
        // history must then be empty.
        del.recyclerList.getChildAt(0).performClick();
        AppRunner.pause(100);
        del.btDelete.performClick();
        assertTrue(AppRunner.waitFor(del::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        assertTrue(watched().isEmpty());

        // Robolectric does not deliver the result on its own, so it is handed to the records
        // screen, which must then drop 揽雀尾 from view.
        shadowOf(records).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(AppRunner.waitFor(() -> !AppRunner.visibleTexts(root).contains("揽雀尾"), 10000));
        assertNotNull(fragment);
    }

    @Test
    public void previewPlaysAVideoPausesForAudioAndRefusesAnEmptyAddress() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.solranex.tingshu.ui.videopreview.VideoPreviewActivity.start(host, "起势", base + "media/video/v1.mp4", base + "media/img/cover3.png");
        com.solranex.tingshu.ui.videopreview.VideoPreviewActivity p = follow(host, com.solranex.tingshu.ui.videopreview.VideoPreviewActivity.class);
        assertTrue(AppRunner.waitFor(() -> p.videoView.isPlaying(), 10000));
        // Posting AudioPlayEvent on the default EventBus stands for audio starting, and the
        // preview must pause.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.solranex.tingshu.event.AudioPlayEvent(0)); // audio starts
        assertTrue(AppRunner.waitFor(() -> !p.videoView.isPlaying(), 10000));
        p.detailsControl.backLayout.performClick();
        assertTrue(p.isFinishing());

        // An empty address makes the preview finish at once with a toast.
        com.solranex.tingshu.ui.videopreview.VideoPreviewActivity.start(host, "空", "", "");
        com.solranex.tingshu.ui.videopreview.VideoPreviewActivity empty = follow(host, com.solranex.tingshu.ui.videopreview.VideoPreviewActivity.class);
        assertTrue(empty.isFinishing());
        assertEquals("地址不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** Start → consent → MainActivity. */
    private void openMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog is accepted only if it is showing.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        main = AppRunner.followTo(splash, MainActivity.class, 10000);
        AppRunner.waitForHome(main);
    }

    /** Start → MainActivity → tap the 视频 tab. */
    private VideoFragment openVideoTab() {
        openMain();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        AppRunner.waitFor(() -> videoFragment() != null && videoFragment().isResumed(), 10000);
        return videoFragment();
    }

    private VideoFragment videoFragment() {
        // Scans the main activity's fragments and returns null until a VideoFragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof VideoFragment) return (VideoFragment) f;
        return null;
    }

    /** Taps the item's player; on mobile data the player asks first, and the user taps 继续播放. */
    private void playInList(VideoFragment f, int position) {
        // Scrolls one row past the target so the target row gets laid out before its player view
        // is looked up.
        f.recylerList.scrollToPosition(position + 1);
        AppRunner.waitFor(() -> f.getViewByPosition(position, R.id.player_container) != null, 5000);
        f.getViewByPosition(position, R.id.player_container).performClick();
        // Either the prompt's status_btn shows or playback starts on its own; the prompt's button
        // is tapped only if it appeared.
        AppRunner.waitFor(() -> shown(f.getView(), R.id.status_btn) != null || f.mVideoView.isPlaying(), 5000);
        View carryOn = shown(f.getView(), R.id.status_btn);
        if (carryOn != null) carryOn.performClick();
        assertTrue(AppRunner.waitFor(() -> f.mVideoView.isPlaying(), 10000));
        // mCurPos must point at the row that was tapped.
        assertEquals(position, f.mCurPos);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return AppRunner.followTo(from, cls, 10000);
    }

    /** The first shown view with this id under root. */
    private static View shown(View root, int id) {
        // Depth-first search in view order; a matching view that is not shown is passed over and
        // its children are searched.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = shown(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    private static int playCount(int videoId) {
        // The play count comes back as a string and is parsed; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(api().getVideoDetail("" + videoId).blockingFirst().getData().getPlayCount());
    }

    /** The logged-in user's watch history on the server, newest first. */
    private static List<Integer> watched() {
        List<Integer> ids = new ArrayList<>();
        // Reads page 1 with up to 100 records; a missing data object or list yields an empty list.
        BaseModel<VideoRecordEntity> r = api().getWatchRecordList(1, 100).blockingFirst();
        if (r.getData() != null && r.getData().getVideoRecordList() != null) {
            for (VideoRecordEntity.VideoRecordListBean b : r.getData().getVideoRecordList()) ids.add(b.getId());
        }
        return ids;
    }
}

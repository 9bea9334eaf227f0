/*
 * Walks the health section in Robolectric, with every screen loading data from the local server
 * that AppRunner starts. Most tests go through openMain (splash, consent, MainActivity with its
 * home grid) or openQiGongHome. They then tap rows, banner pages or tabs and check either the
 * activity reached through followTo or the Intent that started finds in the shadow's queue. Other
 * tests build list and player activities straight from Intents. One test points a presenter at an
 * unreachable address to check failure states. The helpers turn row text into taps on RecyclerView
 * children and start SmartRefreshLayout refreshes or loads only when the layout is idle.
 */
package com.solranex.tingshu.ui.qigonghome;

import static com.solranex.tingshu.AppRunner.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.frament.home.HomeFragment;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.foundparty.FoundPartyActivity;
import com.solranex.tingshu.ui.hospitalcode.HospitalCodeActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.qigongmorenews.QiGongMoreNewsListActivity;
import com.solranex.tingshu.ui.qigongnewsdetails.QIgongNewsDetailsActivity;
import com.solranex.tingshu.ui.qigongnewslist.QiGongNewsListActivity;
import com.solranex.tingshu.ui.qigongsportmember.QiGongSportMemberActivity;
import com.solranex.tingshu.ui.qigongsportmemberdetails.QiGongSportMemberDetailsActivity;
import com.solranex.tingshu.ui.qigongvideolist.QiGongVideoListActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.youth.banner.Banner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ApiClient;

/** The health section: qigong home, news, experts, videos, hospitals and the party page, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HealthSectionTest {

    /**
     * Default timeout in milliseconds for screen changes and loads.
     */
    private static final long WAIT = 10000;

    /** Start → consent → MainActivity, home tab shown with its page grid. */
    private MainActivity openMain() {
        // The server is started before the splash screen, so the first requests already reach it.
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog is clicked only when it is showing.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, WAIT);
        // Both grid entries must be visible within 15000 ms before any test taps the grid.
        assertTrue(AppRunner.waitFor(() -> shows(main, "健身气功", "医院"), 15000));
        return main;
    }

    /** Home tab grid → 健身气功. */
    private QiGongHomeActivity openQiGongHome() {
        MainActivity main = openMain();
        tapRow(main, "健身气功");
        QiGongHomeActivity home = AppRunner.followTo(main, QiGongHomeActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> shows(home, "视频", "动态", "会员"), WAIT));
        return home;
    }

    /** Taps the list row (the RecyclerView child) that shows the text. */
    private static void tapRow(Activity a, String text) {
        // Precondition: the text must sit inside a RecyclerView. Otherwise the climb reaches the
        // top of the view tree, whose parent is not a View, and the cast fails.
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // A short pause lets work posted by the click run before the caller checks started
        // activities.
        AppRunner.pause(100);
    }

    private static boolean shows(Activity a, String... texts) {
        // All given texts must be visible; their order and any other texts do not matter.
        return AppRunner.visibleTexts(a.getWindow().getDecorView()).containsAll(Arrays.asList(texts));
    }

    /** A tap on the banner's page at position. */
    private static void tapBanner(Banner banner, int position) {
        // The banner's first child is taken to be its ViewPager. The page is selected without
        // animation so that it is in place after the short pause.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(position, false);
        AppRunner.pause(50);
        // The page for the position is fetched from the adapter. The assertion makes sure it is on
        // screen with a height, so the click is not sent to a page that is not shown.
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        assertTrue("the banner shows its page", page.isShown() && page.getHeight() > 0);
        page.performClick();
        AppRunner.pause(100);
    }

    /** A tap on the tab at index of a FlycoTabLayout strip. */
    private static void tapTab(ViewGroup tabLayout, int index) {
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index).performClick();
        // The strip's first child is taken to hold the tab views, indexed from 0.
        AppRunner.pause(100);
    }

    /** Pull to refresh or up to load more, once the layout is at rest. */
    private static void pull(com.scwang.smart.refresh.layout.SmartRefreshLayout srl, boolean refresh) {
        // autoRefresh and autoLoadMore return false when they do not start a request, so the
        // helper waits for RefreshState.None first and then asserts true.
        assertTrue(AppRunner.waitFor(() -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None, WAIT));
        assertTrue(refresh ? srl.autoRefresh() : srl.autoLoadMore());
    }

    private static Intent started(Activity from, Class<?> target) {
        // Consumes queued Intents until one targets the class, so Intents skipped here are gone
        // for later calls. Returns null when none matches. It assumes every queued Intent is
        // explicit, because getComponent is read without a null check.
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && !i.getComponent().getClassName().equals(target.getName())) i = shadowOf(from).getNextStartedActivity();
        return i;
    }

    private static String loadedUrl(Activity a) {
        WebView web = a.findViewById(R.id.web_views);
        // Returns null when the activity has no web_views view; otherwise returns the last URL
        // loaded into the shadow WebView.
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void qiGongHomeShowsBannerPageGridAndColumns() {
        QiGongHomeActivity home = openQiGongHome();
        assertTrue(AppRunner.waitFor(() -> shows(home, "健身气功", "资讯", "健身气功进社区", "八段锦比赛通知"), WAIT));
        // The section's data has one banner, so tapBanner(home.banner, 0) below opens that
        // banner's target.
        assertEquals(1, home.bannerList.size());
        assertEquals("八段锦", home.bannerList.get(0).getBannerName());
        assertEquals(StateView.STATE_CONTENT, home.emptyView.getState());

        tapBanner(home.banner, 0);
        Intent program = started(home, ProgramDetailsActivity.class);
        assertNotNull(program);
        // The banner carries the program id as the String "2".
        assertEquals("2", program.getStringExtra("id"));
        assertTrue(AppRunner.tapText(home.getWindow().getDecorView(), "健身气功进社区"));   // a news row opens its details
        // getIntExtra defaults to 0, so a missing newsId cannot pass as 1.
        assertEquals(1, started(home, QIgongNewsDetailsActivity.class).getIntExtra("newsId", 0));

        // the news column's "more" leads to the column's paged news list
        home.findViewById(R.id.linear_more).performClick();
        QiGongMoreNewsListActivity more = AppRunner.followTo(home, QiGongMoreNewsListActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> shows(more, "资讯", "健身气功进社区", "八段锦比赛通知", "气功科普专页"), WAIT));
        // The same list opens two kinds of screens: news id 2 opens native details, and the other
        // row opens WebViewActivity with a URL ending in ?id=31.
        tapRow(more, "八段锦比赛通知");
        Intent details = started(more, QIgongNewsDetailsActivity.class);
        assertEquals(2, details.getIntExtra("newsId", 0));
        tapRow(more, "气功科普专页");
        Intent web = started(more, WebViewActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("?id=31"));
    }

    @Test
    public void newsListOpensNativeDetailsWithWebPageAndVideosOrTheWebPage() {
        QiGongHomeActivity home = openQiGongHome();
        tapRow(home, "动态");
        QiGongNewsListActivity list = AppRunner.followTo(home, QiGongNewsListActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> shows(list, "动态", "健身气功进社区", "八段锦比赛通知", "气功科普专页"), WAIT));
        // menuType arrives as an extra; 1 is the layout that shows pictures, as
        // newsListLayoutFollowsMenuType checks.
        assertEquals(1, list.menuType);

        // type 1: the web page of the news item
        tapRow(list, "气功科普专页");
        Intent web = started(list, WebViewActivity.class);
        assertEquals("气功科普专页", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("?id=31"));

        // type 2: the native details, web page tab then the news item's videos
        tapRow(list, "健身气功进社区");
        QIgongNewsDetailsActivity details = AppRunner.followTo(list, QIgongNewsDetailsActivity.class, WAIT);
        assertEquals(1, details.newsId);
        assertTrue(AppRunner.waitFor(() -> shows(details, "活动专栏", "活动图片", "活动视频"), WAIT));
        // The details screen loads the item's page with &hide=1 appended.
        assertTrue(loadedUrl(details).endsWith("?id=1&hide=1"));
        tapTab(details.tabTop, 1);
        assertEquals(1, details.viewpager.getCurrentItem());
        // The video tab loads after the tab switch, so the test waits for both the video title and
        // the content state.
        assertTrue(AppRunner.waitFor(() -> shows(details, "起势") && details.videoFragment.emptyView.getState() == StateView.STATE_CONTENT, WAIT));
        assertEquals(1, details.videoFragment.videoListPlayAdapter.getData().size());
    }

    @Test
    public void newsListLayoutFollowsMenuType() {
        // Only the server is needed here; the list activities are built straight from a hand-made
        // Intent.
        AppRunner.startServer();
        // the Intent QiGongHomeActivity builds for a news page, with a text-only style
        Intent in = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QiGongNewsListActivity.class)
                .putExtra("pageId", 4).putExtra("menuType", 3).putExtra("title", "动态");
        QiGongNewsListActivity textOnly = Robolectric.buildActivity(QiGongNewsListActivity.class, in).setup().get();
        assertTrue(AppRunner.waitFor(() -> shows(textOnly, "健身气功进社区"), WAIT));
        // The text's grandparent is taken as the row, the view that holds img_news in this layout.
        View row = (View) findText(textOnly.getWindow().getDecorView(), "健身气功进社区").getParent().getParent();
        assertFalse(row.findViewById(R.id.img_news).isShown());

        // The same Intent is reused with only menuType changed, so the two layouts differ in that
        // extra alone.
        in.putExtra("menuType", 1);
        QiGongNewsListActivity withPicture = Robolectric.buildActivity(QiGongNewsListActivity.class, in).setup().get();
        assertTrue(AppRunner.waitFor(() -> shows(withPicture, "健身气功进社区"), WAIT));
        row = (View) findText(withPicture.getWindow().getDecorView(), "健身气功进社区").getParent().getParent();
        assertTrue(row.findViewById(R.id.img_news).isShown());

        // a page without news shows the empty state
        in.putExtra("pageId", 3);
        QiGongNewsListActivity none = Robolectric.buildActivity(QiGongNewsListActivity.class, in).setup().get();
        assertTrue(AppRunner.waitFor(() -> none.emptyView.getState() == StateView.STATE_EMPTY, WAIT));
    }

    @Test
    public void sportMembersOpenTheirDetailsWhenClickable() {
        QiGongHomeActivity home = openQiGongHome();
        tapRow(home, "会员");
        QiGongSportMemberActivity members = AppRunner.followTo(home, QiGongSportMemberActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> shows(members, "会员", "王教练", "赵教练"), WAIT));

        tapRow(members, "赵教练"); // isClick 0
        // started returns null when no matching Intent was queued, which shows that this row
        // opened nothing.
        assertNull(started(members, QiGongSportMemberDetailsActivity.class));

        tapRow(members, "王教练");
        QiGongSportMemberDetailsActivity details = AppRunner.followTo(members, QiGongSportMemberDetailsActivity.class, WAIT);
        assertEquals(1, details.sportId);
        assertTrue(AppRunner.waitFor(() -> shows(details, "专家风采", "简介", "专家视频"), WAIT));
        // The introduction tab loads the expert's page with ?id=1.
        assertTrue(loadedUrl(details).endsWith("?id=1"));
        tapTab(details.tabTop, 1);
        assertTrue(AppRunner.waitFor(() -> shows(details, "起势", "揽雀尾"), WAIT));
        assertEquals(2, details.videoFragment.videoListPlayAdapter.getData().size());
    }

    @Test
    public void videoListPagesAndPlaysTheTappedVideo() {
        QiGongHomeActivity home = openQiGongHome();
        tapRow(home, "视频");
        QiGongVideoListActivity videos = AppRunner.followTo(home, QiGongVideoListActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> shows(videos, "视频", "起势", "揽雀尾", "左右开弓似射雕"), WAIT));
        assertEquals(3, videos.adapter.getData().size());
        // After the first load, page holds 2, the page number of the next request.
        assertEquals(2, videos.page);

        // an empty next page keeps the list; a refresh replaces it rather than appending
        pull(videos.srlFresh, false);
        // Loading more from an empty page still advances page to 3, and the three rows stay.
        assertTrue(AppRunner.waitFor(() -> videos.page == 3, WAIT));
        assertEquals(3, videos.adapter.getData().size());
        pull(videos.srlFresh, true);
        // A refresh sets page back to 2 and replaces the rows, so the count stays 3 rather than
        // growing to 6.
        assertTrue(AppRunner.waitFor(() -> videos.page == 2, WAIT));
        assertEquals(3, videos.adapter.getData().size());

        tapRow(videos, "揽雀尾");
        Intent play = started(videos, VideoPlayDetailsActivity.class);
        assertNotNull(play);
        assertEquals(2, play.getIntExtra("videoId", 0));
        assertTrue(play.getStringExtra("url").endsWith("media/video/v2.mp4"));
        // The media length is registered for the exact URL in the Intent before the player is
        // built, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(60000, 50));
        VideoPlayDetailsActivity player = Robolectric.buildActivity(VideoPlayDetailsActivity.class, play).setup().get();
        // on a mobile network the player first asks; the user goes on
        assertTrue(AppRunner.waitFor(() -> player.playerView.isPlaying() || findText(player.playerView, "继续播放") != null, WAIT));
        // The prompt is tapped only when playback has not already started.
        if (!player.playerView.isPlaying()) findText(player.playerView, "继续播放").performClick();
        assertTrue(AppRunner.waitFor(() -> player.playerView.isPlaying(), WAIT));
        assertTrue(AppRunner.waitFor(() -> player.detailsFragment.getVideoDetails() != null, WAIT));
        assertEquals("揽雀尾", player.detailsFragment.tvVideoName.getText().toString());
    }

    @Test
    public void videoListFailuresShowRetryOnTheFirstPageAndAToastLater() {
        QiGongHomeActivity home = openQiGongHome();
        tapRow(home, "视频");
        QiGongVideoListActivity videos = AppRunner.followTo(home, QiGongVideoListActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> videos.adapter.getData().size() == 3, WAIT));

        // the backend goes away
        String url = AppRunner.startServer();
        // The base URL points at port 1 on the loopback address only long enough to build the
        // service given to this presenter, and is then set back. Later requests from this
        // presenter fail.
        ApiClient.setBaseUrl("http://127.0.0.1:1/");
        videos.presenter.apiServer = ApiClient.getInstance().getApiService();
        ApiClient.setBaseUrl(url);

        // Clearing toasts first means the toast waited for below comes from this failure.
        ShadowToast.reset();
        pull(videos.srlFresh, false);
        assertTrue(AppRunner.waitFor(() -> ShadowToast.getLatestToast() != null, WAIT));
        // A failed load-more keeps the rows, the page number and the content state.
        assertEquals(3, videos.adapter.getData().size());
        assertEquals(2, videos.page);
        assertEquals(StateView.STATE_CONTENT, videos.emptyView.getState());

        pull(videos.srlFresh, true);
        // A failed refresh, unlike a failed load-more, puts the screen in the retry state.
        assertTrue(AppRunner.waitFor(() -> videos.emptyView.getState() == StateView.STATE_RETRY, WAIT));
    }

    @Test
    public void hospitalPageShowsHospitalsByTabWithSeeAllAndColumns() {
        MainActivity main = openMain();
        tapRow(main, "医院");
        HospitalCodeActivity hospitals = AppRunner.followTo(main, HospitalCodeActivity.class, WAIT);
        assertTrue(AppRunner.waitFor(() -> shows(hospitals, "市中医院", "康复医院", "健康讲座", "八段锦入门", "查看全部"), WAIT));
        assertEquals("名医名院", hospitals.bannerList.get(0).getBannerName());
        // 7 hospitals: 6 shown until "see all"
        assertEquals(6, hospitals.tabAdapter.getData().size());
        assertFalse(shows(hospitals, "眼科医院"));
        hospitals.tvSeeAll.performClick();
        AppRunner.pause(100);
        assertTrue(AppRunner.waitFor(() -> shows(hospitals, "眼科医院", "点击收起"), WAIT));
        assertEquals(7, hospitals.tabAdapter.getData().size());
        hospitals.tvSeeAll.performClick();
        AppRunner.pause(100);
        assertEquals(6, hospitals.tabAdapter.getData().size());
        assertTrue(shows(hospitals, "查看全部"));

        // a hospital opens its WeChat mini program; without WeChat the user is told to install it
        ShadowToast.reset();
        tapRow(hospitals, "康复医院");
        // No WeChat package is installed in this class, so a hospital row only shows the install
        // hint.
        assertEquals(hospitals.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());

        tapBanner(hospitals.banner, 0);
        // The hospital banner opens the program with id "1".
        assertEquals("1", started(hospitals, ProgramDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void homeBannerOpensThePartyPageWithItsPrograms() {
        MainActivity main = openMain();
        HomeFragment homeTab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last HomeFragment among the activity's fragments is kept.
            if (f instanceof HomeFragment) homeTab = (HomeFragment) f;
        }
        assertNotNull(homeTab);
        int position = -1;
        for (int i = 0; i < homeTab.bannerList.size(); i++) {
            MainDataEntity.BannerListBean b = homeTab.bannerList.get(i);
            // The banner with jumpCategory 4 is the one expected to open FoundPartyActivity; if
            // several have it, the last index is used.
            if (b.getJumpCategory() == 4) position = i;
        }
        assertTrue(position >= 0);
        String title = homeTab.bannerList.get(position).getBannerName();
        tapBanner(homeTab.banner, position);
        FoundPartyActivity party = AppRunner.followTo(main, FoundPartyActivity.class, WAIT);
        // The party page receives the banner image URL.
        assertTrue(party.bannerUrl.endsWith("media/img/banner1.png"));
        assertTrue(AppRunner.waitFor(() -> shows(party, title, "四季养生") && party.emptyView.getState() == StateView.STATE_CONTENT, WAIT));
        // Row index 1 of the party page's adapter must be this program.
        assertEquals("八段锦入门", party.adapter.getData().get(1).getProgramName());
        tapRow(party, "四季养生");
        assertEquals("1", started(party, ProgramDetailsActivity.class).getStringExtra("id"));
    }
}

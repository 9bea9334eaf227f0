/*
 * Drives the search screens end to end under Robolectric with a paused main looper, against the
 * server that AppRunner.startServer brings up. Each test types a keyword and sends the IME search
 * action, waits for the result texts, then clicks a result and checks the Intent the activity
 * started. Keyword history is checked on a second instance of the same activity, so it has to
 * outlive the first. The helpers share one rule: every click is followed by idling the main
 * looper, because in paused mode posted work does not run on its own.
 */
package com.solranex.tingshu.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.frament.search.SearchResultItemFragment;
import com.solranex.tingshu.frament.video.VideoFragment;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.oldsearch.OldSearchActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Search: from the home and video tabs' search boxes, keyword history, results by type, opening a result. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchJobsTest {

    @Test
    public void homeSearchFindsProgramsKeepsAndClearsHistoryAndOpensTheProgram() {
        AppRunner.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        // The search box is waited for rather than read at once; clicking a null view on the next
        // line would throw.
        assertTrue(AppRunner.waitFor(() -> home.findViewById(R.id.relat_search) != null, 10000));
        click(home.findViewById(R.id.relat_search));
        // enterType 1 is what the home tab's box sets, while the video tab test expects 2.
        SearchActivity search = AppRunner.followTo(main, SearchActivity.class, 10000);
        View decor = search.getWindow().getDecorView();
        assertEquals(1, search.enterType);
        assertFalse(search.linearHistory.isShown()); // no history yet

        search.etSearch.setText("八段锦");
        // Setting the text starts nothing; the search runs only when the editor action is sent, as
        // the keyboard's search key would send it.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tab titles carry the count per type, so this keyword should find one program and no
        // video, with the program's name listed.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).containsAll(List.of("有声专辑(1)", "视频(0)", "八段锦入门")), 10000));
        // With programs found, the pager stays on page 0, the audio page.
        assertEquals(0, search.resultFragment.viewPager.getCurrentItem());

        // clearing the text shows the kept keyword; tapping it searches again
        click(search.imgSearchDel);
        // Clearing the text is what brings the history row back, and the presenter holds exactly
        // the one keyword searched.
        assertTrue(search.linearHistory.isShown());
        assertEquals(List.of("八段锦"), search.presenter.keywordList);
        assertTrue(AppRunner.visibleTexts(decor).contains("八段锦"));
        // tag waits for the wrap view to lay out the keyword; clicking it fills the box and runs
        // the search again.
        click(tag(search.autoWrapView, "八段锦"));
        assertEquals("八段锦", search.etSearch.getText().toString());
        // Both must hold: the result fragment's view shown again and the program name visible.
        assertTrue(AppRunner.waitFor(() -> search.resultFragment.getView().isShown()
                && AppRunner.visibleTexts(decor).contains("八段锦入门"), 10000));

        // opening a result
        RecyclerView list = search.resultFragment.fragmentList.get(0).searchRecycler;
        // The first row of page 0 is the single program; click idles the looper, so the started
        // Intent is recorded before it is read.
        click(list.getChildAt(0));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ProgramDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as a String extra, and this program is expected to carry "2".
        assertEquals("2", opened.getStringExtra("id"));

        // the history survives a new visit and is cleared by the delete button
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A SearchActivity built directly, not reached from MainActivity, still loads the keyword,
        // so the history is stored beyond the first instance.
        assertEquals(List.of("八段锦"), again.presenter.keywordList);
        assertTrue(again.linearHistory.isShown());
        // The delete button empties the presenter's list and hides the row, and the empty text
        // takes its place.
        click(again.findViewById(R.id.img_history_delete));
        assertTrue(again.presenter.keywordList.isEmpty());
        assertFalse(again.linearHistory.isShown());
        assertTrue(AppRunner.visibleTexts(again.getWindow().getDecorView()).contains("暂无您搜索的内容"));
    }

    @Test
    public void videoTabSearchOpensOnTheVideoResultsAndPlaysTheVideo() {
        AppRunner.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs must exist before tab 1 is clicked.
        AppRunner.waitForHome(main);
        // Tab index 1 is expected to hold the VideoFragment looked up below.
        click(main.tabhost.getTabWidget().getChildTabViewAt(1));
        // A one-element array lets the lambda hand back the fragment it finds, since a lambda
        // cannot assign a local variable.
        VideoFragment[] video = new VideoFragment[1];
        assertTrue(AppRunner.waitFor(() -> {
            // Only a fragment whose view exists is taken, because the search box is looked up
            // inside that view.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoFragment && f.getView() != null) video[0] = (VideoFragment) f;
            }
            return video[0] != null;
        }, 10000));
        click(video[0].getView().findViewById(R.id.relat_search));
        SearchActivity search = AppRunner.followTo(main, SearchActivity.class, 10000);
        // Entering from the video tab sets enterType 2.
        assertEquals(2, search.enterType);

        search.etSearch.setText("起势");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View decor = search.getWindow().getDecorView();
        // For this keyword the counts are the other way round: no program, one video.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(decor).containsAll(List.of("有声专辑(0)", "视频(1)")), 10000));
        // The pager is expected on page 1, the video page.
        assertEquals(1, search.resultFragment.viewPager.getCurrentItem());
        SearchResultItemFragment videos = search.resultFragment.fragmentList.get(1);
        // Exactly one row, holding the video's title.
        assertTrue(AppRunner.waitFor(() -> videos.searchRecycler.getChildCount() == 1
                && AppRunner.visibleTexts(videos.searchRecycler).contains("起势"), 10000));
        // the audio page shows its empty state
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(search.resultFragment.fragmentList.get(0).getView()).contains("暂无您搜索的内容"), 10000));

        // The video row starts VideoPlayDetailsActivity with an int videoId; getIntExtra's default
        // of 0 makes a missing extra fail the check for 1.
        click(videos.searchRecycler.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("videoId", 0));
        // Only the end of url is compared, which leaves out the host taken from the server
        // address.
        assertTrue(next.getStringExtra("url").endsWith("media/video/v1.mp4"));
    }

    @Test
    public void oldSearchFindsAndPagesProgramsOpensOneAndOffersTheKeywordNextTime() {
        AppRunner.startServer();
        // The activity gets an empty Intent, so it runs with no extras.
        OldSearchActivity search = Robolectric.buildActivity(OldSearchActivity.class, new Intent()).setup().get();
        View decor = search.getWindow().getDecorView();
        assertTrue(AppRunner.visibleTexts(decor).contains("暂无您搜索的内容")); // no history yet

        search.etSearch.setText("四季");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This screen fills recylerList itself, with one program for this keyword.
        assertTrue(AppRunner.waitFor(() -> search.recylerList.getChildCount() == 1 && AppRunner.visibleTexts(decor).contains("四季养生"), 10000));
        // The history row hides once results show.
        assertFalse(search.linearHistory.isShown());
        // a page past the end adds nothing and keeps the list
        search.srlFresh.autoLoadMore();
        // autoLoadMore asks for page 2; waiting until page is 2 and loading has stopped means the
        // reply has been handled.
        assertTrue(AppRunner.waitFor(() -> search.page == 2 && !search.srlFresh.isLoading(), 10000));
        // The empty page 2 leaves the adapter with its single program instead of clearing it.
        assertEquals(1, search.programAdapter.getData().size());
        // and the empty page ends the loading: no further page is asked for
        assertTrue(AppRunner.waitFor(() -> search.srlFresh.getState() == RefreshState.None, 10000));
        // A false return from autoLoadMore shows that no further load started.
        assertFalse(search.srlFresh.autoLoadMore());
        click(search.recylerList.getChildAt(0));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ProgramDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // This program is expected to have id "1", unlike the one found by the home search.
        assertEquals("1", opened.getStringExtra("id"));

        // the next visit offers the keyword
        OldSearchActivity again = Robolectric.buildActivity(OldSearchActivity.class, new Intent()).setup().get();
        // A second instance offers the first one's keyword as a tag; clicking it fills the box and
        // searches.
        click(tag(again.autoWrapView, "四季"));
        assertEquals("四季", again.etSearch.getText().toString());
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(again.getWindow().getDecorView()).contains("四季养生"), 10000));
    }

    /** The history tag showing the keyword, once the wrap view has laid out its rows. */
    private static View tag(android.view.ViewGroup wrap, String keyword) {
        // The assignment inside the condition stores the match on the same pass that tests it.
        View[] found = new View[1];
        // Fails the test if no tag appears in time, so callers always get a non-null view.
        assertTrue(AppRunner.waitFor(() -> (found[0] = find(wrap, keyword)) != null, 5000));
        return found[0];
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly,
     * returning null when none matches; a child's subtree is searched before its later siblings.
     */
    private static View find(View v, String text) {
        // Subclasses of TextView, such as buttons, match as well.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void click(View v) {
        v.performClick();
        // performClick runs the listener at once, but work it posts waits in the paused main
        // looper; idling runs that work so the following checks see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

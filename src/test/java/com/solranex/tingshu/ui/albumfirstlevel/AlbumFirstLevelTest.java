/*
 * Walks the app from the splash screen to the video tab and opens a category without
 * sub-categories. It then checks the album list, that loading a further page keeps the item count,
 * and that tapping an album starts VideoAlbumActivity with its id. The static helpers
 * openVideoTab, started and tapRow are reused by the second-level test. They follow one pattern:
 * reach a screen, tap a row found by its text, then read the intent that was started.
 */
package com.solranex.tingshu.ui.albumfirstlevel;

import static com.solranex.tingshu.AppRunner.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;

import androidx.recyclerview.widget.RecyclerView;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** A top video category without sub-categories (type 0), opened from the video tab: its albums, paged. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlbumFirstLevelTest {

    @Test
    public void aCategoryListsItsAlbumsAndOpensOne() {
        MainActivity main = openVideoTab();
        tapRow(main.getWindow().getDecorView(), "太极");
        AlbumFirstLevelActivity albums = AppRunner.followTo(main, AlbumFirstLevelActivity.class, 10000);
        assertEquals("太极", albums.getToolbarTitle().getText().toString());
        // the seed's two albums (other tests may publish more into this category)
        assertTrue(AppRunner.waitFor(() -> albums.emptyView.getState() == StateView.STATE_CONTENT
                && AppRunner.visibleTexts(albums.recylerList).containsAll(List.of("太极基础", "太极推手")), 10000));
        // Baseline count after the first page, compared after the load-more attempt below.
        int shown = albums.recylerList.getAdapter().getItemCount();

        albums.srlFresh.autoLoadMore();   // a second page that is empty leaves the list as it is
        AppRunner.pause(1500);
        assertEquals(shown, albums.recylerList.getAdapter().getItemCount());

        tapRow(albums.recylerList, "太极推手");
        // The albumId extra must match the id the server holds for this album; the default of -1
        // shows up if the extra is missing.
        assertEquals(21, started(albums, VideoAlbumActivity.class).getIntExtra("albumId", -1));
    }

    /** Start → consent → MainActivity → the 视频 tab, with its category grid shown. */
    public static MainActivity openVideoTab() {
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent dialog appears only while consent has not yet been given, so it is accepted
        // only when present and showing.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 10000);
        AppRunner.waitForHome(main);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Tab index 1 is the video tab; the wait that follows confirms it by a category name
        // appearing in the grid.
        tabs.getChildTabViewAt(1).performClick();
        assertTrue(AppRunner.waitFor(() -> findText(main.getWindow().getDecorView(), "八段锦") != null, 15000));
        return main;
    }

    /**
     * Polls the activity's queue of started intents until one targets the given class, and fails
     * with that class's name if none arrives in time. getNextStartedActivity consumes each intent,
     * so intents for other screens are dropped along the way.
     */
    public static Intent started(Activity from, Class<?> target) {
        // One-element array so the lambda can hand the matching intent back out.
        Intent[] next = new Intent[1];
        AppRunner.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("did not start " + target.getSimpleName(), next[0]);
        return next[0];
    }

    /** Taps the list row (a RecyclerView child) that shows the text. */
    public static void tapRow(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Clicks the direct RecyclerView child that the loop reached by climbing from the matched
        // text view, because the row view carries the click listener. A text outside any
        // RecyclerView climbs past the decor view, and the cast fails there.
        v.performClick();
        AppRunner.pause(50);
    }
}

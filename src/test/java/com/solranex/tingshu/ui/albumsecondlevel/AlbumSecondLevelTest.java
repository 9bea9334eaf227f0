/*
 * Opens a category that has sub-categories from the video tab, using the first-level test's
 * helpers. It checks the sub-category list on the left and that an album starts VideoAlbumActivity
 * with its id. It also checks that choosing sub-categories switches the right-hand list between
 * the empty state and that sub-category's albums.
 */
package com.solranex.tingshu.ui.albumsecondlevel;

import static com.solranex.tingshu.ui.albumfirstlevel.AlbumFirstLevelTest.openVideoTab;
import static com.solranex.tingshu.ui.albumfirstlevel.AlbumFirstLevelTest.started;
import static com.solranex.tingshu.ui.albumfirstlevel.AlbumFirstLevelTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A top video category with sub-categories (type 1): sub-categories on the left, the chosen one's albums on the right. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlbumSecondLevelTest {

    @Test
    public void subCategoriesSwitchTheAlbumsShown() {
        MainActivity main = openVideoTab();
        tapRow(main.getWindow().getDecorView(), "八段锦");
        AlbumSecondLevelActivity albums = AppRunner.followTo(main, AlbumSecondLevelActivity.class, 10000);
        assertEquals("八段锦", albums.getToolbarTitle().getText().toString());
        // Polls until both lists have loaded; the left list must hold exactly these two
        // sub-categories, in this order.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(albums.recylerLeftList).equals(List.of("入门", "进阶"))
                && AppRunner.visibleTexts(albums.recylerList).contains("八段锦精讲"), 10000));

        tapRow(albums.recylerList, "八段锦精讲");
        assertEquals(2, started(albums, VideoAlbumActivity.class).getIntExtra("albumId", -1));

        // a sub-category without albums shows the empty state
        tapRow(albums.recylerLeftList, "进阶");
        assertTrue(AppRunner.waitFor(() -> albums.emptyView.getState() == StateView.STATE_EMPTY, 10000));

        // Switching back shows that the right list is reloaded for the chosen sub-category rather
        // than left empty.
        tapRow(albums.recylerLeftList, "入门");
        assertTrue(AppRunner.waitFor(() -> albums.emptyView.getState() == StateView.STATE_CONTENT
                && AppRunner.visibleTexts(albums.recylerList).contains("八段锦精讲"), 10000));
    }
}

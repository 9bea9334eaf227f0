/*
 * Starts the app, finds the home column titled 推荐 and taps its more button. It then checks
 * MoreProgramActivity: the toolbar title, the two programs of the first page, that an empty next
 * page leaves 2 rows, and that a refresh gives the same 2 rows. Finally, tapping 八段锦入门 must start
 * ProgramDetailsActivity with id "2".
 */
package com.solranex.tingshu.ui.program;

import static com.solranex.tingshu.AppRunner.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.splash.SplashActivity;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** A column's programs, opened from the home tab's "more", paged, leading to program details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreProgramTest {

    @Test
    public void moreListsTheColumnsProgramsPageByPage() {
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 10000);
        View decor = main.getWindow().getDecorView();
        assertTrue(AppRunner.waitFor(() -> findText(decor, "推荐") != null, 15000));
        // The title text sits deep inside the column's item, so its parents are climbed to the one
        // whose parent is the RecyclerView, the whole item that holds linear_more.
        View column = findText(decor, "推荐");
        while (!(column.getParent() instanceof RecyclerView)) column = (View) column.getParent();
        column.findViewById(R.id.linear_more).performClick();
        MoreProgramActivity more = AppRunner.followTo(main, MoreProgramActivity.class, 10000);

        assertEquals("推荐", more.getToolbarTitle().getText().toString());
        // Both the state view and the visible titles are polled, since the list fills from the
        // server after the screen opens.
        assertTrue(AppRunner.waitFor(() -> more.emptyView.getState() == StateView.STATE_CONTENT
                && AppRunner.visibleTexts(more.recylerList).containsAll(List.of("四季养生", "八段锦入门")), 10000));

        // the next page is asked for and is empty: the rows stay as they were
        more.srlFresh.autoLoadMore();
        // The state returns to None once the load-more round ends; the 300 ms pause then gives any
        // late adapter change time to show before the count is read.
        assertTrue(AppRunner.waitFor(() -> more.srlFresh.getState() == RefreshState.None, 10000));
        AppRunner.pause(300);
        assertEquals(2, more.recylerList.getAdapter().getItemCount());

        // pull to refresh starts again at the first page
        more.srlFresh.autoRefresh();
        assertTrue(AppRunner.waitFor(() -> more.srlFresh.getState() == RefreshState.None && more.emptyView.getState() == StateView.STATE_CONTENT, 10000));
        assertEquals(2, more.recylerList.getAdapter().getItemCount());

        // Climbs from the title to the list item the same way as for the column, so the click
        // lands on the item's listener.
        View row = findText(more.recylerList, "八段锦入门");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = null;
        // Drains every started Intent and keeps the last one that targets ProgramDetailsActivity.
        for (Intent i; (i = shadowOf(more).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(ProgramDetailsActivity.class.getName())) next = i;
        }
        assertNotNull(next);
        assertEquals("2", next.getStringExtra("id"));
    }
}

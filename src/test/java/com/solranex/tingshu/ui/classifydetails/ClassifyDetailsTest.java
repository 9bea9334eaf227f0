/*
 * Launches the app, taps a category on the home grid and checks ClassifyDetailsActivity. It checks
 * the title, the sub-page list, the column list and which column hides its more link. It then
 * checks that the banner, a program inside a column and a column's more link each start the
 * expected screen with the expected extras. Finally a sub-page reopens the same screen in its
 * empty state. Private helpers build a banner page, tap the nearest clickable ancestor of a view,
 * find a column row by its name and read started intents.
 */
package com.solranex.tingshu.ui.classifydetails;

import static com.solranex.tingshu.AppRunner.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.program.MoreProgramActivity;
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

/** A category page opened from the home grid: its banner, sub-pages and columns, and where they lead. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClassifyDetailsTest {

    @Test
    public void aCategoryPageShowsItsColumnsAndLeadsOn() {
        AppRunner.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Accepted only when shown, since the dialog appears only while consent is still missing.
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.positive_button).performClick();
        MainActivity main = AppRunner.followTo(splash, MainActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> findText(main.getWindow().getDecorView(), "养生") != null, 15000));
        tap(findText(main.getWindow().getDecorView(), "养生"));
        ClassifyDetailsActivity page = AppRunner.followTo(main, ClassifyDetailsActivity.class, 10000);

        assertTrue(AppRunner.waitFor(() -> page.emptyView.getState() == StateView.STATE_CONTENT, 10000));
        assertEquals("养生", page.getToolbarTitle().getText().toString());
        assertEquals(List.of("食疗", "节气"), AppRunner.visibleTexts(page.recylerList));
        List<String> columns = AppRunner.visibleTexts(page.recylerListProgram);
        assertTrue(columns.toString(), columns.containsAll(List.of("养生讲堂", "热门节目", "八段锦入门", "四季养生")));
        // isShown is false if the view or any ancestor is not VISIBLE, so a more link hidden at
        // any level is caught.
        assertFalse("养生讲堂 has no more link", columnRow(page, "养生讲堂").findViewById(R.id.linear_more).isShown());

        tapBanner(page, 0);
        // The banner and the column program both pass the program id as the String extra "id".
        assertEquals("2", started(page, ProgramDetailsActivity.class).getStringExtra("id"));
        tap(findText(columnRow(page, "热门节目"), "八段锦入门"));
        assertEquals("2", started(page, ProgramDetailsActivity.class).getStringExtra("id"));
        tap(columnRow(page, "热门节目").findViewById(R.id.linear_more));
        Intent more = started(page, MoreProgramActivity.class);
        assertEquals("22", more.getStringExtra("columnId"));
        assertEquals("热门节目", more.getStringExtra("columnName"));

        // a sub-page opens the same screen again; one with nothing in it shows the empty state
        tap(findText(page.recylerList, "食疗"));
        ClassifyDetailsActivity sub = AppRunner.followTo(page, ClassifyDetailsActivity.class, 10000);
        assertTrue(AppRunner.waitFor(() -> sub.emptyView.getState() == StateView.STATE_EMPTY, 10000));
        assertEquals("食疗", sub.getToolbarTitle().getText().toString());
        assertEquals(View.GONE, sub.linear.getVisibility());
    }

    private static void tapBanner(ClassifyDetailsActivity page, int position) {
        // Takes the banner's first child as its ViewPager and asks the adapter directly for the
        // page view at the position. finishUpdate then completes the transaction, so the page can
        // be tapped without swiping or a full layout.
        ViewPager pager = (ViewPager) page.banner.getChildAt(0);
        View view = (View) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        tap(view);
    }

    /**
     * Consumes started intents in order until one targets the class; intents for any other screen
     * are dropped.
     */
    private static Intent started(Activity from, Class<?> target) {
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

    /**
     * Searches only the laid-out children, so a column scrolled out of the laid-out area is
     * reported as missing.
     */
    private static View columnRow(ClassifyDetailsActivity page, String columnName) {
        RecyclerView list = page.recylerListProgram;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.visibleTexts(list.getChildAt(i)).contains(columnName)) return list.getChildAt(i);
        }
        throw new AssertionError("no column " + columnName);
    }

    private static void tap(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // Clicks the first view, from the given one upward, that has a click listener, since the
        // found text view is usually inside the clickable item. If none has a listener, the
        // topmost View ancestor is clicked.
        v.performClick();
        AppRunner.pause(50);
    }
}

/*
 * Tests author screens against the local server, each starting after LoginJobsTest.reset. The
 * first test logs in and follows an institution. It then walks from the institution to a person's
 * page and to a program's details, and finds the institution in FollowListActivity. The second
 * test checks that a guest's follow tap starts LoginActivity, and that a logged-in user can follow
 * and then unfollow a person, leaving the followed list empty. Screens are built directly with an
 * id extra, and the checks poll visible text because data arrives asynchronously.
 */
package com.solranex.tingshu.ui.author;

import static com.solranex.tingshu.ui.login.LoginJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.ui.author.allauthor.AllAuthorActivity;
import com.solranex.tingshu.ui.author.allprogram.AllProgramActivity;
import com.solranex.tingshu.ui.author.follow.FollowListActivity;
import com.solranex.tingshu.ui.author.individual.IndividualAuthorActivity;
import com.solranex.tingshu.ui.author.mechanism.MechanismAutherActivity;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Author pages (institution, person, all authors, all programs), following and the followed list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuthorJobsTest {

    @Before
    public void fresh() throws Exception {
        // The login tests' shared reset, run before each test so that both tests start from the
        // same state.
        LoginJobsTest.reset();
    }

    @Test
    public void institutionPageListsItsAuthorsAndProgramsAndFollowingShowsInTheFollowedList() {
        LoginJobsTest.startApp();
        LoginJobsTest.loginByPhone("13700007777");
        MechanismAutherActivity org = author(MechanismAutherActivity.class, "3");   // as ProgramDetailsActivity opens it
        assertTrue(AppRunner.waitFor(() -> "健康研究院".equals(text(org, R.id.tv_mechanism_name)), 20000));
        assertEquals("关注", text(org, R.id.tv_follow_title));
        click(org.findViewById(R.id.linear_follow));
        assertTrue(AppRunner.waitFor(() -> "已关注".equals(text(org, R.id.tv_follow_title)), 20000));

        click(org.findViewById(R.id.tv_all_author));
        AllAuthorActivity all = AppRunner.followTo(org, AllAuthorActivity.class, 5000);
        RecyclerView authors = all.findViewById(R.id.recyler_list);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(authors).containsAll(java.util.List.of("张医生", "李老师")), 20000));
        click(authors.getChildAt(0));
        IndividualAuthorActivity person = AppRunner.followTo(all, IndividualAuthorActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> "张医生".equals(text(person, R.id.tv_author_name)), 20000));

        // The institution activity is still alive, so its other link can be tapped without
        // navigating back to it.
        click(org.findViewById(R.id.tv_all_program));
        AllProgramActivity programs = AppRunner.followTo(org, AllProgramActivity.class, 5000);
        RecyclerView list = programs.findViewById(R.id.recyler_list);
        // Waits for both adapter data and laid-out children, because getChildAt(0) below needs a
        // real row view.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0, 20000));
        click(list.getChildAt(0));
        AppRunner.followTo(programs, ProgramDetailsActivity.class, 5000);

        // Started directly; the institution followed above must appear in this list.
        FollowListActivity followed = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        RecyclerView f = followed.findViewById(R.id.recyler_list);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(f).contains("健康研究院"), 20000));
        click(f.getChildAt(0));
        AppRunner.followTo(followed, MechanismAutherActivity.class, 5000);
    }

    @Test
    public void personFollowToggles_andLoggedOutUsersGoToLogin() {
        LoginJobsTest.startApp();
        IndividualAuthorActivity guest = author(IndividualAuthorActivity.class, "2");
        assertTrue(AppRunner.waitFor(() -> "李老师".equals(text(guest, R.id.tv_author_name)), 20000));
        click(guest.findViewById(R.id.linear_follow));
        // Read without any wait, so the redirect to login has to be started within the click
        // handling itself.
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // A new activity is built after login so the page loads again with this user's follow
        // state.
        LoginJobsTest.loginByPhone("13700008888");
        IndividualAuthorActivity person = author(IndividualAuthorActivity.class, "2");
        assertTrue(AppRunner.waitFor(() -> "关注".equals(text(person, R.id.tv_follow_title)), 20000));
        click(person.findViewById(R.id.linear_follow));
        assertTrue(AppRunner.waitFor(() -> "已关注".equals(text(person, R.id.tv_follow_title)), 20000));
        // Once the person is followed, the follow icon is hidden and only the text remains.
        assertEquals(View.GONE, person.findViewById(R.id.img_follow).getVisibility());
        // Moves the paused main looper's clock forward one second before the second tap on the
        // same control.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(person.findViewById(R.id.linear_follow));                  // unfollow
        assertTrue(AppRunner.waitFor(() -> "关注".equals(text(person, R.id.tv_follow_title)), 20000));

        FollowListActivity followed = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        com.solranex.tingshu.widget.empty.StateView state = followed.findViewById(R.id.empty_view);
        // The only author followed in this test has been unfollowed, so the list's state view must
        // show empty.
        assertTrue(AppRunner.waitFor(() -> state.getState() == com.solranex.tingshu.widget.empty.StateView.STATE_EMPTY, 20000));
        assertFalse(AppRunner.visibleTexts(followed.findViewById(R.id.recyler_list)).contains("李老师"));
    }

    /**
     * Builds the screen by class name under the app package with the author id as the String extra
     * "id", then runs it through setup.
     */
    private static <T extends Activity> T author(Class<T> screen, String id) {
        Intent i = new Intent().setClassName("com.solranex.tingshu", screen.getName()).putExtra("id", id);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

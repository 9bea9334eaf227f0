/*
 * Checks the user's collection screens against the server after a phone login. Items are collected
 * through the app's ApiClient, then the user tab opens UserCollectionActivity, whose audio and
 * video pages list them and lead to their delete screens. The server's own counts confirm the
 * removal. Each test starts from LoginJobsTest.reset, and taps use the click helper imported from
 * LoginJobsTest.
 */
package com.solranex.tingshu.ui.user;

import static com.solranex.tingshu.ui.login.LoginJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.frament.user.UserFragment;
import com.solranex.tingshu.frament.user.audio.AudioRecordFragment;
import com.solranex.tingshu.frament.user.video.VideoRecordFragment;
import com.solranex.tingshu.ui.collection.CollectionActivity;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordDeleteActivity;
import com.solranex.tingshu.ui.user.collection.UserCollectionActivity;
import com.solranex.tingshu.ui.user.video.VideoRecordDeleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import unnamed.ApiClient;

/** My collections: the collected programs and videos, and removing them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectionJobsTest {

    @Before
    public void fresh() throws Exception {
        // Runs before each test, ahead of that test's own login with its own phone number.
        LoginJobsTest.reset();
    }

    @Test
    public void collectedProgramsAndVideosShowAndCanBeRemoved() {
        // startApp returns the activity controller, and get() yields the running MainActivity.
        MainActivity main = LoginJobsTest.startApp().get();
        LoginJobsTest.loginByPhone("13700009999");
        // collected elsewhere in the app (program and video pages), through the app's own API client and token
        ApiClient.getInstance().getApiService().increaseCollection("1", 1).blockingFirst();
        // The second argument picks the kind: the same id with 2 adds the entry that later shows
        // on the video page.
        ApiClient.getInstance().getApiService().increaseCollection("1", 2).blockingFirst();

        UserFragment tab = LoginJobsTest.openUserTab(main);
        click(tab.getView().findViewById(R.id.ll_user_collect));
        UserCollectionActivity mine = AppRunner.followTo(main, UserCollectionActivity.class, 5000);
        // page returns a plain Fragment, cast here to the class it was asked for.
        AudioRecordFragment audio = (AudioRecordFragment) page(mine, AudioRecordFragment.class);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(audio.getView()).contains("四季养生"), 20000));
        // The count label reads one album for the single collected program.
        assertEquals("1张专辑", audio.tvAudioRecordNum.getText().toString());

        click(audio.getView().findViewById(R.id.tv_delete));
        AudioRecordDeleteActivity delete = AppRunner.followTo(mine, AudioRecordDeleteActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> delete.adapter.getData().size() == 1, 20000));
        click(delete.getSubTitle());                                      // 全选
        // With all rows selected, the button's label counts them: one.
        assertEquals("删除(1)", delete.btDelete.getText().toString());
        click(delete.btDelete);
        // The delete screen finishes itself after the removal and sets RESULT_OK.
        assertTrue(AppRunner.waitFor(delete::isFinishing, 20000));
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        audio.onActivityResult(AudioRecordFragment.DEL_SUCCESS_CODE, Activity.RESULT_OK, null);   // the result reaches the list
        assertTrue(AppRunner.waitFor(() -> !AppRunner.visibleTexts(audio.getView()).contains("四季养生"), 20000));

        // Switching the pager to page 1 is what the video fragment lookup then waits on.
        mine.viewpager.setCurrentItem(1);
        VideoRecordFragment video = (VideoRecordFragment) page(mine, VideoRecordFragment.class);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(video.getView()).contains("起势"), 20000));
        click(video.getView().findViewById(R.id.tv_delete));
        VideoRecordDeleteActivity vdel = AppRunner.followTo(mine, VideoRecordDeleteActivity.class, 5000);
        assertTrue(AppRunner.waitFor(() -> vdel.adapter.getData().size() == 1, 20000));
        // Here a single row is tapped to select it, instead of select-all as on the audio screen.
        click(vdel.recyclerList.getChildAt(0));
        click(vdel.btDelete);
        assertTrue(AppRunner.waitFor(vdel::isFinishing, 20000));
        // The removal is confirmed on the server: the video collection query reports a record
        // count of 0.
        assertEquals(0, (int) ApiClient.getInstance().getApiService().queryVideoCollectionList(1, 10).blockingFirst().getData().getRecordCount());
    }

    @Test
    public void theListenTabsCollectionScreenShowsTheSameList() {
        LoginJobsTest.startApp();
        LoginJobsTest.loginByPhone("13700001010");
        ApiClient.getInstance().getApiService().increaseCollection("2", 1).blockingFirst();
        // Built directly instead of through a tab, the screen shows the same count label for the
        // one collected program.
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(screen.getWindow().getDecorView()).contains("1张专辑"), 20000));
        // The screen is expected to stay open once the list has loaded.
        assertFalse(screen.isFinishing());
    }

    /**
     * Scans the activity's fragments for the given class with a created view; the last match in
     * the manager's list wins, and the test fails if none appears in time.
     */
    private static Fragment page(UserCollectionActivity a, Class<? extends Fragment> type) {
        Fragment[] f = new Fragment[1];
        assertTrue(AppRunner.waitFor(() -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(x) && x.getView() != null) f[0] = x;
            return f[0] != null;
        }, 20000));
        return f[0];
    }
}

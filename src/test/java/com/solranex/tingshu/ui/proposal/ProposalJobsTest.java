/*
 * Tests the feedback screen as a logged-in user, using the start, login and user-tab helpers of
 * LoginJobsTest. The send button is first pressed with an empty field and then with 201
 * characters; both must show a refusal toast and leave the screen open. A valid message must then
 * finish the screen with the success toast. A new ProposalActivity is then built, and its second
 * page is checked until the sent text appears. page finds a fragment of the given type once that
 * fragment has a view, because ViewPager pages attach after the activity is set up.
 */
package com.solranex.tingshu.ui.proposal;

import static com.solranex.tingshu.ui.login.LoginJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.frament.proposal.myproposal.MyProposalFragment;
import com.solranex.tingshu.frament.proposal.proposal.ProposalFragment;
import com.solranex.tingshu.frament.user.UserFragment;
import com.solranex.tingshu.ui.login.LoginJobsTest;
import com.solranex.tingshu.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Feedback: write it (ProposalFragment), refused when empty or too long, and read it back with its replies (MyProposalFragment). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProposalJobsTest {

    @Before
    public void fresh() throws Exception {
        // Uses the same reset as the login tests, so this class starts from the state those
        // helpers expect.
        LoginJobsTest.reset();
    }

    @Test
    public void feedbackIsCheckedSentAndListedUnderReplies() {
        MainActivity main = LoginJobsTest.startApp().get();
        // Feedback is sent as a logged-in user, so the login comes before the user tab is opened.
        LoginJobsTest.loginByPhone("13700001212");
        UserFragment tab = LoginJobsTest.openUserTab(main);
        click(tab.getView().findViewById(R.id.linear_proposal));
        ProposalActivity screen = AppRunner.followTo(main, ProposalActivity.class, 5000);
        ProposalFragment write = (ProposalFragment) page(screen, ProposalFragment.class);
        EditText content = write.getView().findViewById(R.id.et_content);

        // The first send has an empty field, which must be refused with a toast.
        click(write.getView().findViewById(R.id.bt_send));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // new char[201] holds 201 '\0' characters, and replace turns them into 201 copies of one
        // character. The test expects this length to be refused with the text of
        // R.string.proposal_max_content.
        content.setText(new String(new char[201]).replace('\0', '长'));
        click(write.getView().findViewById(R.id.bt_send));
        assertEquals(screen.getString(R.string.proposal_max_content), ShadowToast.getTextOfLatestToast());
        // Both refused sends must leave the screen open; only an accepted send finishes it.
        assertFalse(screen.isFinishing());

        content.setText("希望增加更多养生节目");
        click(write.getView().findViewById(R.id.bt_send));
        // The accepted send must finish the screen within 20000 ms, since it waits on the server's
        // reply.
        assertTrue(AppRunner.waitFor(screen::isFinishing, 20000));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        ProposalActivity again = Robolectric.buildActivity(ProposalActivity.class).setup().get();
        // Index 1 of the pager is the page expected to hold MyProposalFragment, the list where
        // sent feedback is read back.
        again.viewPager.setCurrentItem(1);
        MyProposalFragment replies = (MyProposalFragment) page(again, MyProposalFragment.class);
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleTexts(replies.getView()).contains("希望增加更多养生节目"), 20000));
    }

    private static Fragment page(ProposalActivity a, Class<? extends Fragment> type) {
        // A one-element array carries the match out of the lambda. If several fragments match, the
        // last one with a view is kept.
        Fragment[] f = new Fragment[1];
        assertTrue(AppRunner.waitFor(() -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(x) && x.getView() != null) f[0] = x;
            return f[0] != null;
        }, 20000));
        return f[0];
    }
}

/*
 * Checks under Robolectric that a login saved through one UserSession is seen by a separately
 * constructed one, that logout clears it for later instances too, and that saving the same user id
 * twice leaves one stored row holding the newer token. Each test first runs initServices before
 * any UserSession is created, and the second test reads the stored users directly through the DAO
 * session.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.UserTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login state is kept in the database and preferences: it outlives the session object and ends on logout. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Before
    public void consentGiven() {
        // what SplashActivity does once the user agrees
        TSApplication.getInstance().initServices();
    }

    private static UserTable user(String id, String token, String name) {
        UserTable u = new UserTable();
        u.setUserId(id);
        u.setToken(token);
        u.setUserName(name);
        return u;
    }

    @Test
    public void loginIsSavedReadBackByANewInstanceAndClearedOnLogout() {
        // Confirms that the test starts logged out, so the later true can only come from saveUser.
        assertFalse(new UserSession().isLoggedIn());
        new UserSession().saveUser(user("1001", "tok-a", "张三"));

        // This is a new instance, so the token and name must be read back from storage, not from
        // fields of the instance that saved them.
        UserSession fresh = new UserSession();
        assertTrue(fresh.isLoggedIn());
        assertEquals("tok-a", fresh.getToken());
        assertEquals("张三", fresh.getCurrentUser().getUserName());

        fresh.logout();
        // Again a new instance, so logout must have cleared the stored state, not just the fields
        // of the object it was called on.
        UserSession afterLogout = new UserSession();
        assertFalse(afterLogout.isLoggedIn());
        assertNull(afterLogout.getToken());
    }

    @Test
    public void aSecondLoginOfTheSameUserUpdatesItsRowInsteadOfAddingOne() {
        new UserSession().saveUser(user("1001", "tok-a", "张三"));
        new UserSession().saveUser(user("1001", "tok-b", "张三丰"));
        // Counts every stored user: two saves with id 1001 must leave exactly one row.
        assertEquals(1, TSApplication.getDaoSession().getUserTableDao().loadAll().size());
        // The later save wins, so tok-b is read back, not tok-a.
        assertEquals("tok-b", new UserSession().getToken());
    }
}

/*
 * Keeps per-process user state behind a lazily created singleton: a cached login flag, the
 * logged-in UserTable row, a device id and a cached video status. Writes go to PrefUtils.b and
 * reads to PrefUtils.a under fixed string keys. saveUser writes the user row through UserTableDao
 * and records its id under USER_KEY_USERID. isLoggedIn and getCurrentUser later rebuild their
 * caches from that id, and logout empties both caches. Most other methods are setter and getter
 * pairs that share one key.
 */
package unnamed;

import android.text.TextUtils;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.db.UserTableDao;

public class UserSession {
    public static UserSession instance;
    /**
     * Three-way flag: empty means not yet known, "1" means logged in and "0" means logged out.
     * isLoggedIn fills it, and logout or a missing stored id resets it to empty.
     */
    public String loginState = "";
    public UserTable currentUser;
    public String deviceId;
    /**
     * -1 marks the status as not yet loaded. isVideoPlayable fills it on first use, and
     * setVideoStatus keeps it in step with the stored value.
     */
    public int videoStatusCache = -1;

    public UserSession() {

    }

    // The cached video status is loaded, but every status counts as playable
    public boolean isVideoPlayable() {
        // Only a negative cache triggers the read. After the first call the stored status is not
        // consulted again unless setVideoStatus changes the field.
        if (videoStatusCache < 0) {
            videoStatusCache = getVideoStatus();
        }
        if (videoStatusCache == 1) {
        }
        return true;
    }

    public void setProgramCover(String programCover) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "programCover", programCover);
    }

    public void setSpeedPlay(float speedPlay) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "speedPlay", speedPlay);
    }

    public float getSpeedPlay() {
        return (float) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "speedPlay", 1.0f);
    }


    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "playOnMobileNetwork", playOnMobileNetwork);
    }

    public boolean isPlayOnMobileNetwork() {
        return (boolean) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "playOnMobileNetwork", false);
    }

    public String getProgramCover() {
        return (String) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "programCover", "");
    }

    public void setVideoStatus(int status) {
        // Updating the field as well as the stored value keeps isVideoPlayable from holding a
        // stale status.
        videoStatusCache = status;
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "videoStatus", status);
    }

    public void setDownloadingStop(boolean downloadingStop) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "downloadingStop", downloadingStop);
    }

    public boolean isDownloadingStop() {
        return (boolean) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "downloadingStop", false);
    }


    public void setMemoryMode(int memory) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "isMemory", memory);
    }

    public boolean isMemoryMode() {
        // Only a stored 1 counts as on, so setMemoryMode(2) or any other value reads back as
        // false.
        return 1 == (int) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "isMemory", 0);
    }

    public int getVideoStatus() {
        return (int) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "videoStatus", 0);
    }

    public void setActivityFiveOne(String idStr) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "activity_five_one", idStr);

    }

    public String getActivity() {
        return (String) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "activity", "0");
    }

    public void setActivity(String isActivity) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "activity", isActivity);
    }

    public static UserSession getInstance() {
        // The outer check lets calls made after creation skip the lock. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // With no cached flag, the presence of a non-empty USER_KEY_USERID decides the answer.
        // That answer is cached as "1" or "0" so later calls skip the lookup.
        if (TextUtils.isEmpty(loginState)) {
            if (TextUtils.isEmpty((String) PrefUtils.a(TSApplication.getInstance(), "USER_KEY_USERID", ""))) {
                loginState = "0";
                return false;
            } else {
                loginState = "1";
                return true;
            }
        } else {
            // Any non-empty value other than "1" counts as logged out.
            if ("1".equals(loginState)) {
                return true;
            } else {
                return false;
            }
        }
    }


    public String getToken() {
        // The second getCurrentUser call returns the field cached by the first, so the row is
        // looked up at most once.
        return getCurrentUser() != null ? getCurrentUser().getToken() : null;
    }

    public String getUserId() {
        return getCurrentUser() != null ? getCurrentUser().getUserId() : null;
    }

    public UserTable getCurrentUser() {
        // The row is loaded lazily from the stored id and cached. An empty id resets loginState so
        // that isLoggedIn rechecks next time.
        if (currentUser == null) {
            if (TextUtils.isEmpty((String) PrefUtils.a(TSApplication.getInstance(), "USER_KEY_USERID", ""))) {
                loginState = "";
                return null;
            } else {
                currentUser = findUserById((String) PrefUtils.a(TSApplication.getInstance(), "USER_KEY_USERID", ""));
                // A stored id with no matching row passes an empty string to PrefUtils.b under the
                // same key. The next call then takes the empty-id branch instead of querying
                // again.
                if (currentUser == null) {
                    PrefUtils.b(TSApplication.getInstance(), "USER_KEY_USERID", "");
                }
            }
        }
        return currentUser;
    }

    public void saveUser(UserTable loginUser) {
        // loginUser must be non-null. An existing row keeps its identity and has the login fields
        // copied onto it before the update; otherwise loginUser itself is inserted.
        UserTable user = findUserById(loginUser.getUserId());
        if (user != null) {
            user.setAvatar(loginUser.getAvatar());
            user.setBindMobile(loginUser.getBindMobile());
            user.setBindWechat(loginUser.getBindWechat());
            user.setDuration(loginUser.getDuration());
            user.setPersonalTel(loginUser.getPersonalTel());
            user.setToken(loginUser.getToken());
            user.setIsCreator(loginUser.getIsCreator());
            user.setTotalBalance(loginUser.getTotalBalance());
            user.setUserName(loginUser.getUserName());
            user.setUserPassword(loginUser.getUserPassword());
            user.setIsBalance(loginUser.getIsBalance());
            user.setDayNum(loginUser.getDayNum());
            if (TextUtils.isEmpty(user.getFirstTime())) {
                user.setFirstDuration(loginUser.getDuration());
                user.setFirstTime(System.currentTimeMillis() + "");
            } else {
                // When StringDigest.a gives different values for the stored and current times,
                // firstDuration restarts from the new duration. In both branches firstTime moves
                // to now.
                String timeDay = StringDigest.a(user.getFirstTime());
                String nowDay = StringDigest.a(System.currentTimeMillis() + "");
                if (timeDay.equals(nowDay)) {
                    user.setFirstTime(System.currentTimeMillis() + "");
                } else {
                    user.setFirstDuration(loginUser.getDuration());
                    user.setFirstTime(System.currentTimeMillis() + "");
                }
            }

            TSApplication.getDaoSession().getUserTableDao().update(user);
            currentUser = user;
        } else {
            loginUser.setFirstTime(System.currentTimeMillis() + "");
            loginUser.setFirstDuration(loginUser.getDuration());
            TSApplication.getDaoSession().getUserTableDao().insert(loginUser);
            currentUser = loginUser;
        }
        // Storing the id and setting loginState after either branch makes isLoggedIn and
        // getCurrentUser agree with the saved row without another lookup.
        PrefUtils.b(TSApplication.getInstance(), "USER_KEY_USERID", loginUser.getUserId());
        loginState = "1";
    }

    public void logout() {
        // Emptying loginState, rather than setting "0", makes isLoggedIn consult the stored id
        // again on its next call.
        loginState = "";
        currentUser = null;
        PrefUtils.a("USER_KEY_USERID");
        setProgramCover("");
    }

    public UserTable findUserById(String id) {
        // Builds a query with the condition from UserTableDao.Properties.UserId.a(id) and returns
        // queryBuilder.h(). getCurrentUser and saveUser treat a null result as no row for that id.
        QueryBuilder<UserTable> queryBuilder = TSApplication.getDaoSession().getUserTableDao().queryBuilder();
        queryBuilder.a(UserTableDao.Properties.UserId.a(id));
        return queryBuilder.h();
    }

    // Stores the play state together with the time it was saved
    public void setPlayState(int playState) {
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "playState", playState);
        PrefUtils.b(TSApplication.getInstance().getApplicationContext(), "playTime", System.currentTimeMillis() + "");
    }

    public boolean isPlaying() {
        int playState = (int) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "playState", 0);
        // State 1 always counts as playing. State 2 counts only while StringDigest.a of the saved
        // playTime equals that of the current time. An empty playTime, state 0 or any other value
        // gives false.
        switch (playState) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                String playTime = (String) PrefUtils.a(TSApplication.getInstance().getApplicationContext(), "playTime", "");
                if (!TextUtils.isEmpty(playTime)) {
                    String timeDay = StringDigest.a(playTime);
                    String nowDay = StringDigest.a(System.currentTimeMillis() + "");
                    if (timeDay.equals(nowDay)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    public String getDeviceId() {
        // The id is built once from DeviceIdProvider.a() and cached in the field. An empty string
        // is treated the same as null and rebuilt.
        if (TextUtils.isEmpty(deviceId)) {
            DeviceIdProvider provider = new DeviceIdProvider(TSApplication.getInstance());
            deviceId = provider.a().toString();
        }
        return deviceId;
    }
}

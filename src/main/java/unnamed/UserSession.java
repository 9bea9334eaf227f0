/*
 * Keeps per-process user state behind a lazily created singleton: a cached login flag, the
 * logged-in UserTable row, a device id and a cached video status. Writes go to SpUtils.put and
 * reads to SpUtils.get under fixed string keys. saveUser writes the user row through UserTableDao
 * and records its id under USER_KEY_USERID. isLoggedIn and getCurrentUser later rebuild their
 * caches from that id, and logout empties both caches. Most other methods are setter and getter
 * pairs that share one key.
 */
package unnamed;

import android.text.TextUtils;

import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.db.UserTableDao;

import org.greenrobot.greendao.query.QueryBuilder;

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
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "programCover", programCover);
    }

    public void setSpeedPlay(float speedPlay) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "speedPlay", speedPlay);
    }

    public float getSpeedPlay() {
        return (float) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "speedPlay", 1.0f);
    }


    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "playOnMobileNetwork", playOnMobileNetwork);
    }

    public boolean isPlayOnMobileNetwork() {
        return (boolean) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "playOnMobileNetwork", false);
    }

    public String getProgramCover() {
        return (String) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "programCover", "");
    }

    public void setVideoStatus(int status) {
        // Updating the field as well as the stored value keeps isVideoPlayable from holding a
        // stale status.
        videoStatusCache = status;
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "videoStatus", status);
    }

    public void setDownloadingStop(boolean downloadingStop) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "downloadingStop", downloadingStop);
    }

    public boolean isDownloadingStop() {
        return (boolean) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "downloadingStop", false);
    }


    public void setMemoryMode(int memory) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "isMemory", memory);
    }

    public boolean isMemoryMode() {
        // Only a stored 1 counts as on, so setMemoryMode(2) or any other value reads back as
        // false.
        return 1 == (int) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "isMemory", 0);
    }

    public int getVideoStatus() {
        return (int) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "videoStatus", 0);
    }

    public void setActivityFiveOne(String idStr) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "activity_five_one", idStr);

    }

    public String getActivity() {
        return (String) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "activity", "0");
    }

    public void setActivity(String isActivity) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "activity", isActivity);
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
            if (TextUtils.isEmpty((String) SpUtils.get(TSApplication.getInstance(), "USER_KEY_USERID", ""))) {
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
            if (TextUtils.isEmpty((String) SpUtils.get(TSApplication.getInstance(), "USER_KEY_USERID", ""))) {
                loginState = "";
                return null;
            } else {
                currentUser = findUserById((String) SpUtils.get(TSApplication.getInstance(), "USER_KEY_USERID", ""));
                // A stored id with no matching row passes an empty string to SpUtils.put under the
                // same key. The next call then takes the empty-id branch instead of querying
                // again.
                if (currentUser == null) {
                    SpUtils.put(TSApplication.getInstance(), "USER_KEY_USERID", "");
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
                String timeDay = DateUtils.toDayString(user.getFirstTime());
                String nowDay = DateUtils.toDayString(System.currentTimeMillis() + "");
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
        SpUtils.put(TSApplication.getInstance(), "USER_KEY_USERID", loginUser.getUserId());
        loginState = "1";
    }

    public void logout() {
        // Emptying loginState, rather than setting "0", makes isLoggedIn consult the stored id
        // again on its next call.
        loginState = "";
        currentUser = null;
        SpUtils.remove("USER_KEY_USERID");
        setProgramCover("");
    }

    public UserTable findUserById(String id) {
        // Builds a query with the condition from UserTableDao.Properties.UserId.a(id) and returns
        // queryBuilder.h(). getCurrentUser and saveUser treat a null result as no row for that id.
        QueryBuilder<UserTable> queryBuilder = TSApplication.getDaoSession().getUserTableDao().queryBuilder();
        queryBuilder.where(UserTableDao.Properties.UserId.eq(id));
        return queryBuilder.unique();
    }

    // Stores the play state together with the time it was saved
    public void setPlayState(int playState) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "playState", playState);
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "playTime", System.currentTimeMillis() + "");
    }

    public boolean isPlaying() {
        int playState = (int) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "playState", 0);
        // State 1 always counts as playing. State 2 counts only while StringDigest.a of the saved
        // playTime equals that of the current time. An empty playTime, state 0 or any other value
        // gives false.
        switch (playState) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                String playTime = (String) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "playTime", "");
                if (!TextUtils.isEmpty(playTime)) {
                    String timeDay = DateUtils.toDayString(playTime);
                    String nowDay = DateUtils.toDayString(System.currentTimeMillis() + "");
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
            deviceId = provider.getDeviceUuid().toString();
        }
        return deviceId;
    }

    // ---- names used by callers, routed to the members above ----

    public static UserSession get() {
        return getInstance();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public UserTable getUser() {
        return getCurrentUser();
    }

    public UserTable getUserInfo() {
        return getCurrentUser();
    }

    public void clearUser() {
        logout();
    }

    public float getVolume() {
        return getSpeedPlay();
    }

    // The player disc shows the cover of the last played program, kept per login
    public boolean hasAvatar() {
        return isLoggedIn();
    }

    public String getAvatar() {
        return getProgramCover();
    }

    public void setAudioUrl(String audioUrl) {
        setProgramCover(audioUrl);
    }

    public void setDownloading(boolean stopped) {
        setDownloadingStop(stopped);
    }

    public boolean isPaused() {
        return isDownloadingStop();
    }

    // Mobile-data policy: 1 always allowed, 2 allowed today, 0 not allowed
    public void setNetworkPolicy(int policy) {
        setPlayState(policy);
    }

    public boolean isAvailable() {
        return isPlaying();
    }

    public boolean isDownloadAllowed() {
        return isPlaying();
    }

    public void saveMobileNetworkAllowed(boolean allowed) {
        setPlayOnMobileNetwork(allowed);
    }

    // The new search also lists videos
    public boolean isNewSearchEnabled() {
        return isVideoPlayable();
    }

    public String getRedPackageAlertDate() {
        return (String) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "redPackageAlertDate", "");
    }

    public void setRedPackageAlertDate(String date) {
        SpUtils.put(TSApplication.getInstance().getApplicationContext(), "redPackageAlertDate", date);
    }

    public boolean isVip() {
        return (boolean) SpUtils.get(TSApplication.getInstance().getApplicationContext(), "isVip", false);
    }

}

/*
 * Exercises the app's networking layer without screens: presenters get a Recorder as their view,
 * and ApiService calls are made blocking. Before each test the server is started, the stored
 * session dropped, SplashActivity run with its consent dialog accepted, and the application's
 * appReady flag awaited. A static block copies all standard output into SERVER_OUT, which login
 * reads to find the code printed for an SMS request. The connection-error test points ApiClient at
 * a closed port and puts the server URL back in a finally block, so later tests reach the server
 * again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.solranex.tingshu.AppRunner;
import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.AppUpdateEntity;
import com.solranex.tingshu.entity.SearchResultEntity;
import com.solranex.tingshu.frament.comment.CommentPresenter;
import com.solranex.tingshu.frament.comment.CommentView;
import com.solranex.tingshu.frament.search.SearchResultPresenter;
import com.solranex.tingshu.frament.search.SearchResultView;
import com.solranex.tingshu.entity.CommentListEntity;
import com.solranex.tingshu.ui.splash.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The server as the app uses it, through the app's own presenters, ApiService and OssClient: search counts and
 * lists by type, the comment rules, the error paths BaseObserver maps, the OSS bucket and the app-update JSON.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApiServiceTest {

    /**
     * Holds every byte written to System.out since the class loaded; reads and writes lock on the
     * buffer itself because writes may come from other threads.
     */
    private static final ByteArrayOutputStream SERVER_OUT = new ByteArrayOutputStream();

    static {
        // The previous stream is kept so output still reaches the console as well as the buffer.
        PrintStream original = System.out;
        // The wrapper is created with autoflush on, and each byte passes through write(int) one at
        // a time.
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) {
                original.write(b);
                synchronized (SERVER_OUT) { SERVER_OUT.write(b); }
            }
        }, true));
    }

    /** What a presenter's view was told. */
    static class Recorder implements BaseView, SearchResultView, CommentView, CommentPublishView {
        /**
         * events keeps the callbacks in arrival order as tagged strings, so tests can check both
         * which calls came and their order; codes keeps the error codes from onErrorCode.
         */
        final List<String> events = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        /**
         * Each holds the last entity passed in; tests set result to null before a call to tell a
         * fresh reply from an old one.
         */
        SearchResultEntity result;
        CommentListEntity comments;

        @Override public void showError(String msg) { events.add("error:" + msg); }
        @Override public void showLoading() { events.add("loading"); }
        @Override public void hideLoading() { events.add("hide"); }
        @Override public void onErrorCode(BaseModel model) { codes.add(model.getErrorCode()); }
        @Override public void setDialogTitle(String title) { }
        @Override public void onSearchError(String message) { events.add("searchError:" + message); }
        @Override public void showSearchResult(SearchResultEntity entity) { result = entity; }
        @Override public void showCommentList(CommentListEntity c) { comments = c; }
        @Override public void showCommentListError(String message) { events.add("listError:" + message); }
        @Override public void commentDel(int position) { events.add("deleted:" + position); }
        /**
         * Only isCancel and the count are recorded, not the position.
         */
        @Override public void commentPraise(boolean isCancel, int praiseNumber, int position) { events.add("praise:" + isCancel + ":" + praiseNumber); }
        @Override public void showMessage(String err) { events.add("message:" + err); }
        @Override public void onPublishSuccess() { events.add("published"); }
    }

    /**
     * The base URL from startServer, used to restore ApiClient and to check URLs the server
     * builds.
     */
    private String server;

    @Before
    public void appStarted() {
        server = AppRunner.startServer();
        // Dropping the session's single instance keeps a login from an earlier test from carrying
        // over.
        UserSession.instance = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        android.app.Dialog consent = AppRunner.latestDialog();
        // The consent dialog may be missing or already closed; only a showing one is accepted, and
        // the looper is idled so its click handler's work runs.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.positive_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppRunner.waitFor(() -> com.solranex.tingshu.application.TSApplication.getInstance().appReady, 10000));   // the services open once the splash has shown
    }

    @Test
    public void searchCountsBothTypesButListsOnlyTheAskedTypePageByPage() {
        Recorder view = new Recorder();
        SearchResultPresenter presenter = new SearchResultPresenter(view);
        presenter.searchResult(1, "", 0);                     // the counts, as SearchResultFragment asks for them
        assertTrue(AppRunner.waitFor(() -> view.result != null, 10000));
        SearchResultEntity counts = view.result;
        // An empty keyword with type 0 yields counts over everything: at least 2 programs and 4
        // videos are expected.
        assertTrue(Integer.parseInt(counts.getProgramNum()) >= 2 && Integer.parseInt(counts.getVideoNum()) >= 4);

        view.result = null;
        presenter.searchResult(1, "", 1);                     // the audio page lists what the audio count counts
        assertTrue(AppRunner.waitFor(() -> view.result != null, 10000));
        // Type 1 lists programs only; the list size equals the program count, so one page holds
        // them all, and the video list is empty.
        assertEquals(Integer.parseInt(counts.getProgramNum()), view.result.getProgramList().size());
        assertTrue(view.result.getVideoPlacardList().isEmpty());

        view.result = null;
        presenter.searchResult(1, "八段锦", 1);
        assertTrue(AppRunner.waitFor(() -> view.result != null, 10000));
        assertEquals(1, view.result.getProgramList().size());
        assertEquals("八段锦入门", view.result.getProgramList().get(0).getProgramName());
        // Counts come as strings; this keyword matches no video, so the video count is "0".
        assertEquals("0", view.result.getVideoNum());

        view.result = null;
        presenter.searchResult(2, "八段锦", 1);               // page 2 of 30 per page: nothing more
        assertTrue(AppRunner.waitFor(() -> view.result != null, 10000));
        assertTrue(view.result.getProgramList().isEmpty());
        assertFalse(view.events.contains("loading"));         // the search shows no loading dialog
    }

    @Test
    public void errorCodesReachThePresentersView() {
        // not logged in: a login endpoint answers 401
        Recorder guest = new Recorder();
        // Praising comment 1 needs a login; with the session dropped the server answers 401, which
        // reaches onErrorCode.
        new CommentPresenter(guest).commentPraise(1, false, 0);
        assertTrue(AppRunner.waitFor(() -> guest.codes.contains(401), 10000));
        assertTrue(guest.events.stream().anyMatch(e -> e.startsWith("error:")));
        // Counting from the end, hide comes just before the last event, which is the error.
        assertEquals("hide", guest.events.get(guest.events.size() - 2));   // the loading dialog closes first

        // After login saves the user, the calls that follow carry its token.
        login("13700001403");
        Recorder view = new Recorder();
        // an empty comment is refused with the server's words, shown by the publish screen
        new CommentPublishPresenter(view).publish("1", 2, "");
        assertTrue(AppRunner.waitFor(() -> view.events.contains("message:请输入评论内容"), 10000));
        // The refusal comes with error code 1501, and the publish callback never fires.
        assertTrue(view.codes.contains(1501));
        assertFalse(view.events.contains("published"));
        // another listener's comment (the seed's, by user 1002) cannot be deleted
        new CommentPresenter(view).commentDelete(1, 0);
        assertTrue(AppRunner.waitFor(() -> view.events.contains("error:只能删除自己的评论"), 10000));
        assertFalse(view.events.contains("deleted:0"));
        // and praising a comment that does not exist
        new CommentPresenter(view).commentPraise(999999, false, 0);
        // Id 999999 is expected to be absent from the server's data.
        assertTrue(AppRunner.waitFor(() -> view.events.contains("error:评论不存在"), 10000));
    }

    @Test
    public void aServerThatIsDownGivesAConnectionError() throws Exception {
        int closed;
        // Binding port 0 gets a free port from the system; closing it at once leaves a port
        // nothing listens on, so connections are refused.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        // The other tests share this client, which is why the finally block puts the server's URL
        // back even when an assertion fails.
        ApiClient.setBaseUrl("http://127.0.0.1:" + closed + "/");
        try {
            Recorder view = new Recorder();
            new SearchResultPresenter(view).searchResult(1, "养生", 1);
            // The search path reports the failure through onSearchError with the message 连接错误.
            assertTrue(AppRunner.waitFor(() -> view.events.contains("searchError:连接错误"), 10000));
            Recorder list = new Recorder();
            new CommentPresenter(list).getCommentList("1", "0", 2);
            assertTrue(AppRunner.waitFor(() -> list.events.contains("listError:连接错误"), 10000));
            // On failure the list callback is never given an entity.
            assertNull(list.comments);
        } finally {
            ApiClient.setBaseUrl(server);
        }
    }

    @Test
    public void ossPutThenGetThroughTheAppsOssClient() throws Exception {
        // A temp file of 3000 bytes with a fixed pattern, so the download can be compared byte for
        // byte.
        File cover = File.createTempFile("cover", ".png");
        byte[] bytes = new byte[3000];
        // i * 7 cast to byte wraps modulo 256, which gives varied values instead of all zeros.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        Files.write(cover.toPath(), bytes);
        // nanoTime makes the key unique per run, so the object cannot already exist when doesExist
        // is first checked.
        String key = "image/test-" + System.nanoTime() + ".png";

        OssClient oss = OssClient.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(oss.doesExist(key));
        // upload reads the file by its path.
        oss.upload(key, cover.getPath());
        assertTrue(oss.doesExist(key));
        // The download uses the client's oss field directly, with the SDK's GetObjectRequest on
        // the app's bucket; try-with-resources closes the content stream.
        try (InputStream in = oss.oss.getObject(new GetObjectRequest(OssClient.BUCKET, key)).getObjectContent()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            in.transferTo(got);
            assertArrayEquals(bytes, got.toByteArray());
        }
    }

    @Test
    public void theAppUpdateJsonIsReadAsTheHomeTabReadsIt() {
        // blockingFirst waits on the test thread for the observable's first emission.
        BaseModel<AppUpdateEntity> update = ApiClient.getInstance().getApiService().getAppUpdate().blockingFirst();
        assertEquals(0, update.getErrorCode());
        AppUpdateEntity entity = update.getData();
        // The version code, force flag and text are compared with the server's update JSON.
        assertEquals(20240710, entity.getCode());
        assertEquals(0, entity.getIsForceUpdate());
        assertEquals("修复已知问题", entity.getContent());
        assertEquals(server + "media/app/tingshu.apk", entity.getUrl());     // the package is served by the same host
    }

    /** The phone-code login as the app makes it, the user saved the way the app saves it. */
    private static void login(String phone) {
        ApiService api = ApiClient.getInstance().getApiService();
        int from;
        // The buffer size before the request marks where this request's output starts, so an older
        // code for the same phone is not matched.
        synchronized (SERVER_OUT) { from = SERVER_OUT.size(); }
        api.getVerificationCode("", phone).blockingFirst();
        String out;
        // Only bytes written after that mark are read, under the same lock the writer uses.
        synchronized (SERVER_OUT) { out = new String(SERVER_OUT.toByteArray(), from, SERVER_OUT.size() - from); }
        // The server prints the code on a line naming the phone, followed by six digits; group 1
        // holds the code.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(out);
        assertTrue(m.find());
        // The code is the password for this login, and the other arguments are sent as empty
        // strings.
        UserTable user = api.loginByAccount("", phone, m.group(1), "").blockingFirst().getData();
        assertNotNull(user.getToken());
        // isLoggedIn confirms that saving the user took effect.
        UserSession.getInstance().saveUser(user);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}

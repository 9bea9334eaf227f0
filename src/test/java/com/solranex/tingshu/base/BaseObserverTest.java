/*
 * Drives a minimal BaseObserver subclass with a recording BaseView to check how responses and
 * failures are routed. onNext hands a model with errorCode 0 to onSuccess and sends the info text
 * of a nonzero code, such as 1004, to showError. onError hides the loading and then shows a fixed
 * message chosen by the exception's type, while a BaseException is rebuilt into a BaseModel for
 * the view's onErrorCode. RecordingView logs each call as a string, so a test can compare the
 * exact sequence of calls.
 */
package com.solranex.tingshu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/** BaseObserver maps the envelope's errorCode and transport failures to what the view shows. */
public class BaseObserverTest {

    /**
     * Records showError, showLoading, hideLoading and setDialogTitle as prefixed strings in call
     * order, and keeps only the last model passed to onErrorCode.
     */
    static class RecordingView implements BaseView {
        final List<String> events = new ArrayList<>();
        BaseModel errorModel;
        public void showError(String msg) { events.add("error:" + msg); }
        public void showLoading() { events.add("loading"); }
        public void hideLoading() { events.add("hide"); }
        public void onErrorCode(BaseModel model) { errorModel = model; }
        public void setDialogTitle(String title) { events.add("title:" + title); }
    }

    /**
     * Keeps the model that onSuccess received; it stays null when the observer routes the response
     * elsewhere, which is how the failure case is detected.
     */
    static class Recorder extends BaseObserver<BaseModel<String>> {
        BaseModel<String> success;
        Recorder(BaseView view) { super(view); }
        @Override public void onSuccess(BaseModel<String> model) { success = model; }
    }

    @Test
    public void errorCodeZeroIsSuccessOtherCodesReachTheView() {
        RecordingView view = new RecordingView();
        Recorder ok = new Recorder(view);
        BaseModel<String> model = new BaseModel<>(0, "ok");
        model.setData("x");
        ok.onNext(model);
        assertEquals("x", ok.success.getData());

        Recorder failed = new Recorder(view);
        // The same view is reused from the successful case, so only its last event is checked.
        failed.onNext(new BaseModel<>(1004, "视频已删除"));
        assertNull(failed.success);
        assertEquals("error:视频已删除", view.events.get(view.events.size() - 1));
    }

    @Test
    public void exceptionsMapToMessagesAndHideTheLoading() {
        // Each row pairs a label, which picks the exception built below and names the failing row
        // in the assertion, with the message the view must receive.
        String[][] cases = {
                {"connect", "连接错误"}, {"timeout", "连接超时"}, {"parse", "解析数据失败"},
                {"http", "网络问题"}, {"other", "未知错误"}};
        for (String[] c : cases) {
            RecordingView view = new RecordingView();
            Throwable e;
            switch (c[0]) {
                case "connect": e = new ConnectException("refused"); break;
                case "timeout": e = new SocketTimeoutException(); break;
                case "parse": e = new JsonParseException("bad"); break;
                // A 500 response with an empty plain-text body is enough to build an
                // HttpException.
                case "http": e = new HttpException(Response.error(500,
                        ResponseBody.create(MediaType.parse("text/plain"), ""))); break;
                default: e = new IllegalStateException();
            }
            new Recorder(view).onError(e);
            // Comparing the whole list proves that hideLoading comes before showError and that no
            // other call, such as showLoading, reaches the view.
            assertEquals(c[0], List.of("hide", "error:" + c[1]), view.events);
        }
    }

    @Test
    public void baseExceptionGoesToTheViewsErrorCode() {
        RecordingView view = new RecordingView();
        new Recorder(view).onError(new BaseException("登录失效", 401));
        assertEquals(401, view.errorModel.getErrorCode());
        assertEquals("登录失效", view.errorModel.getInfo());
    }
}

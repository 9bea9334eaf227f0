/*
 * Wraps an optional second WebViewClient: most callbacks go to it when set, and to the base
 * WebViewClient otherwise. Navigations always load in the same view. Resource requests fall
 * through to a RequestInterceptor when the wrapped client returns no response. The class also
 * keeps navigation state for callers: a stack of visited URLs without duplicates, a last URL
 * string, and a per-URL map of page data. clearHistory empties and nulls the stack and the map,
 * after which pushes and puts do nothing and the getters return empty strings or null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class HistoryWebViewClient extends WebViewClient {
    public boolean interceptEnabled = true;

    /**
     * When true, network images are blocked from page start until page finish.
     */
    public boolean blockImages = false;
    public RequestInterceptor interceptor;
    public WebViewClient wrappedClient;

    /**
     * Passed with referer and filter to interceptor.a on every intercepted request.
     */
    public RequestInterceptor.RenderMode renderMode = RequestInterceptor.RenderMode.NORMAL;
    public String referer = "";

    /**
     * Used as a stack whose last element is the current page; null after clearHistory.
     */
    public Vector<String> urlHistory = null;
    public String lastUrl = "";
    /**
     * Keyed by URL. putPageData ignores null maps, and getPageData returns null for unknown URLs
     * or after clearHistory.
     */
    public HashMap<String,Map> pageData = new HashMap<String,Map>();
    public UrlFilter filter;

    public HistoryWebViewClient() {
        super();
        urlHistory = new Vector<>();
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public void setBlockImages(boolean blockImages) {
        this.blockImages = blockImages;
    }

    public void setRenderMode(RequestInterceptor.RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public void setReferer(String v) {
        this.referer = v;
    }

    public void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setWrappedClient(WebViewClient wrappedClient) {
        this.wrappedClient = wrappedClient;
    }

    public void setFilter(UrlFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A wrapped client that returns true keeps the load for itself. Otherwise the URL is
        // loaded in this same view and true is returned, so WebView never starts the navigation on
        // its own.
        if (wrappedClient != null) {
            if (wrappedClient.shouldOverrideUrlLoading(view, url)) return true;
        }
        view.loadUrl(url);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (wrappedClient != null) {
            if (wrappedClient.shouldOverrideUrlLoading(view, request)) return true;
        }
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // With a wrapped client but an SDK below M, the base handler runs instead of the wrapped
        // one.
        if (wrappedClient != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            wrappedClient.onPageCommitVisible(view, url);
        else super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Blocking here and unblocking in onPageFinished lets the page text load first. Turning
        // the block off is what lets WebView fetch the held-back images.
        if (blockImages) {
            WebSettings settings = view.getSettings();
            settings.setBlockNetworkImage(true);
        }

        if (wrappedClient!=null) wrappedClient.onPageStarted(view, url, favicon);
        else super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (blockImages) {
            WebSettings settings = view.getSettings();
            settings.setBlockNetworkImage(false);
        }

        if (wrappedClient!=null) wrappedClient.onPageFinished(view, url);
        else super.onPageFinished(view, url);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (wrappedClient!=null) wrappedClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        else super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (wrappedClient!=null) wrappedClient.onReceivedError(view, errorCode, description, failingUrl);
        else super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (wrappedClient!=null) {
            // When a wrapped client is set on an SDK below M, this callback reaches neither the
            // wrapped client nor the base handler. onReceivedClientCertRequest and
            // onReceivedHttpError follow the same pattern, each with its own SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                wrappedClient.onReceivedError(view, request, error);
        }
        else super.onReceivedError(view, request, error);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (wrappedClient!=null) wrappedClient.onFormResubmission(view, dontResend, resend);
        else super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (wrappedClient!=null) wrappedClient.doUpdateVisitedHistory(view, url, isReload);
        else super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (wrappedClient!=null) wrappedClient.onReceivedSslError(view, handler, error);
        else super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (wrappedClient!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                wrappedClient.onReceivedClientCertRequest(view, request);
        }
        else super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(
            WebView view, HttpAuthHandler handler, String host, String realm) {
        if (wrappedClient!=null) wrappedClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        else super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (wrappedClient!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                wrappedClient.onReceivedHttpError(view, request, errorResponse);
        }
        else super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(
            WebView view, String realm, String account, String args) {
        if (wrappedClient!=null) wrappedClient.onReceivedLoginRequest(view, realm, account, args);
        else super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (wrappedClient!=null) return wrappedClient.shouldOverrideKeyEvent(view, event);
        else return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (wrappedClient!=null) wrappedClient.onUnhandledKeyEvent(view, event);
        else super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (wrappedClient!=null) wrappedClient.onScaleChanged(view, oldScale, newScale);
        else super.onScaleChanged(view, oldScale, newScale);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response;
        // A non-null response from the wrapped client wins; only a null one falls through to the
        // interceptor.
        if (wrappedClient!=null) response = wrappedClient.shouldInterceptRequest(view, request);
        else response = null;
        if (response!=null) return response;

        // interceptor is dereferenced without a null check, so it has to be set whenever
        // interceptEnabled is true, which is the default. With interception off, null lets WebView
        // load the resource itself.
        return interceptEnabled ?
                interceptor.a(this, request.getUrl().toString(),
                        renderMode, this.referer, filter)
                : null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (wrappedClient!=null) wrappedClient.onLoadResource(view, url);
        else super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response;
        if (wrappedClient!=null) response = wrappedClient.shouldInterceptRequest(view, url);
        else response = null;
        if (response!=null) return response;

        // Follows the same order as the request-based overload, for the string form of the
        // callback.
        return interceptEnabled ?
                interceptor.a(this, url, renderMode, this.referer, filter)
                : null;
    }

    public void clearHistory() {
        // Nulling the collections after clearing them is what turns later pushUrl, popUrl and
        // putPageData calls into no-ops.
        if (urlHistory !=null) {
            urlHistory.clear();
            urlHistory = null;
        }
        if (pageData !=null){
            pageData.clear();
            pageData = null;
        }

    }

    public void setLastUrl(String url) {
        lastUrl = url;
    }

    public void pushUrl(String url) {
        // A URL already anywhere in the history is not added again. Returning to an earlier page
        // therefore leaves the stack unchanged, and getCurrentUrl still reports the last newly
        // seen URL.
        if (urlHistory !=null && !urlHistory.contains(url)) urlHistory.add(url);
    }

    public void popUrl() {
        // Removes the top entry; an empty or cleared history is left as it is.
        if (urlHistory !=null && urlHistory.size()>0)
            urlHistory.remove(urlHistory.size()-1);
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public void putPageData(String url, Map<String,String> data) {
        // Only non-null data is stored, and an existing entry for the same URL is replaced.
        if (pageData !=null && data!=null)
            pageData.put(url, data);
    }

    public Map<String,String> getPageData(String url) {
        if (pageData!=null)
            return pageData.get(url);
        return null;
    }

    public String getCurrentUrl() {
        if (urlHistory ==null) return "";
        try {
            // Returns the top of the stack, or an empty string when the history is empty, cleared,
            // or the read throws.
            if (urlHistory.size()>0)
                return urlHistory.get(urlHistory.size()-1);
        } catch (Exception e) {}
        return "";
    }

    public String getBaseUrl() {
        if (urlHistory ==null) return "";
        String ret = "";
        try {
            // lastElement throws on an empty history, and the catch turns that into an empty
            // result.
            ret = urlHistory.lastElement();
            // If the last entry is not a valid URL, the constructor throws and ret still holds the
            // raw entry, which is returned unchanged.
            URL u = new URL(ret);
            int port = u.getPort();
            // Keeps the protocol, host and any explicit port, and drops the path and query. For a
            // URL with no port, getPort gives -1 and the colon part is left out.
            ret = u.getProtocol()+"://"+u.getHost()+(port!=-1?(":"+port):"");
        } catch (Exception e) {}
        return ret;
    }

}

/*
 * Implementers place deferred work in onAvailable, which takes no arguments and returns nothing.
 */
package unnamed;

/**
 * 网络可用（或用户允许使用移动网络）后执行
 */
public interface NetworkCallback {
    void onAvailable();
}

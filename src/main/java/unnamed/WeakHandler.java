/*
 * A Handler on a given Looper that passes each message to a callback only while a weakly held
 * owner is still reachable. Queued messages therefore do not keep the owner alive, and they are
 * dropped once the owner is collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 持有宿主弱引用的 Handler：宿主被回收后不再分发消息
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;
    private final Handler.Callback callback;

    public WeakHandler(Looper looper, T owner, Handler.Callback callback) {
        super(looper);
        this.owner = new WeakReference<>(owner);
        this.callback = callback;
    }

    public T getOwner() {
        return owner.get();
    }

    @Override
    public void handleMessage(Message msg) {
        // The owner is checked again for each message; a null callback drops every message.
        if (owner.get() != null && callback != null) {
            callback.handleMessage(msg);
        }
    }
}

/*
 * Recycles Callback objects through one pool per concrete class, each created lazily in getPool
 * under the manager's lock. obtain reuses a pooled object or creates one with the no-argument
 * constructor, then passes it the arguments. recycle returns objects to their class's pool.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectPoolManager {
    public static ObjectPoolManager instance = new ObjectPoolManager();
    public Map<Class<? extends Callback>, ObjectPool<? extends Callback>> pools = new HashMap<>();

    public static ObjectPoolManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T extends Callback> T obtain(Class<T> token, Object... args) {
        T event = (T) getPool(token).acquire();
        // If creation fails, the error is logged and obtain returns null without dispatching.
        if (event == null) {
            try {
                event = token.newInstance();
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
        if (event != null) {
            event.dispatch(args);
        }

        return event;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Callback> void recycle(T event) {
        // Null, NonRecyclableCallback and RetainedCallback objects are never pooled.
        if (event == null || event instanceof NonRecyclableCallback || event instanceof RetainedCallback)
            return;
        ((ObjectPool) getPool(event.getClass())).release(event);
    }

    @SuppressWarnings("unchecked")
    public final synchronized <T extends Callback> ObjectPool<T> getPool(Class<T> token) {
        ObjectPool<T> pool = (ObjectPool<T>) pools.get(token);
        if (pool == null) {
            pool = new ObjectPool<>();
            pools.put(token, pool);
        }
        return pool;
    }
}

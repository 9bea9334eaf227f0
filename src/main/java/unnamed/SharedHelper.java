/*
 * Exposes a shared instance whose release method does nothing.
 */
package unnamed;

@Deprecated
public class SharedHelper {

    public static SharedHelper instance = new SharedHelper();

    public static SharedHelper getInstance() {
        return instance;
    }

    public void release() {

    }
}

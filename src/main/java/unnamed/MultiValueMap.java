/*
 * Declares a map from each key to a collection of values, with entry-level put, remove and
 * contains, plus whole-map views.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiValueMap<K, V> {

    boolean put(K key, V val);

    Collection<V> values();

    Set<K> keySet();

    Collection<V> get(K key);

    Collection<Map.Entry<K, V>> entries();

    boolean remove(Object key, Object value);

    int size();

    boolean isEmpty();

    void clear();

    Map<K, Collection<V>> asMap();

    boolean containsEntry(Object key, Object value);
}

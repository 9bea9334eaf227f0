/*
 * Keeps several values per key in a hash map whose value collections are ArrayLists, each
 * pre-sized from expectedValuesPerKey. The parent class calls createCollection when a key first
 * gets a value. Custom serialization writes the entries and rebuilds the map on reading.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ArrayListValueMultimap<K, V>
        extends AbstractCollectionMultimap<K, V> {
    public transient int expectedValuesPerKey;

    public static final long serialVersionUID = 0;

    public static <K, V> ArrayListValueMultimap<K, V> create() {
        return new ArrayListValueMultimap<K, V>();
    }

    public ArrayListValueMultimap() {
        // Defaults to room for 12 keys and 3 values per key.
        this(12, 3);
    }

    public ArrayListValueMultimap(int expectedKeys, int expectedValuesPerKey) {
        super(HashMapFactory.withExpectedSize(expectedKeys));
        CollectionChecks.checkNonnegative(expectedValuesPerKey, "expectedValuesPerKey");
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates a new {@code ArrayList} to hold the collection of values for
     * this key.
     */
    @Override
    public List<V> createCollection() {
        return new ArrayList<V>(expectedValuesPerKey);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // The field is transient, so it is reset to the default of 3 rather than restored.
        expectedValuesPerKey = 3;
        // Must read in the same order writeObject wrote: default fields first, then the key count
        // and entries.
        int distinctKeys = MultimapSerialization.readCount(stream);
        Map<K, Collection<V>> map = MapFactory.newHashMap();
        setMap(map);
        MultimapSerialization.populateMultimap(this, stream, distinctKeys);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        MultimapSerialization.writeMultimap(this, stream);
    }
}

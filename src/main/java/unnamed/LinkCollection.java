/*
 * Keeps link entries in two public structures that must stay in step: a list in insertion order
 * for access by position, and a map for lookup by key.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LinkCollection {

    // Entries in insertion order, also indexed by their key
    public ArrayList<LinkEntry> entries = new ArrayList<LinkEntry>();
    public LinkedHashMap<String,LinkEntry> entriesByKey = new LinkedHashMap<String,LinkEntry>();

    /**
     * A repeated key replaces the map's entry but still appends to the list, so the list keeps
     * both.
     */
    public final void addEntry(LinkEntry newEntry) {
        entriesByKey.put(newEntry.key,newEntry);
        entries.add(newEntry);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public void addEntryIfAbsent(
            String key,
            String title,
            String summary,
            Uri uri)
    {
        // Skips creation when the key is already present, keeping one entry per key.
        if (entriesByKey.get(key) == null) {
            LinkEntry newEntry = new LinkEntry(key, title, summary, uri);
            addEntry(newEntry);
        }
    }

    public LinkEntry getEntryByKey(String key) {
        return entriesByKey.get(key);
    }

    /**
     * Throws for an index outside the list's range.
     */
    public LinkEntry getEntryAt(int index) { return entries.get(index); }

    public void clear() {
        entries.clear();
        entriesByKey.clear();
    }

}

/*
 * A view over a slice (value, offset, length) of a char array, used as a word key: it can be
 * compared, hashed, matched at a position, cut into suffixes and overwritten in place. compareTo,
 * equals and hashCode go only by the chars in the slice, so two keys over different arrays with
 * the same text are equal. suffix shares the array, so replaceRange on one key changes the text
 * seen by every key over that array.
 */
package unnamed;

import java.io.Serializable;

/**
 * 敏感词过滤用的字符序列：可就地替换字符，按字典序比较
 */
public class WordKey implements Serializable, Comparable<WordKey> {

    public static final long serialVersionUID = 1L;
    public final char[] value;
    public final int offset;
    public final int length;

    public WordKey(String str) {
        this(str.toCharArray(), 0, str.length());
    }

    public WordKey(char[] value, int offset, int length) {
        this.value = value;
        this.offset = offset;
        this.length = length;
    }

    /** 位置 i 起两个字符的散列，用来选桶 */
    public int primaryCode(int i) {
        // Reads chars i and i+1, so i may be at most length - 2; for example "ab" at 0 gives
        // 31*97+98 = 3105.
        return 31 * value[offset + i] + value[offset + i + 1];
    }

    /** 位置 i 起两个字符拼成的 int，用来区分同桶的节点 */
    public int secondaryCode(int i) {
        // Puts char i in the high 16 bits and char i+1 in the low 16, so distinct pairs give
        // distinct codes; "ab" gives 0x00610062.
        return (value[offset + i] << 16) | value[offset + i + 1];
    }

    /** 从位置 i 开始的剩余部分（共享字符数组） */
    public WordKey suffix(int i) {
        return new WordKey(value, offset + i, length - i);
    }

    /** 位置 i 起是否以 word 开头 */
    public boolean matchesAt(int i, WordKey word) {
        // The word must fit in the chars left after i; the chars are then compared from the last
        // one back to the first.
        if (word.length > length - i) {
            return false;
        }
        for (int c = word.length - 1; c >= 0; c--) {
            if (value[offset + i + c] != word.value[word.offset + c]) {
                return false;
            }
        }
        return true;
    }

    /** 把 [begin, end) 替换为 replacement */
    public void replaceRange(int begin, int end, char replacement) {
        for (int i = begin; i < end; i++) {
            value[offset + i] = replacement;
        }
    }

    @Override
    public int compareTo(WordKey other) {
        int n = Math.min(length, other.length);
        for (int i = 0; i < n; i++) {
            char a = value[offset + i];
            char b = other.value[other.offset + i];
            if (a != b) {
                // The difference between the first unequal chars decides the order; if one key is
                // a prefix of the other, the shorter sorts first, so "ab" comes before "abc" as 2
                // - 3 = -1.
                return a - b;
            }
        }
        return length - other.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WordKey && compareTo((WordKey) o) == 0;
    }

    @Override
    public int hashCode() {
        // Same formula as String.hashCode applied to the slice, so equal keys get equal hashes.
        int h = 0;
        for (int i = 0; i < length; i++) {
            h = 31 * h + value[offset + i];
        }
        return h;
    }

    @Override
    public String toString() {
        return new String(value, offset, length);
    }
}

/*
 * A bucket chain node that holds a code and a sorted set of WordKey words; the second constructor
 * links the new node in as next of the given node.
 */
package unnamed;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * 敏感词桶中的节点：code 相同的词放在同一有序集合，next 指向同桶的下一个节点
 */
public class WordNode implements Serializable {

    public static final long serialVersionUID = 1L;
    public final int code;
    public final TreeSet<WordKey> words = new TreeSet<>();
    public WordNode next;

    public WordNode(int code) {
        this.code = code;
    }

    public WordNode(int code, WordNode previous) {
        this.code = code;
        // previous must not be null; its former next is replaced by this node.
        previous.next = this;
    }
}

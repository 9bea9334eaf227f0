/*
 * Censors text against a word list read line by line from the sensi_words.txt asset when the
 * shared INSTANCE is built. Words live in a fixed table of 131072 buckets, chosen by a WordKey's
 * primary code at position 0. Each bucket is a chain of WordNode entries told apart by the
 * secondary code, and each entry holds the words that share both codes in an ordered set.
 * filterText walks the text, finds the chain entry for each position the same way, and overwrites
 * the first word it confirms with the replacement character. A read failure only prints the stack
 * trace, leaving whatever words were added before it.
 */
package unnamed;

import com.solranex.tingshu.application.TSApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Iterator;
import java.util.NavigableSet;

public class SensitiveWordFilter implements Serializable {

    public static final long serialVersionUID = 1L;
    public static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();
    public WordNode[] buckets = new WordNode[131072];

    public SensitiveWordFilter(){
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(TSApplication.getInstance().getAssets().open("sensi_words.txt"),"UTF-8"));

            String line = null;
            while((line=reader.readLine())!=null){
                addWord(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把敏感词加入到敏感词库中
     *
     * @param str
     *            敏感词语
     * @return 是否添加成功
     */
    public boolean addWord(String str) {
        // Null, blank or one-character entries are rejected, as is a two-character entry made of
        // two word characters. Each accepted word is stored trimmed.
        if (str == null || str.trim().length()<2) return false;

       	if (str.length()==2 && str.matches("\\w\\w")) return false;
        WordKey key = new WordKey(str.trim());
        int primaryCode = key.primaryCode(0);
        int secondCode = key.secondaryCode(0);
        // The table length is a power of two, so masking with length-1 keeps the low 17 bits. This
        // always yields an index in range, even for a negative code.
        int index = primaryCode & buckets.length-1;

        WordNode wordNode = buckets[index];

        if (wordNode == null) {
            // new bucket
            wordNode = new WordNode(secondCode);
            wordNode.words.add(key);
            buckets[index] = wordNode;
        } else {
            WordNode lastNode = null;
            while (wordNode != null) {
                if (wordNode.code == secondCode) {
                    // existed
                    wordNode.words.add(key);
                    break;
                }
                lastNode = wordNode;
                wordNode = wordNode.next;
                if (wordNode == null) {
                    // new node after lastNode
                    wordNode = new WordNode(secondCode, lastNode);
                    wordNode.words.add(key);
                    break;
                }
            }
        }

        return true;
    }

    /**
     * 过滤字符串，用replacement替换敏感词
     *
     * @param text 待过滤字符串
     * @param replacement 替换字符
     * @return 替换敏感词后的字符串
     */
    public String filterText(String text,char replacement){
        WordKey key = new WordKey(text);
        int p = 0;
        WordNode node;
        boolean matched = false;
        // The last character is never used as a match start.
        for(; p <= (key.length-2);){
            int pcode = key.primaryCode(p);
            node = buckets[pcode & (buckets.length - 1)];
            int l = 1;
            if (node != null) {
                int scode = key.secondaryCode(p);
                search:
                while(node!=null){
                	if (node.code == scode) {
                        // headSet keeps the words ordered at or below the rest of the text from p.
                        // Walking them in descending order tries the closest candidates first.
                        NavigableSet<WordKey> result = node.words.headSet(key.suffix(p), true);
                        if (result != null) {
                            Iterator<WordKey> iter = result.descendingSet().iterator();
                            while (iter.hasNext()) {
                                WordKey word = iter.next();
                                if (key.matchesAt(p, word)) { // match!!
                                    // After a replacement, p skips the whole matched word, so
                                    // matches never overlap; with no match p advances by one.
                                    key.replaceRange(p, p + word.length, replacement);
                                    l = word.length;
                                    matched = true;
                                    break search;
                                }
                            }
                        }
                    }
                    node = node.next;
                }
            }
            p += l;
        }
        // When nothing matched, the original string object is returned instead of a rebuilt copy.
        return matched ? key.toString() : text;
    }
}

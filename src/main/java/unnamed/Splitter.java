/*
 * Splits character sequences into trimmed pieces, with options to drop empty pieces and to cap how
 * many are produced. A Splitter holds only configuration plus a Strategy. iterator asks the
 * Strategy for a SplitIterator, which copies trimmer, omitEmpty and limit through the static
 * accessors and produces one piece per computeNext call. splitToList drains such an iterator into
 * a read-only list. Because the limit is counted down inside each iterator, every new iteration
 * starts from the Splitter's value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Splitter {
    public final CharMatcher trimmer;
    public final boolean omitEmpty;
    public final int limit;
    public final Strategy strategy;

    public Splitter(Strategy strategy) {
        // Defaults are no empty-piece omission, CharMatcher.a() as the trimmer, and a limit of
        // Integer.MAX_VALUE.
        this(strategy, false, CharMatcher.a(), Integer.MAX_VALUE);
    }

    public Splitter(Strategy strategy, boolean omitEmpty,
                     CharMatcher trimmer, int limit) {
        this.strategy = strategy;
        this.omitEmpty = omitEmpty;
        this.trimmer = trimmer;
        this.limit = limit;
    }

    /**
     * function to provider data.
     */
    public interface Strategy {
        Iterator<String> iterate(Splitter splitter, CharSequence toSplit);
    }

    /**
     * create a splitter with the given matcher {@code separatorMatcher}
     */
    public static Splitter splitOnMatcher(final CharMatcher separatorMatcher) {
        Preconditions.a(separatorMatcher);

        return new Splitter(new Strategy() {
            @Override
            public SplitIterator iterate(final Splitter splitter, final CharSequence sequence) {
                return new SplitIterator(splitter, sequence) {
                    @Override
                    public int separatorStart(int start) {
                        // computeNext treats a result of -1 as meaning no further separator.
                        return separatorMatcher.a(this.sequence, start);
                    }

                    @Override
                    public int separatorEnd(int separatorPosition) {
                        // Separators found this way are one character wide, so the next search
                        // starts just after the separator.
                        return separatorPosition + 1;
                    }
                };
            }
        });
    }

    /**
     * Splits {@code sequence} into string components and makes them available through an Iterator.
     */
    public final Iterator<String> iterator(CharSequence sequence) {
        return strategy.iterate(this, sequence);
    }

    /**
     * split the string and will create a list for all the splitted tokens
     */
    public List<String> splitToList(CharSequence sequence) {
        Preconditions.a(sequence);

        Iterator<String> splitString = iterator(sequence);
        List<String> result = new ArrayList<String>();

        while (splitString.hasNext()) {
            result.add(splitString.next());
        }

        // Wrapping the list makes the returned list read-only for callers.
        return Collections.unmodifiableList(result);
    }

    /**
     * create Splitter with delimiting character
     */
    public static Splitter splitOnChar(final char ch) {
        return splitOnMatcher(CharMatcher.c(ch));
    }

    public abstract static class SplitIterator extends ReadAheadIterator<String> {
        public final CharMatcher trimmer;
        public final boolean omitEmpty;
        /**
         * Counts down once per returned piece. When it reaches 1, the next piece takes the rest of
         * the sequence.
         */
        public int limit;
        /**
         * Where the next separator search begins; set to -1 once the last piece has been produced.
         */
        public int offset = 0;
        public final CharSequence sequence;

        public SplitIterator(Splitter splitter, CharSequence stringToSplit) {
            this.trimmer = Splitter.getTrimmer(splitter);
            this.omitEmpty = Splitter.isOmitEmpty(splitter);
            this.limit = Splitter.getLimit(splitter);
            this.sequence = stringToSplit;
        }

        @Override
        public String computeNext() {
            /*
             * The returned string will be from the end of the last match to the beginning of the next
             * one. nextStart is the start position of the returned substring, while offset is the place
             * to start looking for a separator.
             */
            int nextStart = offset;
            // Suppose separatorStart finds separators at 1 and 2 in "a,,b". The calls then return
            // "a" (offset moves to 2), then "" for the empty span between the two separators, then
            // "b" with offset set to -1. After that the loop exits and endOfData ends the
            // iteration.
            while (offset != -1) {
                int end;
                int start = nextStart;

                // matching of the separator
                int separatorPosition = separatorStart(offset);
                if (separatorPosition == -1) {
                    end = sequence.length();
                    offset = -1; // no more separators
                } else {
                    end = separatorPosition;
                    offset = separatorEnd(separatorPosition);
                }
                // Only a separator that ends where the current piece starts gives this case.
                // Stepping offset by one avoids searching the same spot forever.
                if (offset == nextStart) {
                    /*
                     * Empty match: move the search offset forward without changing the start
                     * position of the next returned substring.
                     */
                    offset++;
                    if (offset > sequence.length()) {
                        offset = -1;
                    }
                    continue;
                }

                // trim the leading and following part
                while (start < end && trimmer.a(sequence.charAt(start))) {
                    start++;
                }
                while (end > start && trimmer.a(sequence.charAt(end - 1))) {
                    end--;
                }

                // A skipped piece moves nextStart past its separator, so the next piece doesn't
                // begin with that separator.
                if (omitEmpty && start == end) {
                    // Don't include the (unused) separator in next split string.
                    nextStart = offset;
                    continue;
                }

                // Suppose limit is 2 on "a,b,c" with separators at 1 and 3. Returning "a" drops
                // the count to 1, so the second piece runs from index 2 to the end and is "b,c",
                // trimmed again only at its tail.
                if (limit == 1) {
                    // last allowed part: take the rest of the sequence
                    end = sequence.length();
                    offset = -1;

                    // trim the trailing part
                    while (end > start && trimmer.a(sequence.charAt(end - 1))) {
                        end--;
                    }
                } else {
                    limit--;
                }
                return sequence.subSequence(start, end).toString();
            }
            return endOfData();
        }

        public abstract int separatorStart(int start);

        public abstract int separatorEnd(int separatorStart);
    }

    /**
     * These accessors let SplitIterator copy the configuration when it is constructed.
     */
    public static CharMatcher getTrimmer(Splitter splitter) {
        return splitter.trimmer;
    }

    public static boolean isOmitEmpty(Splitter splitter) {
        return splitter.omitEmpty;
    }

    public static int getLimit(Splitter splitter) {
        return splitter.limit;
    }
}

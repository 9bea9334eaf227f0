/*
 * Finds the first position of one byte sequence inside another by direct comparison.
 */
package unnamed;

import java.util.Objects;

public final class ByteArrays {

    /**
     * An empty target gives 0 and a target longer than the array gives -1. Example: {1,2,3}
     * searched for {2,3} matches at 1.
     */
    public static int indexOf(byte[] array, byte[] target) {
        Objects.requireNonNull(array, "array");
        Objects.requireNonNull(target, "target");

        if (target.length == 0) {
            return 0;
        }

        outer:
        for (int i = 0; i < array.length - target.length + 1; i++) {
            for (int j = 0; j < target.length; j++) {
                if (array[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

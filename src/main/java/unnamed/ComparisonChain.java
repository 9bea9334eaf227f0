/*
 * Chains comparisons so the first unequal pair decides the result. ACTIVE means every pair so far
 * was equal and classifies each new comparison by its sign, moving to LESS or GREATER; those two
 * are ComparisonResult instances that ignore all later comparisons. getValue then gives 0, -1 or
 * 1. For example, start().compareInts(3, 3).compareInts(2, 5).compareInts(9, 1).getValue() is -1,
 * because the second pair decides.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparisonChain {
  public ComparisonChain() {}

  /**
   * Returns the chain in its initial, still undecided state.
   */
  public static ComparisonChain start() {
    return ACTIVE;
  }

  public static ComparisonChain less() {
    return LESS;
  }

  public static ComparisonChain greater() {
    return GREATER;
  }

  public static ComparisonChain active() {
    return ACTIVE;
  }

  public static final ComparisonChain ACTIVE =
      new ComparisonChain() {
        public ComparisonChain classify(int result) {
          // Only the sign matters: -7 maps to LESS, 4 to GREATER, and 0 keeps the chain ACTIVE.
          return (result < 0) ? less() : ((result > 0) ? greater() : active());
        }

        @Override
        public <T extends Object> ComparisonChain compare(
            T left, T right, Comparator<T> comparator) {
          return classify(comparator.compare(left, right));
        }

        @Override
        public ComparisonChain compareInts(int left, int right) {
          return classify(Integer.compare(left, right));
        }

        @Override
        public ComparisonChain compareLongs(long left, long right) {
          return classify(Long.compare(left, right));
        }

        @Override
        public ComparisonChain compareBooleans(boolean left, boolean right) {
          return classify(Boolean.compare(left, right));
        }

        @Override
        public ComparisonChain compareBooleansReversed(boolean left, boolean right) {
          // Swapping the operands inverts the sign that compareBooleans gives for the same pair.
          return classify(Boolean.compare(right, left));
        }

        @Override
        public int getValue() {
          // Zero here means every comparison so far was equal.
          return 0;
        }
      };

  public static final ComparisonChain LESS = new ComparisonResult(-1);

  public static final ComparisonChain GREATER = new ComparisonResult(1);

  public abstract <T extends Object> ComparisonChain compare(
      T left, T right, Comparator<T> comparator);

  public abstract ComparisonChain compareInts(int left, int right);

  public abstract ComparisonChain compareLongs(long left, long right);

  public abstract ComparisonChain compareBooleans(boolean left, boolean right);

  // Like compareBooleans, with the operands swapped
  public abstract ComparisonChain compareBooleansReversed(boolean left, boolean right);

  public abstract int getValue();

  /**
   * Once decided, every compare method returns this, so later arguments are never compared and the
   * stored result of -1 or 1 stands.
   */
  public static final class ComparisonResult extends ComparisonChain {
    public final int result;

    public ComparisonResult(int result) {
      this.result = result;
    }

    @Override
    public <T extends Object> ComparisonChain compare(
        T left, T right, Comparator<T> comparator) {
      return this;
    }

    @Override
    public ComparisonChain compareInts(int left, int right) {
      return this;
    }

    @Override
    public ComparisonChain compareLongs(long left, long right) {
      return this;
    }

    @Override
    public ComparisonChain compareBooleans(boolean left, boolean right) {
      return this;
    }

    @Override
    public ComparisonChain compareBooleansReversed(boolean left, boolean right) {
      return this;
    }

    @Override
    public int getValue() {
      return result;
    }
  }
}

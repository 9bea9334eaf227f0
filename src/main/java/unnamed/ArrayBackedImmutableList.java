/*
 * An immutable list over an array and a length, starting at offset 0; only the first length slots
 * are elements.
 */
package unnamed;

import java.util.Objects;

public class ArrayBackedImmutableList<E> extends ImmutableList<E>{



  public static final ImmutableList<Object> EMPTY = new ArrayBackedImmutableList<>(new Object[0], 0);

  public final transient Object[] elements;
  public final transient int length;

  /**
   * Keeps the given array itself; no copy is made here.
   */
  public ArrayBackedImmutableList(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public int copyInto(Object[] dst, int dstOffset) {
    System.arraycopy(elements, 0, dst, dstOffset, length);
    // Returns the next free index in dst, e.g. offset 3 and length 4 give 7.
    return dstOffset + length;
  }

  @Override
  public Object[] internalArray() {
    return elements;
  }

  @Override
  public int getLength() {
    return length;
  }

  @SuppressWarnings("unchecked")
  @Override
  public E get(int index) {
    Preconditions.checkElementIndex(index, length);
    // The index must be below length, and a null slot throws rather than being returned.
    return (E) Objects.requireNonNull(elements[index]);
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public int getOffset() {
    return 0;
  }

  @Override
  public boolean isPartialView() {
    return false;
  }
}

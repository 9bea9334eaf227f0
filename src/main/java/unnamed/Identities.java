/*
 * Returns its argument unchanged, as a generic identity function for any type.
 */
package unnamed;

public final class Identities {
  public static <T> T identity(T object) {
    return object;
  }
}

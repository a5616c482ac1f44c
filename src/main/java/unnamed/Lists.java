package unnamed;

import java.util.ArrayList;

public final class Lists {
  /**
   * Creates an {@code ArrayList} with the given initial capacity after validating the size.
   *
   * @param initialArraySize the initial capacity of the returned list
   */
  public static <E> ArrayList<E> newArrayListWithCapacity(int initialArraySize) {
    SizeChecks.checkSize(initialArraySize, "initialArraySize");
    return new ArrayList<E>(initialArraySize);
  }
}

package unnamed;

import java.util.Arrays;

public final class ToStringHelper {
    /** Name written before the list of values in the {@code toString()} output. */
    public final String className;
    public final Node head = new Node(null);
    public Node tail = head;

    /**
     * Creates an instance for an object with the specified name.
     *
     * @param className the name to use for the object in the {@code toString()} output
     */
    public ToStringHelper(String className) {
      Checks.checkNotNull(className);
      this.className = className;
    }

    /** Adds an unnamed value to the formatted output. */
    public final ToStringHelper addValue(Object value) {
      Node valueHolder = new Node(null);
      tail = tail.next = valueHolder;
      tail.value = value;
      return this;
    }

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder(32);
      builder.append(className).append('{');
      String separator = "";
      for (Node current = head.next; current != null; current = current.next) {
        Object value = current.value;
        builder.append(separator);
        separator = ", ";

        if (value != null && value.getClass().isArray()) {
          // Wrapping in an Object[] lets deepToString handle primitive arrays too; the
          // surrounding brackets are stripped.
          String str = Arrays.deepToString(new Object[] {value});
          builder.append(str, 1, str.length() - 1);
        } else {
          builder.append(value);
        }
      }
      return builder.append('}').toString();
    }
}

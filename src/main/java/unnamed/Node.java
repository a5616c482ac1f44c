/*
 * Singly linked cell holding one value and a link to the next cell.
 */
package unnamed;

public final class Node {
   public Node next;
   public Object value;

   public Node() {
   }

   public Node(NodeOwner owner) {
      this();
   }
}

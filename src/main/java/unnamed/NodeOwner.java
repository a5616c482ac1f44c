package unnamed;

/** Marks the Node constructor that ToStringHelper calls; Node ignores the value. */
public interface NodeOwner {
}

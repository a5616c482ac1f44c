package unnamed;

/** The encoding of a send request's payload (see zs.a()). */
public interface nr {
}

package unnamed;

/** The transport context a send request goes to (see zs.e()). */
public interface at {
}

package unnamed;

/**
 * Declares no members of its own; it only fixes the type arguments Integer and rr2.a.
 */
public final class IntegerToResultConverter implements b83<Integer, rr2.a> {
}

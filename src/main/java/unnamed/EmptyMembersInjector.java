package unnamed;

/**
 * Declares nothing, so a83 must leave no methods to implement.
 */
public final class EmptyMembersInjector implements a83<rs3.c> {
}

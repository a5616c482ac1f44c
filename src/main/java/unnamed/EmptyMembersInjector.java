package unnamed;

/**
 * Declares nothing, so MembersInjector must leave no methods to implement.
 */
public final class EmptyMembersInjector implements MembersInjector<InjectionTarget> {
}

package unnamed;

/** Injects the members of a T; EmptyMembersInjector is one with nothing to inject. */
public interface MembersInjector<T> {
}

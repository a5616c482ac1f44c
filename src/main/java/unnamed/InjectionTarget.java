package unnamed;

/** The type whose members EmptyMembersInjector injects. */
public final class InjectionTarget {
}

package unnamed;

public final class rr2 {
    public static final class a {
    }
}

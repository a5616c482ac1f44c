package unnamed;

public final class rs3 {
    public static final class c {
    }
}

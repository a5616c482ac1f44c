package unnamed;

public interface b83<A, B> {
}

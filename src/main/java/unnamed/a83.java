package unnamed;

public interface a83<T> {
}

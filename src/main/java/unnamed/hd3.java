package unnamed;

public interface hd3<T> {
    T get();
}

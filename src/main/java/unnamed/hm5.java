package unnamed;

public interface hm5<T> {
    T get();
}

package unnamed;

public interface uc3 {
    Object get();
}

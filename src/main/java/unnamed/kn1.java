package unnamed;

public interface kn1 {
}

package unnamed;

public interface vn1 {
}

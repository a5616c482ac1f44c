package unnamed;

public interface Transformer<T> {
  /**
   * Transform input data
   * @param input Input data
   * @return transformed data
   */
  T transform(EventWriter input);
}

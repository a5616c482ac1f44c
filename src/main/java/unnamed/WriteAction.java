package unnamed;

/** One piece of output, written into an EventWriter. */
public interface WriteAction {
    void write(EventWriter eventWriter);
}

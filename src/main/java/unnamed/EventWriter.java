package unnamed;

/** Target that write actions put their output into. */
public interface EventWriter {
    void writeText(String text);
}

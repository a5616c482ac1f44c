/*
 * Single-method contract that processes one AdEvent, shaped like AdEventListener.
 */
package unnamed;

public interface AdEventHandler {
    void process(AdEvent event);
}

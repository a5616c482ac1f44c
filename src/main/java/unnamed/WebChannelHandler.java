package unnamed;

import java.util.Map;

/** Handles a message (a GMSG) that the ad's web content sends under a registered name. */
public interface WebChannelHandler {
    void onMessage(Object channel, Map<String, String> params);
}

/*
 * Supplies three string-keyed maps named params, headers and extras.
 */
package unnamed;

import java.util.Map;

public interface MapParamsProvider {
    Map<String, Object> getParams();

    Map<String,Object> getHeaders();

    Map<String ,Object> getExtras();
}

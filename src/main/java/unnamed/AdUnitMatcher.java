/*
 * Picks a replacement ad unit id from a JSON config by testing the default id against each entry's
 * include and exclude regex lists. It returns an empty string when mapping is disabled, the config
 * or list is absent, or nothing matches. matchAdUnitId walks the entries in order and hands each
 * regex test to hasMatchingRegex, so the first qualifying entry wins.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitMatcher {
    /**
     * Returns the adUnit to be used according to the JSONObject which sets these parameters
     */
    public static String matchAdUnitId(
            JSONObject jsonConfig, String defaultAdUnitId, String adIdKey) {

        ConfigKey2<Boolean> key = ConfigKeys.rtbAdUnitMappingEnabled;

        // The feature flag is checked before any JSON is read, and callers get the same empty
        // string as for a no-match.
        if (!ConfigReader.getInstance().get(key)) {
            return "";
        }
        if (jsonConfig == null) {
            return "";
        }
        JSONArray regexAdUnitDefinitionList = jsonConfig.optJSONArray(adIdKey);
        if (regexAdUnitDefinitionList == null) {
            return "";
        }
        for (int i = 0; i < regexAdUnitDefinitionList.length(); ++i) {
            JSONObject regexAdUnit = regexAdUnitDefinitionList.optJSONObject(i);
            if (regexAdUnit == null) {
                continue;
            }
            JSONArray regexStrings = regexAdUnit.optJSONArray("including");
            JSONArray excludingRegexStrings = regexAdUnit.optJSONArray("excluding");
            // An entry qualifies only if some including regex matches and no excluding regex does.
            // A missing excluding array counts as no exclusion, while a missing including array
            // means the entry never matches. Example: including ["abc"], excluding ["abc/x"] and
            // id "abc/y" select this entry.
            if (hasMatchingRegex(regexStrings, defaultAdUnitId)
                    && !hasMatchingRegex(excludingRegexStrings, defaultAdUnitId)) {
                // A qualifying entry without effective_ad_unit_id still ends the search and yields
                // an empty string; later entries are not tried.
                return regexAdUnit.optString("effective_ad_unit_id", "");
            }
        }
        return "";
    }

    /**
     * Checks if the string passed in matches at least one regex from the JSONArray
     */
    public static boolean hasMatchingRegex(JSONArray regexStrings, String value) {
        if (regexStrings == null || value == null) {
            return false;
        }
        for (int j = 0; j < regexStrings.length(); j++) {
            String regex = regexStrings.optString(j);

            try {
                // Because lookingAt does not anchor at the end, the regex "ab" matches the value
                // "abc".
                if (Pattern.compile(regex).matcher(value).lookingAt()) {
                    // Pattern matches value from index 0.
                    return true;
                }
            } catch (PatternSyntaxException e) {
                // An invalid pattern is reported and skipped, and the remaining regexes in the
                // array are still tried.
                Clock.getInstance().reportException(e, "RtbAdapterMap.hasAtleastOneRegexMatch");
            }
        }
        return false;
    }
}

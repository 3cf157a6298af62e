/*
 * Builds a ParsedResponse from a JSONObject and an updater, possibly throwing JSONException.
 */
package garteto;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResponseParser {
    ParsedResponse parse(NoOpUpdater updater, JSONObject jsonObject) throws JSONException;
}

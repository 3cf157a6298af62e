/*
 * JSONObject subclass that adds no members, so it behaves as org.json.JSONObject.
 */
package garteto;

import org.json.JSONObject;

public final class CustomJsonObject extends JSONObject
{
}

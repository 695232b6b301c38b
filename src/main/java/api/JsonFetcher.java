/*
 * Declares one call that returns a pair and may throw JSONException.
 */
package api;

import kotlin.Pair;

import org.json.JSONException;

public interface JsonFetcher {
    Pair fetch() throws JSONException;
}

package api;

import ci.j;

import org.json.JSONException;

public interface JsonFetcher {
    /**
     * The call may throw JSONException, so every caller must handle it.
     */
    j fetch() throws JSONException;
}

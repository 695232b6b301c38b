/*
 * Receives request outcomes; onStart2 and onError3 default to doing nothing, so implementers need
 * supply only onSucceeded and parseResponse.
 */
package network.request;

import java.io.IOException;

import org.json.JSONException;

public interface RequestCallback {

    default void onStart2() {
    }

    void onSucceeded(Object response);

    void parseResponse(Object response) throws JSONException;

    default void onError3(IOException e) {
    }
}

/*
 * Immutable holder pairing an OkHttp request with its RecipientType response value.
 */
package network;

import okhttp3.Request;

public final class RequestResponse2 {

    public final Request request;
    public final RecipientType response;

    /**
     * Stores both arguments as given, without null checks.
     */
    public RequestResponse2(final Request request, final RecipientType response) {
        this.request = request;
        this.response = response;
    }
}

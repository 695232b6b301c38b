package network;

import lk.G;

public final class RequestResponse2 {

    public final G request;
    public final RecipientType response;

    public RequestResponse2(final G request, final RecipientType response) {
        this.request = request;
        this.response = response;
    }
}

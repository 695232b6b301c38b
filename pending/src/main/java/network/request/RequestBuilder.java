/*
 * Collects method, URL, headers, parameters and body for a Request, which build creates from this
 * builder. Every builder starts with OS, OS version and SDK version headers, and build appends an
 * app-token header when the provider returns one.
 */
package network.request;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import app.parcel3.MultiRoleHandler;
import app.tasks6.SdkTaskHandler;

public final class RequestBuilder {
    public String method;
    public String url;
    public ArrayList bodyParams;
    public ArrayList headers;
    public boolean compressed;
    public ArrayList queryParams;
    public JSONObject jsonBody;
    public File file;
    public MultiRoleHandler body;
    public String baseUrl;
    public boolean shouldRetry = true;
    public boolean shouldCache = false;
    public int attempt = -1;
    public AppTokenProvider tokenProvider = new SdkTaskHandler(8);

    public RequestBuilder() {
        addHeader(new NameValuePair("IBG-OS", "android"));
        addHeader(new NameValuePair("IBG-OS-VERSION", Build.VERSION.RELEASE));
        addHeader(new NameValuePair("IBG-SDK-VERSION", "13.1.2"));
    }

    public final void addHeader(NameValuePair pair) {
        if (headers == null) headers = new ArrayList();
        headers.add(pair);
    }

    /**
     * Parameters go to the query for GET and DELETE and to the body for other methods, so method
     * must be set first; with a null method the pair is dropped.
     */
    public final void addParam(NameValuePair pair) {
        if (method != null) {
            if (!method.equals("GET") && !method.equals("DELETE")) {
                if (bodyParams == null) bodyParams = new ArrayList();
                bodyParams.add(pair);
            } else {
                if (queryParams == null) queryParams = new ArrayList();
                queryParams.add(pair);
            }
        }
    }

    public final Request build() {
        // Each call appends to the same headers list, so building twice adds the token header
        // twice.
        String token = tokenProvider.getAppToken();
        if (token != null) {
            addHeader(new NameValuePair("IBG-APP-TOKEN", token));
        }
        return new Request(this);
    }
}

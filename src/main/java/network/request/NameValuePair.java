/*
 * Holds a fixed name and value for request headers and parameters; it serializes only when the
 * value is serializable.
 */
package network.request;

import java.io.Serializable;

public final class NameValuePair implements Serializable {

    public final String name;
    public final Object value;

    public NameValuePair(String str, Object obj) {
        this.name = str;
        this.value = obj;
    }
}

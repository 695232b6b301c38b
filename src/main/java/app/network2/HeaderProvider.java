package app.network2;

import java.util.HashMap;

/**
 * Provides headers looked up by a key.
 */
public interface HeaderProvider {

    /** Returns a HashMap of headers by the key */
    HashMap<String, String> getHeadersFor(String key);
}

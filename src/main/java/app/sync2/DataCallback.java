/*
 * Callback receiving a status code, header string, response headers and response set.
 */
package app.sync2;

import java.util.HashSet;
import java.util.LinkedHashMap;

public interface DataCallback
{
    void process(int statusCode, String header, LinkedHashMap responseHeaders, HashSet response);
}

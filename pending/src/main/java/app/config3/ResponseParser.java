/*
 * Declares parsing of a context, a list and bytes into an Option.
 */
package app.config3;

import e0.a_2;
import java.util.List;

public interface ResponseParser {
    Option parse(a_2 context, List items, byte[] data);
}

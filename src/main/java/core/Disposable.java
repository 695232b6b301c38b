/*
 * Declares a single dispose method, taking no arguments and returning nothing, for implementers to
 * provide.
 */
package core;

public interface Disposable {
    void dispose();
}

/*
 * Single-method consumer that accepts any object; ValueListener extends it without adding methods.
 */
package util.callback;

public interface Callback {
    void accept(Object o);
}

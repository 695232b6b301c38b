/*
 * Single-method contract for releasing whatever an implementer holds when dispose is called.
 */
package util.callback;

public interface Disposable {
    void dispose();
}

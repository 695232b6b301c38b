/*
 * Subtype of Callback that adds no methods and still receives values through accept.
 */
package util.callback;

public interface ValueListener extends Callback {
}

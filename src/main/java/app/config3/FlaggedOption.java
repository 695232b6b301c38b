/*
 * Another Option subtype; its constructor only forwards flag and value upward.
 */
package app.config3;

public final class FlaggedOption extends Option {
    public FlaggedOption(boolean flag, int value) {
        super(flag, value);
    }
}

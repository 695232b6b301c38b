/*
 * An Option subtype whose constructor passes flag and value straight to Option.
 */
package app.config3;

public final class PendingOption extends Option {
    public PendingOption(boolean flag, int value) {
        super(flag, value);
    }
}

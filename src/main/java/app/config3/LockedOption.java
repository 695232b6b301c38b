/*
 * A final Option subtype set apart only by its type, not by extra data.
 */
package app.config3;

public final class LockedOption extends Option {
    public LockedOption(boolean flag, int value) {
        super(flag, value);
    }
}

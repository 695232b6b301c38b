/*
 * An Option subtype that adds nothing beyond the inherited flag and value.
 */
package app.config3;

public final class CountedOption extends Option {
    public CountedOption(boolean flag, int value) {
        super(flag, value);
    }
}

/*
 * An Option subtype carrying only the inherited flag and value fields.
 */
package app.config3;

public final class SequencedOption extends Option {
    public SequencedOption(boolean flag, int value) {
        super(flag, value);
    }
}

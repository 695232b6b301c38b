/*
 * An Option subtype that stores flag and value through Option unchanged.
 */
package app.config3;

public final class IndexedOption extends Option {
    public IndexedOption(boolean flag, int value) {
        super(flag, value);
    }
}

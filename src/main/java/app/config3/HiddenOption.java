/*
 * An Option subtype with a shared INSTANCE whose flag is false and value 0.
 */
package app.config3;

public final class HiddenOption extends Option {

    public static final HiddenOption INSTANCE = new HiddenOption(false, 0);

    public HiddenOption(boolean flag, int value) {
        super(flag, value);
    }
}

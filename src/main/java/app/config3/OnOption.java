/*
 * An Option subtype offering a shared INSTANCE with flag true and value 0.
 */
package app.config3;

public final class OnOption extends Option {

    public static final OnOption INSTANCE = new OnOption(true, 0);

    public OnOption(boolean flag, int value) {
        super(flag, value);
    }
}

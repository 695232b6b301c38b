/*
 * An Option subtype offering a shared INSTANCE with flag false and value 0.
 */
package app.config3;

public final class OffOption extends Option {

    public static final OffOption INSTANCE = new OffOption(false, 0);

    public OffOption(boolean flag, int value) {
        super(flag, value);
    }
}

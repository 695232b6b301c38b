/*
 * Immutable base holding one boolean flag and one int value, both set at construction.
 */
package app.config3;

public abstract class Option {

    public final boolean flag;

    public final int value;

    public Option(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }
}

/*
 * Single holder built eagerly with argument 4 when the class initializes.
 */
package app.core.state;

import app.tasks2.DisposableHolder;

public final class FixedHolder extends DisposableHolder {
    public static final FixedHolder instance = new FixedHolder(4);

    public FixedHolder(int i) {
        super(i);
    }
}

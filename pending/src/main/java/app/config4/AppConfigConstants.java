/*
 * Exposes one shared instance of this DisposableHolder subclass, built with the argument 4.
 */
package app.config4;

import app.tasks2.DisposableHolder;

public final class AppConfigConstants extends DisposableHolder {
    public static final AppConfigConstants INSTANCE = new AppConfigConstants(4);

    public AppConfigConstants(int i) {
        super(i);
    }
}

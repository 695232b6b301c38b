/*
 * Holds the Defaults singleton and a process-wide StateStore constructed with null.
 */
package app.core.defaults;

import app.checks.StateStore;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public static final StateStore sharedState = new StateStore(null);
}

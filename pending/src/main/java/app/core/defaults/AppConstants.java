/*
 * Exposes the shared Defaults instance as a constant to every implementer.
 */
package app.core.defaults;

public interface AppConstants {
    Defaults defaults = Defaults.INSTANCE;
}

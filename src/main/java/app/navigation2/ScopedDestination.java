package app.navigation2;

/**
 * A destination that belongs to a screen's own scope (for example the invite list). Screens that
 * observe pushed destinations send their scoped action for it before the general one.
 */
public abstract class ScopedDestination extends Destination {

    public ScopedDestination(String key, int labelResId) {
        super(key, labelResId);
    }
}

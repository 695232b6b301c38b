/*
 * Payload-free PhotoEvent kept as one instance, so callers can compare it by reference.
 */
package app.ui.eventhandlers;

public final class StatelessSingletonJ extends PhotoEvent {
    public static final StatelessSingletonJ INSTANCE = new StatelessSingletonJ();
}

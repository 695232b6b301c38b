/*
 * Single shared PhotoEvent instance with no data, identified by its type alone.
 */
package app.ui.eventhandlers;

public final class StatelessSingletonI2 extends PhotoEvent {
    public static final StatelessSingletonI2 INSTANCE = new StatelessSingletonI2();
}

/*
 * The lone instance of this stateless PhotoEvent; its type carries the whole meaning.
 */
package app.ui.eventhandlers;

public final class StatelessSingletonM extends PhotoEvent {
    public static final StatelessSingletonM INSTANCE = new StatelessSingletonM();
}

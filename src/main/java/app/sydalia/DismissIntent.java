package app.sydalia;

public final class DismissIntent extends SydaLiaEvent {

    /**
     * Stateless event, sent as one shared instance.
     */
    public static final DismissIntent INSTANCE = new DismissIntent();
}

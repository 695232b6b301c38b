package app.sydalia;

public final class ClearSelectionIntent extends SydaLiaEvent {

    /**
     * Stateless event, sent as one shared instance.
     */
    public static final ClearSelectionIntent INSTANCE = new ClearSelectionIntent();
}

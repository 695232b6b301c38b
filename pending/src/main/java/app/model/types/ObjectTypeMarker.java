package app.model.types;

/**
 * Two shared object kinds, NULLABLE and NON_NULLABLE. They are stateless and compared by identity.
 */
public final class ObjectTypeMarker extends ObjectTypeBase {
    public static final ObjectTypeMarker NULLABLE = new ObjectTypeMarker();
    public static final ObjectTypeMarker NON_NULLABLE = new ObjectTypeMarker();
}

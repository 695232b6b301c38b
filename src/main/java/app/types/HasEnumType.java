package app.types;

/**
 * An interface for exposing the enum `type` of an instance.
 */
public interface HasEnumType {
    /**
     * The wildcard return type means callers must cast to the concrete enum.
     */
    Enum<?> getType();
}

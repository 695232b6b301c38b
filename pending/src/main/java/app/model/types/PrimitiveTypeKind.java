/*
 * Nine shared, stateless primitive kinds, one per JVM primitive plus void. Callers compare them by
 * identity with these constants.
 */
package app.model.types;

public final class PrimitiveTypeKind extends PrimitiveTypeBase {
    public static final PrimitiveTypeKind BOOLEAN = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind BYTE = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind CHAR = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind SHORT = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind INT = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind LONG = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind FLOAT = new PrimitiveTypeKind();
    public static final PrimitiveTypeKind DOUBLE = new PrimitiveTypeKind();
    /**
     * VOID is grouped with the value primitives here, so a check for PrimitiveTypeBase also
     * matches void.
     */
    public static final PrimitiveTypeKind VOID = new PrimitiveTypeKind();
}

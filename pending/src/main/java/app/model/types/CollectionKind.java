/*
 * Four shared collection kinds: list, set, map and array. They carry no state, so they can only be
 * told apart by identity.
 */
package app.model.types;

public final class CollectionKind extends CollectionTypeBase {
    public static final CollectionKind LIST = new CollectionKind();
    public static final CollectionKind SET = new CollectionKind();
    public static final CollectionKind MAP = new CollectionKind();
    public static final CollectionKind ARRAY = new CollectionKind();
}

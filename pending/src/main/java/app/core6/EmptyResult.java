/*
 * Stateless Marker, exposed through one shared INSTANCE for reuse.
 */
package app.core6;

public final class EmptyResult implements Marker {
    public static final EmptyResult INSTANCE = new EmptyResult();
}

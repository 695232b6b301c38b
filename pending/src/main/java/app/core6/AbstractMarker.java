/*
 * Abstract base implementing Marker, declaring no fields or methods.
 */
package app.core6;

public abstract class AbstractMarker implements Marker {}

/*
 * Abstract base implementing Marker, adding no members of its own.
 */
package app.core6;

public abstract class AbstractTag implements Marker {}

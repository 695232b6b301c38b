/*
 * Empty final class; ObjectBag's static block stores an instance in its marker array.
 */
package app.core4;

public final class EmptyMarker {}

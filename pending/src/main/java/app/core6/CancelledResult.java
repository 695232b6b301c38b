/*
 * Stateless Outcome with no fields, methods or constructor arguments.
 */
package app.core6;

public final class CancelledResult implements Outcome {}

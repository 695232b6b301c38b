/*
 * Outcome built from an Exception, declaring no fields of its own.
 */
package app.core6;

public final class ErrorResult implements Outcome {
    public ErrorResult(Exception exc) {}
}

/*
 * Contract for turning one stack trace array into another, filtered one.
 */
package app.trace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}

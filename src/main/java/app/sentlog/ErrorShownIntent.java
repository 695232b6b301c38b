/*
 * Field-free SentLogIntent kept as one shared static instance.
 */
package app.sentlog;

public final class ErrorShownIntent extends SentLogIntent {
    public static final ErrorShownIntent INSTANCE = new ErrorShownIntent();
}

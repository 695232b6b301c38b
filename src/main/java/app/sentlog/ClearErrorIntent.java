/*
 * Single SentLogIntent instance; defines no equals, so compared by reference.
 */
package app.sentlog;

public final class ClearErrorIntent extends SentLogIntent {
    public static final ClearErrorIntent INSTANCE = new ClearErrorIntent();
}

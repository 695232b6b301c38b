/*
 * Shared SentLogIntent instance with no fields; compared by identity.
 */
package app.sentlog;

public final class BackClickIntent extends SentLogIntent {
    public static final BackClickIntent INSTANCE = new BackClickIntent();
}

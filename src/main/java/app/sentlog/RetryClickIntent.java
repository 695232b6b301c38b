package app.sentlog;

/**
 * Stateless intent. Use INSTANCE, because equality is plain object identity.
 */
public final class RetryClickIntent extends SentLogIntent {
    public static final RetryClickIntent INSTANCE = new RetryClickIntent();
}

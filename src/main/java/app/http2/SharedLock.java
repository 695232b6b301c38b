package app.http2;

/**
 * Stateless shared instance.
 */
public final class SharedLock {
    /**
     * There is one instance for all users. The class has no fields to share.
     */
    public static final SharedLock LOCK = new SharedLock();
}

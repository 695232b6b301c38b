/*
 * A delete-account action with no fields of its own; callers use the shared INSTANCE.
 */
package app.deleteaccount;

public final class RetryAction extends DeleteAccountAction {

    public static final RetryAction INSTANCE = new RetryAction();
}

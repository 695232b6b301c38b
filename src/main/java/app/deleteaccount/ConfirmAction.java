/*
 * The confirm action, shared as INSTANCE, sent when the click listener's index is 0.
 */
package app.deleteaccount;

public final class ConfirmAction extends DeleteAccountAction {

    public static final ConfirmAction INSTANCE = new ConfirmAction();
}

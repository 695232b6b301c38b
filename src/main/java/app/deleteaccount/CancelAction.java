/*
 * The cancel action, shared as INSTANCE, sent for click-listener indexes other than 0.
 */
package app.deleteaccount;

public final class CancelAction extends DeleteAccountAction {

    public static final CancelAction INSTANCE = new CancelAction();
}

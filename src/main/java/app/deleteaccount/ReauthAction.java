/*
 * A delete-account action with no fields of its own, exposed as one shared INSTANCE.
 */
package app.deleteaccount;

public final class ReauthAction extends DeleteAccountAction {

    public static final ReauthAction INSTANCE = new ReauthAction();
}

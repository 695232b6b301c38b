/*
 * Stateless confirmation event shared through one INSTANCE with no fields.
 */
package app.deeplink;

public final class HomeAction extends ConfirmationEvent {
    public static final HomeAction INSTANCE = new HomeAction();
}

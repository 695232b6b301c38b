/*
 * Stateless confirmation event shared through one INSTANCE with no fields.
 */
package app.deeplink;

public final class OpenLinkAction extends ConfirmationEvent {
    public static final OpenLinkAction INSTANCE = new OpenLinkAction();
}

/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class CloseSchedulePrivacyIntent extends PermissionIntent {
    public final static CloseSchedulePrivacyIntent INSTANCE = new CloseSchedulePrivacyIntent();
}

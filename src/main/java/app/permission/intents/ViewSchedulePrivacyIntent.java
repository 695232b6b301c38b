/*
 * A single shared PermissionIntent with no fields, reached through INSTANCE.
 */
package app.permission.intents;

public final class ViewSchedulePrivacyIntent extends PermissionIntent {
    public final static ViewSchedulePrivacyIntent INSTANCE = new ViewSchedulePrivacyIntent();
}

package app.permission.intents;

/**
 * Has no fields, so one shared INSTANCE covers every use of this intent.
 */
public final class OpenPassportSettingsIntent extends PermissionIntent {
    public final static OpenPassportSettingsIntent INSTANCE = new OpenPassportSettingsIntent();
}

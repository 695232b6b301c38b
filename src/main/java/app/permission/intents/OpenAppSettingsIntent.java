package app.permission.intents;

/**
 * Has no fields, so one shared INSTANCE covers every use of this intent.
 */
public final class OpenAppSettingsIntent extends PermissionIntent {
    public final static OpenAppSettingsIntent INSTANCE = new OpenAppSettingsIntent();
}

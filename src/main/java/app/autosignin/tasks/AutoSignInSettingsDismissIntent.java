/*
 * One shared instance represents dismissing the auto sign-in settings screen.
 */
package app.autosignin.tasks;

public final class AutoSignInSettingsDismissIntent extends AutoSignInSettingsIntent {
    public static final AutoSignInSettingsDismissIntent INSTANCE = new AutoSignInSettingsDismissIntent();
}

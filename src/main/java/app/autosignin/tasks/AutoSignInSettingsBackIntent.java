/*
 * One shared instance represents the back action on auto sign-in settings.
 */
package app.autosignin.tasks;

public final class AutoSignInSettingsBackIntent extends AutoSignInSettingsIntent {
    public static final AutoSignInSettingsBackIntent INSTANCE = new AutoSignInSettingsBackIntent();
}

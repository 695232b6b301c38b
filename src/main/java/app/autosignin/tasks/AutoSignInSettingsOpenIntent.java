/*
 * One shared instance represents opening the auto sign-in settings screen.
 */
package app.autosignin.tasks;

public final class AutoSignInSettingsOpenIntent extends AutoSignInSettingsIntent {
    public static final AutoSignInSettingsOpenIntent INSTANCE = new AutoSignInSettingsOpenIntent();
}

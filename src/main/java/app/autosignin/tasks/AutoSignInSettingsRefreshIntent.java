/*
 * One shared instance represents refreshing the auto sign-in settings screen.
 */
package app.autosignin.tasks;

public final class AutoSignInSettingsRefreshIntent extends AutoSignInSettingsIntent {
    public static final AutoSignInSettingsRefreshIntent INSTANCE = new AutoSignInSettingsRefreshIntent();
}

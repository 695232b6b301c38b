/*
 * Light or dark theme; SdkCore.getTheme passes the light one as its default.
 */
package app.dispatch;

public enum ColorTheme {
    InstabugColorThemeLight,
    InstabugColorThemeDark
}

/*
 * Lazily builds one shared SdkCore from the Application held by ApplicationHolder and answers
 * state queries about context, theme, locale, and whether the SDK is built and enabled. Theme and
 * locale go through ApiInvoker, each with a default value passed alongside the call.
 */
package app.dispatch;

import android.app.Application;
import android.content.Context;

import app.anr2.AnrHandler;
import app.core4.ApiInvoker;
import app.dispatch2.Dispatcher;
import app.features.FeatureFlags;
import app.sdk.util.ApplicationHolder;
import app.tasks6.SdkTaskHandler;

import java.util.Locale;

public final class SdkCore {
    public final CrashReportTask manager;
    public static Context appContext;
    public static volatile SdkCore instance;

    public SdkCore(CrashReportTask crashModule) {
        this.manager = crashModule;
    }

    public static SdkCore getInstance() {
        ApplicationHolder holder = ApplicationHolder.instance;
        // Creation waits until an Application is held; until then getInstance returns null.
        if (instance == null && holder != null) {
            instance = new SdkCore(CrashReportTask.forApplication((Application) holder.application));
        }
        return instance;
    }

    public static Context getContext() {
        // An explicitly set appContext wins over the held Application; null comes back when
        // neither exists.
        if (appContext != null) {
            return appContext;
        }
        ApplicationHolder holder = ApplicationHolder.instance;
        if (holder != null) {
            return (Application) holder.application;
        }
        return null;
    }

    public static ColorTheme getTheme() {
        return (ColorTheme) ApiInvoker.callOrDefault("Instabug.getTheme", new AnrHandler(3), ColorTheme.InstabugColorThemeLight);
    }

    public static Locale getLocale(Context context) {
        return (Locale) ApiInvoker.callOrDefault("Instabug.getLocale", new Dispatcher(context, 1), Locale.getDefault());
    }

    public static boolean isFeatureEnabled() {
        boolean isBuilt = isBuilt();
        if (isBuilt) {
            // Both checks must pass: the flag must be available and its state must be ENABLED.
            return FeatureFlags.getInstance().isFeatureAvailable("INSTABUG") && FeatureFlags.getInstance().getFeatureState("INSTABUG") == MapEntryTypeCompanion.ENABLED;
        }
        return false;
    }

    public static boolean isBuilt() {
        // An instance alone is not enough; the shared state must also be neither NOT_BUILT nor
        // BUILDING.
        return (instance != null) && (TaggedHolder.getInstance().value != SdkState.NOT_BUILT) && (TaggedHolder.getInstance().value != SdkState.BUILDING);
    }

    public static void pauseSdk() {
        ApiInvoker.run("Instabug.pauseSdk", new SdkTaskHandler(2));
    }

}

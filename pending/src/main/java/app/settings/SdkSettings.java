/*
 * Holds process-wide SDK configuration as one lazily created, mutable object whose public fields
 * callers read and write directly. getInstance builds the object on first use under the class lock
 * and returns that same object on every later call. The constructor sets the two final modes and
 * the starting values of the remaining state.
 */
package app.settings;

import background.TaskDispatcher;

import app.dispatch.DetailUiState;

import extras.ExtraItem;

import position.ScreenPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public final class SdkSettings {
    public static SdkSettings instance;
    public long lastChangeTime;
    public boolean enabled;
    public Locale defaultLocale;
    public Locale customLocale;
    public TaskDispatcher listener;
    public DetailUiState callback;
    public int primaryColor = -15893761;
    public int accentColor = -3815737;
    public boolean showWelcome = true;
    public boolean debugEnabled = false;
    public boolean logEnabled = false;
    public boolean crashReportingEnabled = false;
    public boolean screenshotsEnabled = false;
    public boolean chatEnabled = false;
    public boolean surveysEnabled = false;
    public boolean bugReportingEnabled = false;
    /**
     * Backed by a WeakHashMap, so an element can drop out of the set once nothing else holds a
     * strong reference to it.
     */
    public final Set features = Collections.newSetFromMap(new WeakHashMap());
    public boolean canShowFeatureRequestDialogAfterCancel = true;
    public String overrideText = null;
    public final int primaryMode;
    public boolean primaryModeSet;
    public final int secondaryMode;
    public boolean secondaryModeSet;
    public float scaleFactor;
    public int selectedIndex;
    public ScreenPosition position;
    public ExtraItem[] extraItems;
    public final ArrayList items;
    public final LinkedHashMap attributes;

    public SdkSettings() {
        this.primaryMode = 2;
        this.primaryModeSet = false;
        this.secondaryMode = 1;
        this.secondaryModeSet = false;
        this.scaleFactor = 1.0F;
        this.selectedIndex = -1;
        this.position = ScreenPosition.BOTTOM_RIGHT;
        this.extraItems = null;
        this.items = new ArrayList();
        // Keeps insertion order and starts with a capacity of 3.
        this.attributes = new LinkedHashMap(3);
    }

    public static synchronized SdkSettings getInstance() {
        SdkSettings sdkSettings;
        // The method is already static synchronized on this class, so this block takes the same
        // monitor again. The null check inside it means only the first caller constructs the
        // object.
        synchronized (SdkSettings.class) {
            sdkSettings = instance;
            if (sdkSettings == null) {
                sdkSettings = new SdkSettings();
                instance = sdkSettings;
            }
        }
        return sdkSettings;
    }
}

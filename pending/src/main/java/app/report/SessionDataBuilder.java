/*
 * Untyped property holder whose twelve Object fields each build method reads under its own
 * meaning, casting them as needed. buildAppInfo and buildSession each check their required fields,
 * append the name of each null one to a message, and throw IllegalStateException if any are
 * missing; otherwise they pass all twelve fields to the constructor. getAttributes treats one
 * field as a storage container and returns the attributes entry for a key, creating it on the
 * first request.
 */
package app.report;

import io.split.android.client.storage.attributes.b_2;

import model.AppData;
import model.AppInfo;
import model.Device;
import model.DeviceData;
import model.Event;
import model.GeneratorType;
import model.Platform;
import model.SessionData;

import storage.StorageContainer;

import app.text.StringUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionDataBuilder {
    public Object anrHandler;
    public Object installationUuid;
    public Object crashtimeDevices;
    public Object reports;
    public Object crashlyticsLifecycleEvents;
    public Object lifecycleEvents;
    public Object firebaseEventsManager;
    public Object crashlyticsNdkPayloadThreadPool;
    public Object quotadAnalytics;
    public Object errorHandler;
    public Object quotadEventsForCrashes;
    public Object metaData;

    /**
     * Field names do not match the properties they hold: for example, anrHandler must hold the
     * sdkVersion string and reports the installationUuid. A field holding the wrong type fails its
     * cast with ClassCastException, while optional fields such as firebaseEventsManager may stay
     * null.
     */
    public AppInfo buildAppInfo() {
        // Example: if only installationUuid and quotadAnalytics are null, str becomes " gmpAppId
        // displayVersion" and the exception message reads "Missing required properties: gmpAppId
        // displayVersion".
        String str = "";
        if (((String) this.anrHandler) == null) {
            str = " sdkVersion";
        }
        if (((String) this.installationUuid) == null) {
            str = str.concat(" gmpAppId");
        }
        if (((Integer) this.crashtimeDevices) == null) {
            str = StringUtils.concat(str, " platform");
        }
        if (((String) this.reports) == null) {
            str = StringUtils.concat(str, " installationUuid");
        }
        if (((String) this.errorHandler) == null) {
            str = StringUtils.concat(str, " buildVersion");
        }
        if (((String) this.quotadAnalytics) == null) {
            str = StringUtils.concat(str, " displayVersion");
        }
        // Empty only when every required field was non-null.
        if (str.isEmpty()) {
            return new AppInfo(
                    (String) this.anrHandler,
                    (String) this.installationUuid,
                    (Integer) this.crashtimeDevices,
                    (String) this.reports,
                    (String) this.firebaseEventsManager,
                    (String) this.crashlyticsLifecycleEvents,
                    (String) this.lifecycleEvents,
                    (String) this.errorHandler,
                    (String) this.quotadAnalytics,
                    (SessionData) this.crashlyticsNdkPayloadThreadPool,
                    (GeneratorType) this.quotadEventsForCrashes,
                    (Platform) this.metaData
            );
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Several fields are read here with other types than in buildAppInfo, for example reports as
     * Long instead of String, so one builder instance can satisfy only one of the two methods.
     */
    public SessionData buildSession() {
        String str = "";
        if (((String) this.anrHandler) == null) {
            str = " generator";
        }
        if (((String) this.installationUuid) == null) {
            str = str.concat(" identifier");
        }
        if (((Long) this.reports) == null) {
            str = StringUtils.concat(str, " startedAt");
        }
        if (((Boolean) this.crashlyticsLifecycleEvents) == null) {
            str = StringUtils.concat(str, " crashed");
        }
        if (((AppData) this.lifecycleEvents) == null) {
            str = StringUtils.concat(str, " app");
        }
        // generatorType is read from metaData, which buildAppInfo casts to Platform instead.
        if (((Integer) this.metaData) == null) {
            str = StringUtils.concat(str, " generatorType");
        }
        if (str.isEmpty()) {
            return new SessionData(
                    (String) this.anrHandler,
                    (String) this.installationUuid,
                    (String) this.crashtimeDevices,
                    (Long) this.reports,
                    (Long) this.firebaseEventsManager,
                    (Boolean) this.crashlyticsLifecycleEvents,
                    (AppData) this.lifecycleEvents,
                    (Event) this.errorHandler,
                    (Device) this.quotadAnalytics,
                    (DeviceData) this.crashlyticsNdkPayloadThreadPool,
                    (List) this.quotadEventsForCrashes,
                    (Integer) this.metaData
            );
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * The check and the put run under a lock on container.secondary, so concurrent first calls for
     * one key that take this path return the same b_2; later calls return the stored entry.
     */
    public b_2 getAttributes(String matchingKey) {
        StorageContainer container =
                (StorageContainer) (io.split.android.client.storage.attributes.a_2) this.quotadAnalytics;
        synchronized (container.secondary) {
            ConcurrentHashMap map = (ConcurrentHashMap) container.primary;
            if (map.get(matchingKey) == null) {
                ((ConcurrentHashMap) container.primary).put(matchingKey, new b_2());
            }
            return (b_2) ((ConcurrentHashMap) container.primary).get(matchingKey);
        }
    }
}

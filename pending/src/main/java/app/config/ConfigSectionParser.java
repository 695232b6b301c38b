/*
 * Reads one section of a JSON configuration into a settings object chosen by the section number,
 * or resets that object when the section is absent or disabled. parse picks the branch, checks
 * that the section exists and calls parseTraces, parseWebViews or parseComposables. Each of those
 * writes an enabled flag first and writes the remaining values, with built-in defaults, only when
 * that flag is true; otherwise it calls disableFeatures. Exceptions thrown by the three section
 * parsers are caught and logged, not rethrown.
 */
package app.config;

import kotlin.ResultKt;
import U5.i6_2;

import V5.S3_2;
import com.instabug.library.util.InstabugSDKLogger;

import Y7.c_2;

import ci.m_2;
import kotlin.Unit;

import org.json.JSONObject;

import wi.x_2;

public final class ConfigSectionParser {
    /** Which section is parsed: 0 = traces, 1 = WebViews, anything else = composables. */
    public final int section;
    /**
     * Settings object that all the writes go to; parseTraces, parseWebViews, parseComposables and
     * disableFeatures cast it unchecked to the type that section expects, so a mismatch raises
     * ClassCastException.
     */
    public final Object target;

    public ConfigSectionParser(Object target, int section) {
        this.section = section;
        this.target = target;
    }

    /**
     * Dispatches on section. Any Throwable from the try is wrapped with ResultKt.createFailure and
     * passed to m_2.b. A non-null error from that is turned into a message by S3_2.a and sent to
     * both i6_2.c and the SDK error log under tag IBG-Core.
     */
    public final void parse(JSONObject jsonObject) {
        switch (section) {
            case 0: {
                Object result;
                try {
                    // Only the key's presence is checked; if "traces" holds something other than a
                    // JSON object, parseTraces writes nothing and does not reset.
                    if (jsonObject.has("traces")) {
                        parseTraces(jsonObject);
                    } else {
                        // This reset runs inside the try, so an exception from it is caught and
                        // logged like a parse failure.
                        w8.c_2.C();
                        M8.a_2.h("Can't parse app flow configurations, object is null.");
                        disableFeatures();
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = m_2.b(result);
                if (error != null) {
                    String message = S3_2.a(null, error);
                    i6_2.c(0, message, error);
                    InstabugSDKLogger.e("IBG-Core", message, error);
                }
                return;
            }
            case 1: {
                // WebViews settings sit one level deeper, under ui.webviews; if either object is
                // missing or not a JSON object, control falls through to the reset below.
                JSONObject ui = jsonObject.optJSONObject("ui");
                if (ui != null) {
                    JSONObject webViews = ui.optJSONObject("webviews");
                    if (webViews != null) {
                        Object result;
                        try {
                            parseWebViews(webViews);
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        Throwable error = m_2.b(result);
                        if (error != null) {
                            String message = S3_2.a(null, error);
                            i6_2.c(0, message, error);
                            InstabugSDKLogger.e("IBG-Core", message, error);
                        }
                        return;
                    }
                }
                // Unlike the other branches, this reset runs outside any try, so an exception from
                // it, such as a mismatched target, reaches the caller.
                w8.c_2.C();
                M8.a_2.h("Can't parse WebViews configurations, object is null.");
                disableFeatures();
                return;
            }
            default: {
                Object result;
                try {
                    if (jsonObject.has("composables")) {
                        parseComposables(jsonObject);
                    } else {
                        w8.c_2.C();
                        M8.a_2.h("Can't parse compose spans configurations, object is null.");
                        disableFeatures();
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = m_2.b(result);
                if (error != null) {
                    String message = S3_2.a(null, error);
                    i6_2.c(0, message, error);
                    InstabugSDKLogger.e("IBG-Core", message, error);
                }
                return;
            }
        }
    }

    /**
     * Reads the traces object under the given root. Its enabled flag defaults to false. When it is
     * true, five values follow with these defaults: attributes_enabled true, limit_per_request
     * 200, store_limit 1000, store_attributes_limit 5, idling_time_threshold_ms 60000. For
     * example, {"traces":{"enabled":true,"store_limit":300}} stores true, true, 200, 300, 5 and
     * 60000. When the flag is false, the other fields keep their old values and disableFeatures
     * runs.
     */
    public void parseTraces(JSONObject jsonTraces) {
        JSONObject traces = jsonTraces.optJSONObject("traces");
        if (traces != null) {
            Boolean enabled = Boolean.valueOf(traces.optBoolean("enabled", false));
            c_2 appFlowsConfig = (c_2) this.target;
            x_2[] properties = c_2.o;
            appFlowsConfig.k.e(appFlowsConfig, properties[2], enabled);
            if (enabled.booleanValue()) {
                Boolean attributesEnabled = Boolean.valueOf(traces.optBoolean("attributes_enabled", true));
                appFlowsConfig.l.e(appFlowsConfig, properties[3], attributesEnabled);
                Integer requestLimit = Integer.valueOf(traces.optInt("limit_per_request", 200));
                appFlowsConfig.i.e(appFlowsConfig, properties[0], requestLimit);
                Integer storeLimit = Integer.valueOf(traces.optInt("store_limit", 1000));
                appFlowsConfig.j.e(appFlowsConfig, properties[1], storeLimit);
                Integer attributesLimit = Integer.valueOf(traces.optInt("store_attributes_limit", 5));
                appFlowsConfig.m.e(appFlowsConfig, properties[4], attributesLimit);
                Integer idlingThreshold = Integer.valueOf(traces.optInt("idling_time_threshold_ms", 60000));
                appFlowsConfig.n.e(appFlowsConfig, properties[5], idlingThreshold);
                return;
            }
            disableFeatures();
        }
    }

    /**
     * Same scheme for the composables object: enabled defaults to false. Only when it is true are
     * custom_ibg_compose_layout_enabled (default true), limit_per_request (200) and store_limit
     * (1000) written; otherwise disableFeatures runs.
     */
    public void parseComposables(JSONObject jsonTraces) {
        JSONObject composables = jsonTraces.optJSONObject("composables");
        if (composables != null) {
            Boolean enabled = Boolean.valueOf(composables.optBoolean("enabled", false));
            r8.a_2 composeConfig = (r8.a_2) this.target;
            x_2[] properties = r8.a_2.l;
            composeConfig.i.e(composeConfig, properties[2], enabled);
            if (enabled.booleanValue()) {
                Boolean customLayoutEnabled = Boolean.valueOf(composables.optBoolean("custom_ibg_compose_layout_enabled", true));
                composeConfig.j.e(composeConfig, properties[3], customLayoutEnabled);
                Integer requestLimit = Integer.valueOf(composables.optInt("limit_per_request", 200));
                composeConfig.g.e(composeConfig, properties[0], requestLimit);
                Integer storeLimit = Integer.valueOf(composables.optInt("store_limit", 1000));
                composeConfig.h.e(composeConfig, properties[1], storeLimit);
                return;
            }
            disableFeatures();
        }
    }

    /**
     * Takes the webviews object itself, not its parent. When enabled is true it writes
     * limit_per_request 200, store_limit 1000, max_callback_threshold_ms 2000, partial_enabled
     * false and partial_percentage 0.75 as defaults. The percentage is read as a double and
     * narrowed to float, so 0.5 is stored as 0.5f.
     */
    public void parseWebViews(JSONObject webViewTracesConfig) {
        Boolean enabled = Boolean.valueOf(webViewTracesConfig.optBoolean("enabled", false));
        k9.b_2 webViewConfig = (k9.b_2) this.target;
        x_2[] properties = k9.b_2.p;
        webViewConfig.k.e(webViewConfig, properties[2], enabled);
        if (enabled.booleanValue()) {
            Integer requestLimit = Integer.valueOf(webViewTracesConfig.optInt("limit_per_request", 200));
            webViewConfig.i.e(webViewConfig, properties[0], requestLimit);
            Integer storeLimit = Integer.valueOf(webViewTracesConfig.optInt("store_limit", 1000));
            webViewConfig.j.e(webViewConfig, properties[1], storeLimit);
            Integer callbackThreshold = Integer.valueOf(webViewTracesConfig.optInt("max_callback_threshold_ms", 2000));
            webViewConfig.m.e(webViewConfig, properties[3], callbackThreshold);
            Boolean partialEnabled = Boolean.valueOf(webViewTracesConfig.optBoolean("partial_enabled", false));
            webViewConfig.n.e(webViewConfig, properties[4], partialEnabled);
            Float partialPercentage = Float.valueOf((float) webViewTracesConfig.optDouble("partial_percentage", 0.75d));
            webViewConfig.o.e(webViewConfig, properties[5], partialPercentage);
            return;
        }
        disableFeatures();
    }

    /**
     * Calls a() on six fields of the target for app flows and WebViews and on four for
     * composables. It runs either after enabled=false was stored, or when the section is missing
     * and no flag was written.
     */
    public final void disableFeatures() {
        switch (section) {
            case 0: {
                c_2 appFlowsConfig = (c_2) this.target;
                appFlowsConfig.c.a();
                appFlowsConfig.d.a();
                appFlowsConfig.e.a();
                appFlowsConfig.f.a();
                appFlowsConfig.g.a();
                appFlowsConfig.h.a();
                return;
            }
            case 1: {
                k9.b_2 webViewConfig = (k9.b_2) this.target;
                webViewConfig.c.a();
                webViewConfig.d.a();
                webViewConfig.e.a();
                webViewConfig.f.a();
                webViewConfig.g.a();
                webViewConfig.h.a();
                return;
            }
            default: {
                r8.a_2 composeConfig = (r8.a_2) this.target;
                composeConfig.c.a();
                composeConfig.d.a();
                composeConfig.e.a();
                composeConfig.f.a();
                return;
            }
        }
    }
}

/*
 * Builds the https base URLs once, when the class is first loaded. The API and APM bases use the
 * HostOverrides hosts when set and fixed default hosts otherwise, each with the same /api/sdk/v3
 * path.
 */
package network.request;

import hosts.HostOverrides;
import app.text.StringUtils;

public abstract class ApiUrls {

    public static final String monitoringBaseUrl;
    public static final String apiBaseUrl;
    public static final String apmBaseUrl;

    static {
        StringBuilder sb = new StringBuilder("https://");
        String apiHost = HostOverrides.apiHost;
        apiBaseUrl = StringUtils.buildString(sb, apiHost == null ? "api.instabug.com" : apiHost, "/api/sdk/v3");

        StringBuilder sb2 = new StringBuilder("https://");
        String apmHost = HostOverrides.apmHost;
        apmBaseUrl = StringUtils.buildString(sb2, apmHost == null ? "api-apm.instabug.com" : apmHost, "/api/sdk/v3");

        // The monitoring URL has no override.
        monitoringBaseUrl = "https://monitoring.instabug.com/api/sdk/v3";
    }
}

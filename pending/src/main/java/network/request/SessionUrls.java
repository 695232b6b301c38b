/*
 * Derives session endpoint URLs from the APM base URL in ApiUrls, so any host override must be in
 * place before either class loads. The logs and attachments URLs keep a literal :session_id
 * segment.
 */
package network.request;

import app.text.StringUtils;

public abstract class SessionUrls {

    public static final String sessionsUrl;
    public static final String sessionLogsUrl;
    public static final String sessionAttachmentsUrl;

    static {
        StringBuilder sb = new StringBuilder();
        String base = ApiUrls.apmBaseUrl;
        sessionsUrl = StringUtils.buildString(sb, base, "/sessions/v3");
        sessionLogsUrl = StringUtils.concat(base, "/sessions/:session_id/logs");
        sessionAttachmentsUrl = StringUtils.concat(base, "/sessions/:session_id/attachments");
    }
}

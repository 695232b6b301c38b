/*
 * Abstract parcelable route holding a CallAssistantMode category and seven strings, all fixed in
 * the constructor. Getters cover every string except subtitle.
 */
package app.card;

import android.os.Parcelable;

public abstract class ScreenRoute implements Parcelable {
    public final CallAssistantMode category;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String label;
    public final String action;
    public final String source;
    public final String detail;

    /**
     * Only title, subtitle and detail can be cleared by i. For example, i = 6 nulls title and
     * subtitle, and i = 128 nulls detail. The url, label, action, source and category always keep
     * the values passed in.
     */
    public ScreenRoute(
            CallAssistantMode category,
            String title,
            String subtitle,
            String url,
            String label,
            String action,
            String source,
            String detail,
            int i
    ) {
        // bits set in i mark omitted arguments, which default to null
        if ((i & 2) != 0) { title = null; }
        if ((i & 4) != 0) { subtitle = null; }
        if ((i & 128) != 0) { detail = null; }
        this.category = category;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.label = label;
        this.action = action;
        this.source = source;
        this.detail = detail;
    }

    public String getAction() { return action; }
    public String getLabel() { return label; }
    public String getUrl() { return url; }
    public String getSource() { return source; }
    public String getTitle() { return title; }
    public String getDetail() { return detail; }
}

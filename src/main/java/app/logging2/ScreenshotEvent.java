package app.logging2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenshotEvent implements LogEvent {

    public Object screenshotIdentifier;
    public Object screenName;
    public Object screenLongName;
    public Object orientation;
    public Object extra;

    public long timestamp;

    @Override
    public String getLogType() {
        return "SCREENSHOT";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject holder = new JSONObject();

        holder.put("timestamp", this.timestamp);
        holder.put("log_type", this.getLogType());

        holder.put("screenshot_identifier", (String) screenshotIdentifier);
        holder.put("screen_name", (String) screenName);
        holder.put("screen_long_name", (String) screenLongName);
        holder.put("orientation", (String) orientation);

        return holder;
    }
}

package app.logging2;

import org.json.JSONException;
import org.json.JSONObject;

public interface LogEvent {
    String getLogType();

    JSONObject toJson() throws JSONException;
}

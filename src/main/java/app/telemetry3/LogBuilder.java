package app.telemetry3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class LogBuilder extends Builder {
    public LogBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

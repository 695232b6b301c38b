package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class LogMessageBuilder extends Builder {
    public LogMessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

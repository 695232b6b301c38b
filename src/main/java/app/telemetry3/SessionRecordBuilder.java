package app.telemetry3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class SessionRecordBuilder extends Builder {
    public SessionRecordBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class EventRecordBuilder extends Builder {
    public EventRecordBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

package app.telemetry3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class LifecycleEventBuilder extends Builder {
    public LifecycleEventBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

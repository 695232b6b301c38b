package app.telemetry3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class MetricBuilder extends Builder {
    public MetricBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

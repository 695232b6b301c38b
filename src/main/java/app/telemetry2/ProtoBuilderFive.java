package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoBuilderFive extends Builder {
    public ProtoBuilderFive(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

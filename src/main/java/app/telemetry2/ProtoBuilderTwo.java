package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoBuilderTwo extends Builder {
    public ProtoBuilderTwo(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

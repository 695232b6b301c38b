package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoBuilderSix extends Builder {
    public ProtoBuilderSix(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

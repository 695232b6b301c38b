package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoBuilderFour extends Builder {
    public ProtoBuilderFour(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

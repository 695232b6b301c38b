package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoBuilderThree extends Builder {
    public ProtoBuilderThree(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

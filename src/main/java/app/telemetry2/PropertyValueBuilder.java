package app.telemetry2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class PropertyValueBuilder extends Builder {
    public PropertyValueBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

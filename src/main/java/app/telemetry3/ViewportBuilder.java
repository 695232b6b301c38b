package app.telemetry3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ViewportBuilder extends Builder {
    public ViewportBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

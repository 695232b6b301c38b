package app.telemetry3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class NetworkBuilder extends Builder {
    public NetworkBuilder(GeneratedMessageLite message) {
        super(message);
    }
}

package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class TraceBuilder
        extends Builder {
    public TraceBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

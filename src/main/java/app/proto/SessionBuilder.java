package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class SessionBuilder extends Builder {
    public SessionBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

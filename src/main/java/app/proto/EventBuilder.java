package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class EventBuilder extends Builder {
    public EventBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

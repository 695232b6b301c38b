package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class FrameBuilder extends Builder {
    public FrameBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

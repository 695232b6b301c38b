package app.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoMessageB extends Builder {
    public ProtoMessageB(GeneratedMessageLite builder) {
        super(builder);
    }
}

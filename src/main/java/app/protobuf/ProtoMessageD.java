package app.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProtoMessageD extends Builder {

    public ProtoMessageD(GeneratedMessageLite builder) {
        super(builder);
    }
}

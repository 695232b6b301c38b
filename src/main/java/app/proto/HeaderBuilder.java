package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class HeaderBuilder extends Builder {
    public HeaderBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

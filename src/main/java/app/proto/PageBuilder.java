package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class PageBuilder extends Builder {
    public PageBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ItemBuilder extends Builder {
    public ItemBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

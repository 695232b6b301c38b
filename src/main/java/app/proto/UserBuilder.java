package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class UserBuilder extends Builder {
    public UserBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

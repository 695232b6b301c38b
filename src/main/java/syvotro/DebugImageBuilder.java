package syvotro;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class DebugImageBuilder extends Builder {
    public DebugImageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

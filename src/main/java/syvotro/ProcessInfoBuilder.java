package syvotro;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

public final class ProcessInfoBuilder extends Builder {
    public ProcessInfoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

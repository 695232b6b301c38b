package app.proto;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class TraceBuilder
        extends z_2 {
    public TraceBuilder(B_2 instance) {
        super(instance);
    }

}

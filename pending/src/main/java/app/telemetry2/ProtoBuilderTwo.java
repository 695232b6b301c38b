package app.telemetry2;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProtoBuilderTwo extends z_2 {
    public ProtoBuilderTwo(B_2 defaultInstance) {
        super(defaultInstance);
    }
}

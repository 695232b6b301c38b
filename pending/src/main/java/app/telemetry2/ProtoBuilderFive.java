package app.telemetry2;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProtoBuilderFive extends z_2 {
    public ProtoBuilderFive(B_2 defaultInstance) {
        super(defaultInstance);
    }
}

package app.telemetry2;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProtoBuilderThree extends z_2 {
    public ProtoBuilderThree(B_2 defaultInstance) {
        super(defaultInstance);
    }
}

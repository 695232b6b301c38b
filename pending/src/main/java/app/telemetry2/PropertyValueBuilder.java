package app.telemetry2;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class PropertyValueBuilder extends z_2 {
    public PropertyValueBuilder(B_2 defaultInstance) {
        super(defaultInstance);
    }
}

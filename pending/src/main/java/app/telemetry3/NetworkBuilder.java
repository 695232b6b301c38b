package app.telemetry3;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class NetworkBuilder extends z_2 {
    public NetworkBuilder(B_2 message) {
        super(message);
    }
}

package app.telemetry3;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class LogBuilder extends z_2 {
    public LogBuilder(B_2 message) {
        super(message);
    }
}

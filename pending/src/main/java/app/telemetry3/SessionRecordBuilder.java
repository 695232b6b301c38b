package app.telemetry3;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class SessionRecordBuilder extends z_2 {
    public SessionRecordBuilder(B_2 message) {
        super(message);
    }
}

package app.telemetry3;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ViewportBuilder extends z_2 {
    public ViewportBuilder(B_2 message) {
        super(message);
    }
}

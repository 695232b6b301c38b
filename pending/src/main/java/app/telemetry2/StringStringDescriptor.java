package app.telemetry2;

import com.bravemex.protobuf.D0_2;
import com.bravemex.protobuf.H0_2;
import com.bravemex.protobuf.Q_2;

public abstract class StringStringDescriptor {
    public static final Q_2 descriptor;

    static {
        D0_2 stringType = H0_2.STRING;
        descriptor = new Q_2(stringType, "", stringType, "");
    }
}

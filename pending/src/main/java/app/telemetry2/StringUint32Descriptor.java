package app.telemetry2;

import com.bravemex.protobuf.H0_2;
import com.bravemex.protobuf.Q_2;

public abstract class StringUint32Descriptor {
    public static final Q_2 descriptor = new Q_2(H0_2.STRING, "", H0_2.UINT32, 0);
}

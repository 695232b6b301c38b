package app.telemetry2;

import com.bravemex.protobuf.H0_2;
import com.bravemex.protobuf.Q_2;

public abstract class PropertiesDescriptor {
    public static final Q_2 descriptor = new Q_2(H0_2.STRING, "", H0_2.MESSAGE, PropertyValue.getDefaultInstance());
}

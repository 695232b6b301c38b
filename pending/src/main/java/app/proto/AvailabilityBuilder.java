package app.proto;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

/**
 * Builder for {@link Availability}.
 */
public final class AvailabilityBuilder extends z_2 {
    public AvailabilityBuilder(B_2 instance) {
        super(instance);
    }

}

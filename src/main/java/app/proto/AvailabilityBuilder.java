package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;

/**
 * Builder for {@link Availability}.
 */
public final class AvailabilityBuilder extends Builder {
    public AvailabilityBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}

package app.proto;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class EventBuilder extends z_2 {
    public EventBuilder(B_2 instance) {
        super(instance);
    }

}

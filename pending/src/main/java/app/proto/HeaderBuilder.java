package app.proto;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class HeaderBuilder extends z_2 {
    public HeaderBuilder(B_2 instance) {
        super(instance);
    }

}

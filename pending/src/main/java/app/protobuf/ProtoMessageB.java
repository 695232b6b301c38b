package app.protobuf;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProtoMessageB extends z_2 {
    public ProtoMessageB(B_2 builder) {
        super(builder);
    }
}

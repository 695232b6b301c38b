package app.protobuf;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProtoMessageD extends z_2 {

    public ProtoMessageD(B_2 builder) {
        super(builder);
    }
}

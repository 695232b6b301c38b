package app.proto;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ItemBuilder extends z_2 {
    public ItemBuilder(B_2 instance) {
        super(instance);
    }

}

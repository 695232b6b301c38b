package app.proto;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class PageBuilder extends z_2 {
    public PageBuilder(B_2 instance) {
        super(instance);
    }

}

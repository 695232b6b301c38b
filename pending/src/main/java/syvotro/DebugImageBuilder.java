package syvotro;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class DebugImageBuilder extends z_2 {
    public DebugImageBuilder(B_2 defaultInstance) {
        super(defaultInstance);
    }
}

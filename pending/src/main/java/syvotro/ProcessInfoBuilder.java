package syvotro;

import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.z_2;

public final class ProcessInfoBuilder extends z_2 {
    public ProcessInfoBuilder(B_2 defaultInstance) {
        super(defaultInstance);
    }
}

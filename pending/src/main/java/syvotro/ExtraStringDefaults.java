package syvotro;

import com.bravemex.protobuf.D0_2;
import com.bravemex.protobuf.H0_2;
import com.bravemex.protobuf.Q_2;

public abstract class ExtraStringDefaults {
    public static final Q_2 defaultField;

    static {
        D0_2 d0_2 = H0_2.STRING;
        defaultField = new Q_2(d0_2, "", d0_2, "");
    }
}

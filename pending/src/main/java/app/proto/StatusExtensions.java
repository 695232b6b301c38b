package app.proto;

import com.bravemex.protobuf.F0_2;
import com.bravemex.protobuf.H0_2;
import com.bravemex.protobuf.Q_2;

public abstract class StatusExtensions {
    public static final Q_2 statusExtension;

    static {
        H0_2 keyType = H0_2.UINT32;
        Integer defaultValue = 0;
        F0_2 valueType = H0_2.MESSAGE;
        UserStatus defaultInstance = UserStatus.getDefaultInstance();
        statusExtension = new Q_2(keyType, defaultValue, valueType, defaultInstance);
    }
}

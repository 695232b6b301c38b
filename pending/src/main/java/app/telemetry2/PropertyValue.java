package app.telemetry2;

import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.D_2;
import com.bravemex.protobuf.E_2;
import com.bravemex.protobuf.F;
import com.bravemex.protobuf.a_2;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.b_2;
import com.bravemex.protobuf.d;
import com.bravemex.protobuf.e0_2;
import com.bravemex.protobuf.f0_2;
import com.bravemex.protobuf.p_2;

import net.IteratorUtils;

import java.util.Arrays;
import java.util.List;

public final class PropertyValue extends B_2 {
    public static final int BOOLVAL_FIELD_NUMBER = 3;
    private static final PropertyValue DEFAULT_INSTANCE;
    public static final int DOUBLEVAL_FIELD_NUMBER = 2;
    private static volatile b0_2 PARSER;
    public static final int STRINGVAL_FIELD_NUMBER = 1;
    private int boolValMemoizedSerializedSize = -1;
    private D_2 boolVal_ = d.v;
    private E_2 doubleVal_ = p_2.v;
    private int doubleValMemoizedSerializedSize = -1;
    private F stringVal_ = e0_2.v;

    static {
        PropertyValue defaultInstance = new PropertyValue();
        DEFAULT_INSTANCE = defaultInstance;
        B_2.q(PropertyValue.class, defaultInstance);
    }

    public static void addAllStringVal(PropertyValue propertyValue, List list) {
        F stringVal = propertyValue.stringVal_;
        if (!((b_2) stringVal).s) {
            propertyValue.stringVal_ = B_2.p(stringVal);
        }
        a_2.c(list, propertyValue.stringVal_);
    }

    public static void addAllDoubleVal(PropertyValue propertyValue, List list) {
        List doubleVal = propertyValue.doubleVal_;
        if (!((b_2) doubleVal).s) {
            int size = doubleVal.size();
            int capacity = size == 0 ? 10 : size * 2;
            p_2 doubleList = (p_2) doubleVal;
            if (capacity < doubleList.u) {
                throw new IllegalArgumentException();
            }
            propertyValue.doubleVal_ = new p_2(Arrays.copyOf(doubleList.t, capacity), doubleList.u, true);
        }
        a_2.c(list, propertyValue.doubleVal_);
    }

    public static void addAllBoolVal(PropertyValue propertyValue, List list) {
        List boolVal = propertyValue.boolVal_;
        if (!((b_2) boolVal).s) {
            int size = boolVal.size();
            int capacity = size == 0 ? 10 : size * 2;
            d boolList = (d) boolVal;
            if (capacity < boolList.u) {
                throw new IllegalArgumentException();
            }
            propertyValue.boolVal_ = new d(Arrays.copyOf(boolList.t, capacity), boolList.u, true);
        }
        a_2.c(list, propertyValue.boolVal_);
    }

    public static PropertyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PropertyValueBuilder newBuilder() {
        return (PropertyValueBuilder) DEFAULT_INSTANCE.i();
    }

    @Override
    public final Object k(int operationSwitchMap) {
        b0_2 stableParser;
        switch (OperationSwitchMap.switchMap[IteratorUtils.c(operationSwitchMap)]) {
            case 1:
                return new PropertyValue();
            case 2:
                return new PropertyValueBuilder(DEFAULT_INSTANCE);
            case 3:
                return new f0_2(DEFAULT_INSTANCE, "", new Object[]{"stringVal_", "doubleVal_", "boolVal_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                b0_2 parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (PropertyValue.class) {
                    stableParser = PARSER;
                    if (stableParser == null) {
                        stableParser = new A_2();
                        PARSER = stableParser;
                    }
                }
                return stableParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

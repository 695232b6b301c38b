package syvotro;

import app.telemetry2.ProtoBuilderFour;
import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.F;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.e0_2;
import com.bravemex.protobuf.f0_2;

public final class ProcessInfo extends B_2 {
    public static final int ARCHITECTURE_FIELD_NUMBER = 2;
    private static final ProcessInfo DEFAULT_INSTANCE;
    public static final int MODULES_FIELD_NUMBER = 3;
    private static volatile b0_2 PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    private String architecture_;
    private F modules_;
    private int type_;

    // Dispatches the generated-message operations by method id.
    @Override
    public final Object k(int i) {
        switch (SwitchCaseMap.caseMap[net.IteratorUtils.ordinal(i)] - 1) {
            case 0:
                return new ProcessInfo();
            case 1:
                return new ProtoBuilderFour(DEFAULT_INSTANCE);
            case 2:
                Object[] objArr = {"type_", "architecture_", "modules_", DebugImage.class};
                return new f0_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return DEFAULT_INSTANCE;
            case 4:
                b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProcessInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new A_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 5:
                return (byte) 1;
            case 6:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ProcessInfo() {
        this.type_ = 0;
        this.architecture_ = "";
        this.modules_ = e0_2.v;
    }

    static {
        ProcessInfo processInfo = new ProcessInfo();
        DEFAULT_INSTANCE = processInfo;
        B_2.q(ProcessInfo.class, processInfo);
    }
}

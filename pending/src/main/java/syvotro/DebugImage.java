package syvotro;

import app.telemetry2.ProtoBuilderFour;
import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.f0_2;

public final class DebugImage extends B_2 {
    public static final int DEBUGFILE_FIELD_NUMBER = 2;
    public static final int DEBUGID_FIELD_NUMBER = 1;
    private static final DebugImage DEFAULT_INSTANCE;
    public static final int IMAGEADDRESS_FIELD_NUMBER = 3;
    private static volatile b0_2 PARSER;
    private String debugId_ = "";
    private String debugFile_ = "";
    private String imageAddress_ = "";

    // Dispatches the generated-message operations by method id.
    @Override
    public final Object k(int i) {
        switch (SwitchCaseMap.caseMap[net.IteratorUtils.ordinal(i)] - 1) {
            case 0:
                return new DebugImage();
            case 1:
                return new ProtoBuilderFour(DEFAULT_INSTANCE);
            case 2:
                Object[] objArr = {"debugId_", "debugFile_", "imageAddress_"};
                return new f0_2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return DEFAULT_INSTANCE;
            case 4:
                b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (DebugImage.class) {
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

    static {
        DebugImage debugImage = new DebugImage();
        DEFAULT_INSTANCE = debugImage;
        B_2.q(DebugImage.class, debugImage);
    }
}

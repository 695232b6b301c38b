package app.telemetry2;

import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.f0_2;

import net.IteratorUtils;

public final class LogMessage extends B_2 {
    public static final int MESSAGE_FIELD_NUMBER = 1;
    private static final LogMessage DEFAULT_INSTANCE;
    private static volatile b0_2 PARSER;
    private String message_ = "";

    static {
        LogMessage defaultInstance = new LogMessage();
        DEFAULT_INSTANCE = defaultInstance;
        B_2.q(LogMessage.class, defaultInstance);
    }

    public static void setMessage(LogMessage logMessage, String value) {
        logMessage.getClass();
        value.getClass();
        logMessage.message_ = value;
    }

    public static LogMessageBuilder newBuilder() {
        return (LogMessageBuilder) DEFAULT_INSTANCE.i();
    }

    @Override
    public final Object k(int operationSwitchMap) {
        b0_2 stableParser;
        switch (OperationSwitchMap.switchMap[IteratorUtils.c(operationSwitchMap)]) {
            case 1:
                return new LogMessage();
            case 2:
                return new LogMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new f0_2(DEFAULT_INSTANCE, "", new Object[]{"message_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                b0_2 parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (LogMessage.class) {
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

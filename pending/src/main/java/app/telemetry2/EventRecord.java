package app.telemetry2;

import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.S_2;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.f0_2;

import net.IteratorUtils;

public final class EventRecord extends  B_2 {
    public static final int EVENTNAME_FIELD_NUMBER = 1;
    public static final int EVENTPROPERTIES_FIELD_NUMBER = 2;
    private static final EventRecord DEFAULT_INSTANCE;
    private static volatile b0_2 PARSER;
    private String eventName_ = "";
    private S_2 eventProperties_ = S_2.t;

    static {
        EventRecord defaultInstance = new EventRecord();
        DEFAULT_INSTANCE = defaultInstance;
        B_2.q(EventRecord.class, defaultInstance);
    }

    public static void setEventName(EventRecord eventRecord, String value) {
        eventRecord.getClass();
        value.getClass();
        eventRecord.eventName_ = value;
    }

    public static S_2 mutableEventProperties(EventRecord eventRecord) {
        S_2 eventProperties = eventRecord.eventProperties_;
        if (!eventProperties.s) {
            eventRecord.eventProperties_ = eventProperties.d();
        }
        return eventRecord.eventProperties_;
    }

    public static EventRecordBuilder newBuilder() {
        return (EventRecordBuilder) DEFAULT_INSTANCE.i();
    }

    @Override
    public final Object k(int operationSwitchMap) {
        b0_2 stableParser;
        switch (OperationSwitchMap.switchMap[IteratorUtils.c(operationSwitchMap)]) {
            case 1:
                return new EventRecord();
            case 2:
                return new EventRecordBuilder(DEFAULT_INSTANCE);
            case 3:
                return new f0_2(DEFAULT_INSTANCE, "", new Object[]{"eventName_", "eventProperties_", PropertiesDescriptor.descriptor});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                b0_2 parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (EventRecord.class) {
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

    public final String getEventName() {
        return this.eventName_;
    }
}

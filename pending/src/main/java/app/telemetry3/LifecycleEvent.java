package app.telemetry3;

import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.f0_2;

import net.ScreenEventObject;

public final class LifecycleEvent extends B_2 {
    private static final LifecycleEvent DEFAULT_INSTANCE;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static volatile b0_2 PARSER;
    private long timestamp_;
    private int type_;

    static {
        LifecycleEvent defaultInstance = new LifecycleEvent();
        DEFAULT_INSTANCE = defaultInstance;
        B_2.q(LifecycleEvent.class, defaultInstance);
    }

    public static void setTimestamp(LifecycleEvent event, long timestamp) {
        event.timestamp_ = timestamp;
    }

    public static void setType(LifecycleEvent event, LifecycleEventType type) {
        event.type_ = type.getNumber();
    }

    public static LifecycleEventBuilder newBuilder() {
        return (LifecycleEventBuilder) DEFAULT_INSTANCE.i();
    }

    @Override
    public final Object k(int i) {
        switch (TypeIndexMap.typeIndexes[ScreenEventObject.ordinalOf(i)]) {
            case 1:
                return new LifecycleEvent();
            case 2:
                return new LifecycleEventBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] fields = {"type_", "timestamp_"};
                LifecycleEvent lifecycleEvent = DEFAULT_INSTANCE;
                return new f0_2(lifecycleEvent, "", fields);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (LifecycleEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new A_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final LifecycleEventType getType() {
        LifecycleEventType eventTypeForNumber;
        int i = this.type_;
        switch (i) {
            case 0:
                eventTypeForNumber = LifecycleEventType.APPLICATION_INITIALIZED;
                break;
            case 1:
                eventTypeForNumber = LifecycleEventType.ACTIVITY_STARTED;
                break;
            case 2:
                eventTypeForNumber = LifecycleEventType.ACTIVITY_RESUMED;
                break;
            case 3:
                eventTypeForNumber = LifecycleEventType.CONTENT_PROVIDER_CREATED;
                break;
            case 4:
                eventTypeForNumber = LifecycleEventType.ACTIVITY_CREATED;
                break;
            case 5:
                eventTypeForNumber = LifecycleEventType.APPLICATION_RUNTIME_INITIALIZED;
                break;
            case 6:
                eventTypeForNumber = LifecycleEventType.DID_FINISH_LAUNCHING;
                break;
            case 7:
                eventTypeForNumber = LifecycleEventType.WINDOW_DID_BECOME_VISIBLE;
                break;
            default:
                eventTypeForNumber = null;
                break;
        }
        return eventTypeForNumber == null ? LifecycleEventType.UNRECOGNIZED : eventTypeForNumber;
    }
}

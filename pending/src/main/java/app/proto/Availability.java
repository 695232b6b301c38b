package app.proto;

import com.bravemex.protobuf.A_2;
import com.bravemex.protobuf.B_2;
import com.bravemex.protobuf.b0_2;
import com.bravemex.protobuf.f0_2;
import net.IteratorUtils;

public final class Availability extends
        B_2 {
    public static final int ISAVAILABLE_FIELD_NUMBER = 1;
    private boolean isAvailable_;

    /**
     * <code>bool isAvailable = 1;</code>
     */
    public static void setIsAvailable(Availability availability, boolean value) {
        availability.isAvailable_ = value;
    }

    public static AvailabilityBuilder newBuilder() {
        return (AvailabilityBuilder) DEFAULT_INSTANCE.i();
    }

    @Override
    public final Object k(
            int method) {
        switch (CaseMap.caseMap[IteratorUtils.ordinal(method)]) {
            case 1: {
                return new Availability();
            }
            case 2: {
                return new AvailabilityBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                Object[] objects = new Object[]{
                        "isAvailable_",
                };
                String info =
                        "";
                return new f0_2(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (Availability.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new A_2();
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Availability DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Availability();
        B_2.q(
                Availability.class, DEFAULT_INSTANCE);
    }

    private static volatile b0_2 PARSER;

}

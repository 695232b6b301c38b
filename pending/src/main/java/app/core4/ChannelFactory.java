package app.core4;

public abstract class ChannelFactory {

    // flags mark defaulted arguments: bit 0 for capacity, bit 1 for onBufferOverflow
    public static Jj.l_2 createChannel(int capacity, int flags, Jj.a_2 onBufferOverflow) {
        // A defaulted capacity becomes 0 and a defaulted overflow policy becomes SUSPEND.
        if ((flags & 1) != 0) {
            capacity = 0;
        }
        if ((flags & 2) != 0) {
            onBufferOverflow = Jj.a_2.SUSPEND;
        }

        // Per the error message, -1 is CONFLATED; it falls into -2 with DROP_OLDEST and yields a
        // one-slot channel.
        switch (capacity) {
            case -1:
                if (onBufferOverflow != Jj.a_2.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                onBufferOverflow = Jj.a_2.DROP_OLDEST;
                // fall through
            case -2:
                // -2 with SUSPEND takes its size from Jj.o_2.b; any other policy gets one slot.
                if (onBufferOverflow == Jj.a_2.SUSPEND) {
                    Object companion = Jj.l_2.t;
                    Jj.p_2.e.getClass();
                    int defaultCapacity = Jj.o_2.b;
                    return new Jj.l_2(defaultCapacity);
                }
                return new Jj.u_2(1, onBufferOverflow);
            case 0:
                if (onBufferOverflow == Jj.a_2.SUSPEND) {
                    return new Jj.l_2(0);
                } else {
                    // Dropping needs a slot to drop from, so capacity 0 with a non-SUSPEND policy
                    // becomes 1.
                    return new Jj.u_2(1, onBufferOverflow);
                }
            case Integer.MAX_VALUE:
                // Integer.MAX_VALUE ignores the overflow policy.
                return new Jj.l_2(Integer.MAX_VALUE);
            default:
                if (onBufferOverflow == Jj.a_2.SUSPEND) {
                    return new Jj.l_2(capacity);
                } else {
                    return new Jj.u_2(capacity, onBufferOverflow);
                }
        }
    }
}

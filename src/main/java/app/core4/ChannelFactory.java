/*
 * Chooses a kotlinx channel for a capacity and overflow policy after flags substitute the defaults
 * 0 and SUSPEND. Outside the -1 case, SUSPEND gives a BufferedChannel of the requested or default
 * size and other policies give a ConflatedBufferedChannel, except that Integer.MAX_VALUE always
 * gives an unbounded BufferedChannel.
 */
package app.core4;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public abstract class ChannelFactory {

    // flags mark defaulted arguments: bit 0 for capacity, bit 1 for onBufferOverflow
    public static <E> Channel<E> createChannel(int capacity, int flags, BufferOverflow onBufferOverflow) {
        if ((flags & 1) != 0) {
            capacity = 0;
        }
        if ((flags & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        switch (capacity) {
            // -1 accepts only SUSPEND and then switches to DROP_OLDEST, so it falls into the next
            // case as a one-slot ConflatedBufferedChannel that drops the oldest element.
            case -1:
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                onBufferOverflow = BufferOverflow.DROP_OLDEST;
                // fall through
            case -2:
                // -2 with SUSPEND takes the default channel capacity; any other policy gets one slot.
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    Object companion = Channel.Factory;
                    companion.getClass();
                    int defaultCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
                    return new BufferedChannel<>(defaultCapacity, null);
                }
                return new ConflatedBufferedChannel<>(1, onBufferOverflow, null);
            // Zero with SUSPEND is a zero-capacity BufferedChannel; other policies get one slot
            // instead of zero.
            case 0:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel<>(0, null);
                } else {
                    return new ConflatedBufferedChannel<>(1, onBufferOverflow, null);
                }
            // The overflow policy is ignored at this size.
            case Integer.MAX_VALUE:
                return new BufferedChannel<>(Integer.MAX_VALUE, null);
            // E.g. capacity 10 with DROP_LATEST gives ConflatedBufferedChannel(10, DROP_LATEST).
            default:
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel<>(capacity, null);
                } else {
                    return new ConflatedBufferedChannel<>(capacity, onBufferOverflow, null);
                }
        }
    }
}

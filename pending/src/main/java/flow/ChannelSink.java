/*
 * A flow that can also receive values: it checks, emits and closes.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface ChannelSink extends ListableFlow, FlowCollector {
    boolean accepts(Object obj);

    @Override
    Object emit(Object obj, Continuation continuation);

    void close();
}

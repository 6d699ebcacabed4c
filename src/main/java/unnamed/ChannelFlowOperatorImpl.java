package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A flow whose upstream runs in the given context through a buffer of the given capacity; -3 means
 * no buffer of its own.
 */
public final class ChannelFlowOperatorImpl implements Flow {
    public final Flow flow;
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlowOperatorImpl(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.flow = flow;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Flow upstream = capacity == -3 ? flow : FlowKt.buffer(flow, capacity, onBufferOverflow);
        return FlowKt.flowOn(upstream, context).collect(collector, continuation);
    }
}

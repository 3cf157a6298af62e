/*
 * Collects the upstream flow through a CharsetMappingCollector that wraps the downstream collector
 * with the charset, transformer and source. Variant 0 gives the wrapper mode 0, and any other
 * variant gives mode 1. As a suspending call, it returns COROUTINE_SUSPENDED unchanged so the
 * caller suspends, and returns Unit once collection has finished.
 */
package garteto;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.nio.charset.Charset;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingFlowCollector implements SuspendingTask {
    public final int variant;
    public final TransformingFlow upstream;
    public final Charset charset;
    public final TypeInfo transformer;
    public final PeekableSource source;

    /**
     * n is stored as variant. Only 0 is told apart, so 1, 2 or -1 all select mode 1.
     */
    public SuspendingFlowCollector(TransformingFlow transformingFlow, Charset charset, TypeInfo transformer, PeekableSource source, int n) {
        this.variant = n;
        this.upstream = transformingFlow;
        this.charset = charset;
        this.transformer = transformer;
        this.source = source;
    }

    @Override
    public final Object execute(final FlowCollector flowCollector, final Continuation continuation) {
        // The two branches differ only in the last constructor argument.
        switch (variant) {
            case 0: {
                PeekableSource source = this.source;
                Charset charset = this.charset;
                TypeInfo transformer = this.transformer;
                CharsetMappingCollector charsetMappingCollector = new CharsetMappingCollector(
                        flowCollector,
                        charset,
                        transformer,
                        source,
                        0
                );
                Object object = this.upstream.collect(charsetMappingCollector, continuation);
                // Any result of collect other than COROUTINE_SUSPENDED is replaced by Unit, which
                // is the value this task reports on completion.
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            }
            default: {
                PeekableSource source = this.source;
                Charset charset = this.charset;
                TypeInfo transformer = this.transformer;
                CharsetMappingCollector charsetMappingCollector = new CharsetMappingCollector(
                        flowCollector,
                        charset,
                        transformer,
                        source,
                        1
                );
                Object object = this.upstream.collect(charsetMappingCollector, continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            }
        }
    }
}

/*
 * A two-argument suspend lambda whose work depends on the stage number it is built with. invoke
 * hands its completion to create, which builds a fresh instance carrying the same owner, input and
 * extra, and then runs invokeSuspend on that instance. Stage 7 reads JSON values from a peekable
 * source and returns them as a JsonSequence. Stage 4 deselects every transitioning entry that is
 * neither in the navigator's current entries nor in the disposed list. All three methods throw
 * IllegalArgumentException for any other stage.
 */
package garteto;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.List;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * stages of BackgroundTask that no app class starts: Navigation's cleanup of finished transitions
 * (4) and kotlinx.serialization's JSON stream decoding into a sequence (7). The app uses the real
 * libraries. Bodies are unchanged, under their old stage numbers.
 */
public final class BackgroundTaskLibraryCopies extends SuspendLambda implements Function2 {
    /**
     * Picks the branch in invoke, create and invokeSuspend; only 4 and 7 have one.
     */
    public final int stage;
    /**
     * Stage 4: the MutableValueState holding the set of transitioning entries; stage 7: the
     * PeekableSource to read.
     */
    public Object owner;
    /**
     * Stage 4: the ItemSelection whose state holds the entries; stage 7: the TypeInfo of each
     * value.
     */
    public final Object input;
    /**
     * Stage 4: the EntryList of disposed entries; stage 7: the JsonFormat that supplies the
     * serializer module.
     */
    public final Object extra;

    public BackgroundTaskLibraryCopies(Object owner, Object input, Object extra, Continuation completion, int stage) {
        // Arity 2 matches Function2: the receiver scope and the completion.
        super(2, completion);
        this.stage = stage;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (this.stage) {
            case 4:
                // The fresh instance is resumed with Unit, since neither stage uses the resumption
                // value beyond the failure check.
                return ((BackgroundTaskLibraryCopies) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((BackgroundTaskLibraryCopies) this.create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                throw new IllegalArgumentException("no library copy for stage " + this.stage);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the casts only check the kept fields against each stage's
        // types.
        switch (this.stage) {
            case 4:
                return new BackgroundTaskLibraryCopies((MutableValueState) this.owner, (ItemSelection) this.input, (EntryList) this.extra, completion, 4);
            case 7:
                return new BackgroundTaskLibraryCopies((PeekableSource) this.owner, (TypeInfo) this.input, (JsonFormat) this.extra, completion, 7);
            default:
                throw new IllegalArgumentException("no library copy for stage " + this.stage);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.stage) {
                case 7: {
                    ResultUtils.throwIfFailure(result);
                    PeekableSource source = (PeekableSource) this.owner;
                    SourceReader reader = new SourceReader(0, source);
                    TypeInfo type = TypeHelper.normalize((TypeInfo) this.input);
                    JsonFormat json = (JsonFormat) this.extra;
                    ValueDeserializer deserializer = (ValueDeserializer) CoroutineRunner.findSerializer(json.module, type);
                    TypedDelegate delegate = new TypedDelegate(reader);
                    // The lexer reads the source through this buffer of 16384 chars.
                    char[] buffer = new char[16384];
                    StreamLexer lexer = new StreamLexer(delegate, buffer);
                    ArrayFormat format;
                    // a leading array token means the values are wrapped in one JSON array
                    if (lexer.peekNextToken() == 8) {
                        lexer.consumeNextToken((byte) 8);
                        format = ArrayFormat.ARRAY_WRAPPED;
                    } else {
                        format = ArrayFormat.WHITESPACE_SEPARATED;
                    }
                    // An ordinal of 0 gives the whitespace-separated iterator and 1 the
                    // array-wrapped one. An ordinal of 2 throws IllegalStateException, and any
                    // other ordinal throws CoroutineSignal.
                    int ordinal = format.ordinal();
                    Object iterator;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new CoroutineSignal(false);
                            }
                            throw new IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.");
                        }
                        iterator = new ArrayWrappedIterator(json, lexer, deserializer);
                    } else {
                        iterator = new WhitespaceSeparatedIterator(json, lexer, deserializer);
                    }
                    return new JsonSequence(new IterableWrapper(1, iterator));
                }
                case 4: {
                    ResultUtils.throwIfFailure(result);
                    // The set is read once at resumption, so entries added to it later are not
                    // visited.
                    Set transitioning = (Set) ((MutableValueState) this.owner).getValue();
                    EntryNavigator navigator = (ItemSelection) this.input;
                    EntryList disposed = (EntryList) this.extra;
                    for (SelectionEntry entry : (Iterable<SelectionEntry>) transitioning) {
                        // An entry survives if either list holds it. For example, with
                        // transitioning {A, B}, entries [A] and nothing disposed, only B is
                        // deselected.
                        if (!((List) navigator.getState().entries.flow.getValue()).contains(entry) && !disposed.contains(entry)) {
                            navigator.getState().deselect(entry);
                        }
                    }

                    return Unit.INSTANCE;
                }
                default:
                    throw new IllegalArgumentException("no library copy for stage " + this.stage);
            }
        }
        catch(Throwable thrown) {
            // The caught throwable leaves unchanged and unwrapped, checked ones included.
            throw rethrow(thrown);
        }
    }

    /**
     * This constructor leaves owner null.
     */
    public BackgroundTaskLibraryCopies(Object input, Object extra, Continuation completion, int stage) {
        super(2, completion);
        this.stage = stage;
        this.input = input;
        this.extra = extra;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // After erasure the cast checks nothing, so any throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

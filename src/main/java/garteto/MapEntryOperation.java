package garteto;

import kotlin.jvm.functions.Function2;

public final class MapEntryOperation extends OperationBase {
	public static final MapEntryOperation DEFAULT = new MapEntryOperation(0, 2, 1);

	public MapEntryOperation(int operationCode, int length, int position) {
		super(operationCode, length, position);
	}

	@Override
	public void apply(CrossData context, NodeApplier map, SlotStore stringPool, RememberRegistry eventSink, OperationContext coroutineContext) {
		CrossData args = context;
		// Argument 0 is passed as the key and argument 1, cast to Function2, as the change.
		map.applyChange(args.get(0), (Function2) args.get(1));
	}
}

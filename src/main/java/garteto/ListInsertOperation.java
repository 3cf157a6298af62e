/*
 * Operation that inserts a list of items into a NodeApplier; DEFAULT passes 0, 2 and 1 to the base
 * constructor.
 */
package garteto;

import java.util.List;

public final class ListInsertOperation extends OperationBase {
	public static final ListInsertOperation DEFAULT = new ListInsertOperation(0, 2, 1);

	public ListInsertOperation(int operationCode, int length, int position) {
		super(operationCode, length, position);
	}

	@Override
	public void apply(CrossData context, NodeApplier list, SlotStore stringPool, RememberRegistry eventSink, OperationContext coroutineContext) {
		CrossData args = context;
		// Argument 0 holds the start index and argument 1 the items; each goes to startIndex + i
		// via insertDown then insertUp, so start 3 with two items uses 3 and 4.
		int startIndex = ((IntHolder2) args.get(0)).value;
		List items = (List) args.get(1);
		int size = items.size();
		for (int i = 0; i < size; i++) {
			Object item = items.get(i);
			int index = startIndex + i;
			list.insertDown(index, item);
			list.insertUp(index, item);
		}
	}
}

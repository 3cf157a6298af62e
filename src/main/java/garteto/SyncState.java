package garteto;

/**
 * Sync bookkeeping with a new StateStore; lastId starts at -1, count, total and offset at 0.
 */
public final class SyncState {

	public final StateStore store;
	public long lastId;
	public long count;
	public long total;

	public SyncState() {
		StateStore defaultStore = StateStores.DEFAULT;
		this.store = new StateStore();
		this.lastId = -1;
		this.count = 0;
		this.total = 0;
	}

	public long offset;

}

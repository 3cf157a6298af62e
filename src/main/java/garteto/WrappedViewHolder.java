package garteto;

/**
 * View holder that reuses a DashboardItemHolder's item view and keeps a reference to that holder.
 */
public final class WrappedViewHolder extends ViewHolderBase {
    public final DashboardItemHolder wrapped;

    public WrappedViewHolder(DashboardItemHolder dashboardItemHolder) {
        super(dashboardItemHolder.itemView);
        this.wrapped = dashboardItemHolder;
    }
}

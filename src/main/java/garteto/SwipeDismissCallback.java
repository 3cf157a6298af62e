/*
 * Handles swipe gestures on notification rows in NotificationActivity's list. While a row is
 * dragged, onChildDraw raises its elevation above its siblings and moves it by the drag offsets.
 * clearView restores the saved elevation and resets the translation. When a swipe completes,
 * onSwiped looks up the row's NotificationData. If the row is dismissable, it calls
 * fetchNotifications on the activity's view model with the row's log id; otherwise it shows a
 * toast saying the item cannot be deleted.
 */
package garteto;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class SwipeDismissCallback extends ItemTouchCallbackBase {
    public final NotificationActivity activity;
    /**
     * getMovementFlags reads this on every call, so changing it affects the flags returned for
     * later gestures.
     */
    public int swipeFlags = 4;

    public SwipeDismissCallback(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, PagingSourceBase pagingSourceBase) {
        NullChecks.checkNotNullParameter("recyclerView", recyclerView);
        NullChecks.checkNotNullParameter("viewHolder", pagingSourceBase);
        View view = ((NotificationViewHolder2) pagingSourceBase).itemView;
        // The tag holds the elevation the row had before onChildDraw raised it, and it is absent
        // if the row was never raised.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = (Float) tag;
            ViewCompat.setElevation(view, previousElevation);
        }
        // Clearing the tag lets the next drag capture a fresh original elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, (Object) null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, PagingSourceBase pagingSourceBase) {
        // With swipeFlags 4 this returns 4 | 1024 = 1028: the same flags in bits 0 to 7 and again
        // in bits 8 to 15, with nothing higher.
        return this.swipeFlags | (this.swipeFlags << 8);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, PagingSourceBase pagingSourceBase, float dX, float dY, boolean isCurrentlyActive) {
        NullChecks.checkNotNullParameter("c", canvas);
        NullChecks.checkNotNullParameter("viewHolder", pagingSourceBase);
        View view = ((NotificationViewHolder2) pagingSourceBase).itemView;
        // The elevation is saved and raised once per drag. The tag serves as the marker, and it is
        // set only while the user is actively touching.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // The saved value is a boxed Float, which is what the instanceof check in clearView
            // expects.
            Float elevationCompat = ViewCompat.getElevation(view);
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            int i = 0;
            while (i < childCount) {
                int next = i + 1;
                View childAt = recyclerView.getChildAt(i);
                // The dragged row is skipped, so its own elevation never counts toward the
                // maximum.
                if (childAt != view) {
                    float childElevation = ViewCompat.getElevation(childAt);
                    if (childElevation > maxElevation) {
                        maxElevation = childElevation;
                    }
                }
                i = next;
            }
            // The row ends one unit above the highest sibling: siblings at 2 and 6 put it at 7.
            // Because maxElevation starts at 0, a row with no higher sibling gets at least 1.
            ViewCompat.setElevation(view, maxElevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, elevationCompat);
        }
        // Translation is applied on every call, including after the touch has ended.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public final void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, PagingSourceBase pagingSourceBase) {
        NullChecks.checkNotNullParameter("c", canvas);
        NullChecks.checkNotNullParameter("viewHolder", pagingSourceBase);
        NotificationViewHolder2 holder = (NotificationViewHolder2) pagingSourceBase;
    }

    @Override
    public final void onMoved(RecyclerView recyclerView, PagingSourceBase pagingSourceBase, PagingSourceBase pagingSourceBase2) {
        NullChecks.checkNotNullParameter("recyclerView", recyclerView);
        NullChecks.checkNotNullParameter("viewHolder", pagingSourceBase);
    }

    @Override
    public final void onSelectedChanged(PagingSourceBase pagingSourceBase, int actionState) {
        if (pagingSourceBase != null) {
            NotificationViewHolder2 holder = (NotificationViewHolder2) pagingSourceBase;
        }
    }

    @Override
    public final void onSwiped(PagingSourceBase pagingSourceBase) {
        NullChecks.checkNotNullParameter("viewHolder", pagingSourceBase);
        // The position is read before any checks and reused for both list lookups below.
        int position = pagingSourceBase.getPosition();
        boolean isNotificationHolder = pagingSourceBase instanceof NotificationViewHolder2;
        NotificationActivity activity = this.activity;
        if (isNotificationHolder) {
            CartDialogContext adapter = activity.adapter;
            Collection items;
            if (adapter != null) {
                items = adapter.items;
            } else {
                items = null;
            }
            // A missing adapter or an empty list skips everything and falls through to the toast.
            if (items != null && !items.isEmpty()) {
                CartDialogContext currentAdapter = activity.adapter;
                ArrayList currentItems;
                NotificationData data;
                Integer isDismissable;
                int dismissable;
                // A row with missing data or a null isDismissable counts as dismissable (1). Only
                // an explicit value other than 1, such as 0, blocks the swipe and shows the toast.
                if (currentAdapter != null && (currentItems = currentAdapter.items) != null
                        && (data = (NotificationData) ListUtils.getItemOrNull(position, currentItems)) != null
                        && (isDismissable = data.isDismissable()) != null) {
                    dismissable = isDismissable;
                } else {
                    dismissable = 1;
                }
                if (dismissable == 1) {
                    CartDialogContext swipedAdapter = activity.adapter;
                    if (swipedAdapter != null) {
                        ArrayList swipedItems = swipedAdapter.items;
                        if (swipedItems != null) {
                            NotificationData swipedData = (NotificationData) ListUtils.getItemOrNull(position, swipedItems);
                            if (swipedData != null) {
                                Integer notificationLogId = swipedData.getNotificationLogId();
                                // For a dismissable row, a missing adapter, item or log id ends
                                // the method silently, without a toast.
                                if (notificationLogId != null) {
                                    // The log id is sent as its decimal string, so 42 becomes
                                    // "42".
                                    String str = String.valueOf(notificationLogId.intValue());
                                    if (str != null) {
                                        activity.getViewModel().fetchNotifications(str);
                                    }
                                }
                            }
                        }
                    }
                    // Returns after any dismissable swipe, whether or not a request was made.
                    return;
                }
            }
        }
        // Reached for other holder types, a missing or empty list, or a row whose isDismissable is
        // not 1.
        CommonUtils.showToast(0, activity.getString(R.string.this_item_cannot_be_deleted));
    }
}

/*
 * List adapter with two fixed modes picked by constructor: mode 0 binds cart rows with price,
 * auto-refill controls and footer, and mode 1 binds a NotificationActivity's alerts with optional
 * selection checkboxes. The fields context, listener and host are typed Object and hold different
 * things per mode, so every override switches on viewType and casts them. For selectable,
 * dismissable rows, alert binding keeps the selected-id list current, adding or removing each
 * bound row's id by its isSelected flag. Per-row click, touch and toggle listeners are created on
 * every bind and are handed this adapter.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CartDialogContext extends RecyclerAdapterBase {
    /**
     * 0 for cart rows, 1 for alerts; set by whichever constructor ran and never changed, so one
     * adapter never mixes row kinds.
     */
    public final int viewType;

    /** The Context for cart rows; the list of selected notification ids for alerts. */
    public final Object context;

    /**
     * Cart mode expects CartItemHolder entries, alert mode NotificationData; the field is not
     * final, so the list can be replaced after construction.
     */
    public ArrayList items;

    /**
     * ActionFunction3 in cart mode; the alert constructor points it at context's list instead.
     */
    public final Object listener;
    /**
     * Alert mode only: false, the default, hides every selection icon.
     */
    public boolean selectable;

    /**
     * ActionFunction in cart mode, the NotificationActivity in alert mode; alert binding casts it
     * to the activity.
     */
    public final Object host;

    public CartDialogContext(Context context, ArrayList items, ActionFunction3 listener, ActionFunction action) {
        super();
        this.viewType = 0;
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.host = action;
    }
    /**
     * Alert mode: one new empty ArrayList is stored in both context and listener, so a change made
     * through either field is seen through the other.
     */
    public CartDialogContext(NotificationActivity context, ArrayList items) {
        super();
        this.viewType = 1;
        this.host = context;
        this.items = items;
        this.context = new ArrayList<>();
        this.listener = this.context;
    }

    @Override
    public int getItemCount() {
        // Cart mode calls items.size() directly, so a null list throws there; alert mode hands
        // null to DrugPriceUtils.orZero when the list is null instead of calling size.
        switch (viewType) {
            case 0: {
                return items.size();
            }
            default: {
                return DrugPriceUtils.orZero(items != null ? Integer.valueOf(items.size()) : null);
            }
        }
    }

    @Override
    public void onBindViewHolder(PagingSourceBase holder, int position) {
        switch (viewType) {
            case 0: {
                // Cart mode: orderCartDetail is bound to the layout first, then the price text,
                // auto-refill block, footer and divider are set by hand.
                final CartRowHolder cartRowHolder = (CartRowHolder) holder;
                final CartItemHolder cartItemHolder = (CartItemHolder) items.get(position);
                CartItemBinding itemBinding = cartRowHolder.binding;
                itemBinding.setItem(cartItemHolder.orderCartDetail);
                View divider = itemBinding.divider;
                ThemeTextView priceTextView = itemBinding.priceText;
                SwitchItemBinding switchItemBinding = itemBinding.autoRefillLayout;
                String unitPrice = cartItemHolder.unitPrice;
                // Only a non-null, non-empty unitPrice is formatted with value_with_doller;
                // otherwise the pricing_unavailable text is shown and ResultUtils.markUnavailable
                // is applied to the view.
                if (unitPrice != null && unitPrice.length() != 0) {
                    String pricingFormat = priceTextView.getContext().getResources().getString(R.string.value_with_doller);
                    Intrinsics.checkNotNullExpressionValue(pricingFormat, "getString(...)");
                    priceTextView.setText(String.format(pricingFormat, Arrays.copyOf(new Object[]{unitPrice}, 1)));
                } else {
                    priceTextView.setText(priceTextView.getContext().getResources().getString(R.string.pricing_unavailable));
                    ResultUtils.markUnavailable(priceTextView);
                }
                // The adapter's stored Context, not the view's, supplies the auto-refill label
                // string.
                final Context context = (Context) this.context;
                CartItemHolder tempItem;
                // The same row is fetched again to read its autoRefillState; a null row gives a
                // null state.
                if (items == null) {
                    tempItem = null;
                } else {
                    tempItem = (CartItemHolder) items.get(position);
                }
                AutoRefillDisplayState autoRefillState;
                if (tempItem != null) {
                    autoRefillState = tempItem.autoRefillState;
                } else {
                    autoRefillState = null;
                }
                // A null state maps to -1 and hides the auto-refill block. An ordinal outside the
                // mapped cases throws.
                switch (autoRefillState == null ? -1 : AutoRefillSwitchMapping.$SwitchMap$garteto$AutoRefillSwitchDisplay[autoRefillState.ordinal()]) {
                    // Mapped cases 1 and 2 show the switch with the enabled label; it is checked
                    // only when the prescription's manageAutoRefill exists and is enabled, and
                    // cartItemHolder.item must be non-null or checkNotNull throws.
                    case 1:
                    case 2:
                        switchItemBinding.autoRefillContainer.setVisibility(View.VISIBLE);
                        switchItemBinding.autoRefillSwitch.setVisibility(View.VISIBLE);
                        switchItemBinding.autoRefillNote.setVisibility(View.GONE);
                        switchItemBinding.autoRefillSwitch.setText(context.getResources().getString(R.string.auto_refill_enabled));
                        Prescription2 prescriptionModel = cartItemHolder.item;
                        Intrinsics.checkNotNull(prescriptionModel);
                        ManageAutoRefill2 autoRefillInfo = prescriptionModel.manageAutoRefill;
                        switchItemBinding.autoRefillSwitch.setChecked(autoRefillInfo != null && autoRefillInfo.enabled);
                        // Both listeners are set on every bind, so each replaces the one left by
                        // the previous row this view showed.
                        switchItemBinding.autoRefillSwitch.setOnTouchListener(new SwitchTouchListener(1, this));
                        switchItemBinding.autoRefillSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this, cartItemHolder, position, 1));
                        break;
                    // Case 3 hides the whole block; case 4 shows the container with the note
                    // instead of the switch.
                    case 3:
                        switchItemBinding.autoRefillContainer.setVisibility(View.GONE);
                        break;
                    case 4:
                        switchItemBinding.autoRefillContainer.setVisibility(View.VISIBLE);
                        switchItemBinding.autoRefillNote.setVisibility(View.VISIBLE);
                        switchItemBinding.autoRefillSwitch.setVisibility(View.GONE);
                        break;
                    case -1:
                        switchItemBinding.autoRefillContainer.setVisibility(View.GONE);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                CartItemHolder switchTempItem;
                // Only a row flagged isLastItem shows the footer and hides its divider; all other
                // rows get the reverse, so a recycled view is reset either way.
                if (items != null && (switchTempItem = (CartItemHolder) this.items.get(position)) != null && switchTempItem.isLastItem) {
                    switchItemBinding.footer.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                } else {
                    switchItemBinding.footer.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                }
                // Taps on the click area go to an ActionClickListener2 built with mode 0, this
                // adapter, the holder and the row.
                cartRowHolder.binding.clickArea.setOnClickListener(new ActionClickListener2(0, this, cartRowHolder, cartItemHolder));
                return;
            }
            default: {
                // Alert mode: the row comes from the holder's adapter position, not the position
                // argument, and checkNotNull requires a non-null items list.
                AlertViewHolder alertsListViewHolder = (AlertViewHolder) holder;
                ArrayList notificationIdList = (ArrayList) context;
                NotificationActivity notificationActivity = (NotificationActivity) host;
                View cLNotificationItem = alertsListViewHolder.container;
                ImageView ivSelectedStatus = alertsListViewHolder.selectionIcon;
                Intrinsics.checkNotNull(items);
                Object item = items.get(alertsListViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                NotificationData notificationModel = (NotificationData) item;
                // The icon shows only when selectable is on and the row is dismissable, with a
                // null isDismissable counted as 1; isDismissable 0 hides it even while selecting.
                if (selectable) {
                    Integer isDismissable = notificationModel.isDismissable();
                    if ((isDismissable != null ? isDismissable.intValue() : 1) == 1) {
                        ivSelectedStatus.setVisibility(View.VISIBLE);
                        if (notificationModel.isSelected()) {
                            ivSelectedStatus.setImageDrawable(notificationActivity.getBaseContext().getDrawable(R.drawable.ic_checkbox_checked));
                            Integer notificationLogId = notificationModel.getNotificationLogId();
                            // A selected row appends its id string once, even when bound again.
                            // A missing id appends null.
                            String selectedId = notificationLogId != null ? String.valueOf(notificationLogId.intValue()) : null;
                            if (!notificationIdList.contains(selectedId)) {
                                notificationIdList.add(selectedId);
                            }
                        } else {
                            // An unselected row removes its id string, or null when the id is
                            // missing, so the list tracks the checkboxes of rows as they bind.
                            ivSelectedStatus.setImageDrawable(notificationActivity.getBaseContext().getDrawable(R.drawable.ic_checkbox_normal));
                            Integer notificationLogId2 = notificationModel.getNotificationLogId();
                            notificationIdList.remove(notificationLogId2 != null ? String.valueOf(notificationLogId2.intValue()) : null);
                        }
                    } else {
                        ivSelectedStatus.setVisibility(View.GONE);
                    }
                } else {
                    ivSelectedStatus.setVisibility(View.GONE);
                }
                // A read value of exactly 0 gives a white background; 1, any other number or null
                // gives ice_blue.
                Integer isRead = notificationModel.getRead();
                String subject = null;
                cLNotificationItem.setBackgroundColor(notificationActivity.getColor(isRead != null && isRead.intValue() == 0 ? android.R.color.white : R.color.ice_blue));
                TextView txTitle = alertsListViewHolder.subjectText;
                String cardTitle = notificationModel.getSubject();
                // A null or blank subject shows "Subject " joined with na_only through
                // MessageFormatter.concat; the body below follows the same rule with "Body ".
                if (cardTitle == null || StringUtils.isBlankText(cardTitle)) {
                    cardTitle = null;
                }
                txTitle.setText(cardTitle == null ? MessageFormatter.concat("Subject ", notificationActivity.getString(R.string.na_only)) : cardTitle);
                TextView txDesc = alertsListViewHolder.bodyText;
                String body = notificationModel.getBody();
                // The variable named subject ends up holding the non-blank body, or stays null.
                if (body != null && !StringUtils.isBlankText(body)) {
                    subject = body;
                }
                txDesc.setText(subject == null ? MessageFormatter.concat("Body ", notificationActivity.getString(R.string.na_only)) : subject);
                alertsListViewHolder.dateText.setText(CommonUtils.valueOrNotAvailable(notificationModel.getCreatedDate()));
                cLNotificationItem.setOnClickListener(new AlertRowClickListener(this, notificationActivity, notificationModel, alertsListViewHolder));
                return;
            }
        }
    }

    @Override
    public PagingSourceBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's viewType field, not the argument, so each adapter builds one
        // kind of holder. Cart mode inflates cart_item through DataBindingUtil with the stored
        // Context; alert mode inflates alerts_list_item from the parent's context, unattached,
        // into an AlertViewHolder.
        switch (this.viewType) {
            case 0: {
                CartItemBinding unwrappedBinding = DataBindingUtil.inflate(LayoutInflater.from((Context) context), R.layout.cart_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(unwrappedBinding, "inflate(...)");
                CartItemBinding startBinding = unwrappedBinding;
                return new CartRowHolder(startBinding);
            }
            default: {
                View wrappedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_list_item, parent, false);
                Intrinsics.checkNotNull(wrappedView);
                return new AlertViewHolder(wrappedView);
            }
        }
    }
}

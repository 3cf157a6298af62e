/*
 * Coroutine body that updates a PrescriptionListFragment's views, with the work picked by the
 * state given at construction. invoke builds a fresh copy through create, which keeps the fragment
 * and the state, and then runs invokeSuspend on that copy with unit. In invokeSuspend, state 1
 * refreshes the filter button, filter badge and empty message. Every other state, 0 included, sets
 * the sort label and the arrow icon. No branch suspends, so each run completes in one call and
 * returns unit.
 */
package garteto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

import java.util.Collection;
import kotlin.jvm.functions.Function2;

/**
 * One coroutine body class serving three view updates, chosen by state: 0 restores the sort
 * toggle, 1 refreshes the filter badge and empty message, and any other value sets the sort label
 * and arrow. State 0's body, which no code creates, lives in PrescriptionViewUpdaterUncreated, out
 * of the build.
 */
public final class PrescriptionViewUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int state;
    public final PrescriptionListFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // All three cases do the same thing; the state matters only inside create and
        // invokeSuspend.
        switch (this.state) {
            case 0: {
                PrescriptionViewUpdater updater = (PrescriptionViewUpdater) create(obj, continuation);
                Object unit = kotlin.Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PrescriptionViewUpdater updater = (PrescriptionViewUpdater) create(obj, continuation);
                Object unit = kotlin.Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
            default: {
                PrescriptionViewUpdater updater = (PrescriptionViewUpdater) create(obj, continuation);
                Object unit = kotlin.Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
        }
    }

    public PrescriptionViewUpdater(PrescriptionListFragment prescriptionListFragment, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.state = i;
        this.fragment = prescriptionListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.state) {
            case 0:
                return new PrescriptionViewUpdater(this.fragment, continuation, 0);
            case 1:
                return new PrescriptionViewUpdater(this.fragment, continuation, 1);
            default:
                // States other than 0 and 1 become 2 in the copy, which still lands in
                // invokeSuspend's default branch.
                return new PrescriptionViewUpdater(this.fragment, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object unit = kotlin.Unit.INSTANCE;
        PrescriptionListFragment fragment = this.fragment;
        switch (this.state) {
            case 1: {
                Object coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure result, before any view is touched.
                ResultKt.throwOnFailure(obj);
                fragment.getBinding().filterBar.filterButton.setEnabled(true);
                Collection announcements = ((PrescriptionRepository2) fragment.getViewModel().getPrescriptionRepository()).getAnnouncements();
                // The badge and the bold warning message show only when the repository's
                // announcements are non-empty and at least one of the seven filters has a
                // selection. A null or empty list, or all filters empty, takes the path below and
                // hides the badge.
                if (!(announcements == null || announcements.isEmpty())) {
                    FilterSelection filterSelection = fragment.getFilters().selection;
                    if (!(filterSelection.drugNameFilter.isEmpty() && filterSelection.pharmacyFilter.isEmpty() && filterSelection.priceFilter.isEmpty() && filterSelection.statusFilter.isEmpty() && filterSelection.physicianFilter.isEmpty() && filterSelection.lastFillFilter.isEmpty() && filterSelection.prescriptionStatusFilter.isEmpty())) {
                        fragment.getBinding().filterBar.filterBadge.setVisibility(View.VISIBLE);
                        fragment.getBinding().emptyMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                        TextView textView = fragment.getBinding().emptyMessage;
                        Context context = fragment.getContext();
                        Typeface typeface;
                        // Without an attached context the font lookup is skipped and the typeface
                        // is set to null.
                        if (context != null) {
                            typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                        } else {
                            typeface = null;
                        }
                        textView.setTypeface(typeface);
                        // Places the warning drawable above the text; the zeros leave the other
                        // three sides without a drawable.
                        fragment.getBinding().emptyMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_waring, 0, 0);
                        fragment.getBinding().emptyMessage.setText(fragment.getString(R.string.no_prescriptions_found));
                        return unit;
                    }
                }
                fragment.getBinding().filterBar.filterBadge.setVisibility(View.GONE);
                // This path sets only the text, so a size, typeface or drawable set earlier by the
                // other path stays on the view.
                fragment.getBinding().emptyMessage.setText(R.string.no_prescription_found);
                return unit;
            }
            default: {
                Object coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                fragment.getBinding().sortLabel.setText(fragment.getViewModel().getDateLabel());
                // When fragment.ready is true the down arrow is used, and when it is false the up
                // arrow. A null bitmap leaves the current icon in place.
                if (fragment.ready) {
                    Bitmap themedIconBitmap = CommonUtils.getThemedIconBitmap(R.drawable.ic_sort_arrow_down);
                    if (themedIconBitmap != null) {
                        fragment.getBinding().sortArrow.setImageBitmap(themedIconBitmap);
                    }
                } else {
                    Bitmap themedIconBitmap2 = CommonUtils.getThemedIconBitmap(R.drawable.ic_sort_arrow_up);
                    if (themedIconBitmap2 != null) {
                        fragment.getBinding().sortArrow.setImageBitmap(themedIconBitmap2);
                    }
                }
                return unit;
            }
        }
    }
}

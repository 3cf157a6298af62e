/*
 * Shows a dashboard card that summarises today's medicine doses as taken, pending and upcoming
 * counts, a segmented circular progress ring, and the next dose still due. Callers pass a server
 * response and a drug list to bindResponse, which either shows an empty "go to" state or stores
 * the list and runs updateDashboard. updateDashboard classifies each dose by its pill status,
 * active flag and scheduled minute of the day against the current clock. It then fills the count
 * texts and ring segments, and picks the next dose from the sorted active list. setLoading
 * switches shimmer skeleton placeholders on and off around loading.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.common.component.CircularProgressView;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import garteto.AppContainer;
import garteto.BaseViewHolder;
import garteto.CommonUtils;
import garteto.DashboardClickListener;
import garteto.KoinHolder;
import garteto.LazyProvider2;
import garteto.MedicineChestViewModel;
import garteto.NextDoseDashboardBinding;
import garteto.ScreenBinding;
import garteto.SettingsRepository;
import garteto.WidgetOrderComparator;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import androidx.databinding.DataBindingUtil;
import garteto.KoinComponent;
import kotlin.math.MathKt;
import garteto.LazyKt;
import kotlin.Lazy;

public final class MCDashboardWidget extends FrameLayout implements KoinComponent {
    public static final int DEFAULT_VALUE;
    public ScreenBinding mBinding;
    public MedicineChestViewModel viewModel;
    /**
     * The next active scheduled dose found by the last updateDashboard, or null when none is still
     * to come today.
     */
    public MCDrugInfoData nextDose;
    public View.OnClickListener goToClickListener;
    /**
     * Holds MCDrugInfoData items. After updateDashboard runs, it holds only the active items, in
     * sorted order.
     */
    public List drugList;
    /**
     * Kept as floats because they feed the ring's float segment values directly. The starting
     * values are replaced on the first updateDashboard.
     */
    public float takenCount;
    public float pendingCount;
    public float upcomingCount;

    static {
        DEFAULT_VALUE = 0;
    }

    public MCDashboardWidget(final Context context, final AttributeSet set) {
        super(context, set);
        this.drugList = (List)new ArrayList();
        this.takenCount = 1.0f;
        this.pendingCount = 1.0f;
        this.upcomingCount = 2.0f;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(set, "attrs");
        // Settings are resolved lazily under a synchronized lock and read up to three times below:
        // once for visibility and twice for the light tint colour.
        final Lazy lazySettings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider2(23, this));
        final ScreenBinding binding = (ScreenBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.component_mc_dashboard_widget, this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.setMBinding(binding);
        // The three content sections start hidden and are revealed by updateDashboard once data
        // arrives.
        this.getMBinding().layoutSecondary.setVisibility(View.GONE);
        this.getMBinding().groupFooter.setVisibility(View.GONE);
        this.getMBinding().layoutMain.setVisibility(View.GONE);
        this.getMBinding().titleView.setOnClickListener(new DashboardClickListener(this, 0));
        this.getMBinding().actionButton.setOnClickListener(new DashboardClickListener(this, 1));
        if (((SettingsRepository)lazySettings.getValue()).isMedicineChestEnabled()) {
            this.setVisibility(View.GONE);
        }
        else {
            this.setVisibility(View.VISIBLE);
        }
        final Drawable drawable = this.getContext().getDrawable(R.drawable.ic_checkmark);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint below does not change other
            // places that load the same checkmark resource.
            drawable.mutate();
        }
        if (drawable != null) {
            drawable.setTint(((SettingsRepository)lazySettings.getValue()).getLightColor());
        }
        this.getMBinding().iconView.setImageDrawable(drawable);
        this.getMBinding().quinaryText.setTextColor(((SettingsRepository)lazySettings.getValue()).getLightColor());
    }

    /**
     * Fills linearLayout with placeholder rows and starts the shimmer, or stops and hides the
     * shimmer when show is false. When show is true, linearLayout must be non-null: the earlier
     * null checks only skip steps, and the later checkNotNull throws on null. When show is false,
     * shimmerLayout must be non-null.
     */
    public static void showSkeletonRows(final MCDashboardWidget mcDashboardWidget, final boolean show, final ShimmerLayout shimmerLayout, final LinearLayout linearLayout) {
        if (show) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            final IxriLix instance = IxriLix.instance;
            final IxriLix ixriLix = AppContainer.getInstance();
            final Context context = mcDashboardWidget.getContext();
            Intrinsics.checkNotNull(context);
            final int calculateRowsPerScreen = ixriLix.calculateRowsPerScreen(context);
            int n;
            // At most three placeholder rows
            if ((n = calculateRowsPerScreen) >= 3) {
                n = 3;
            }
            // The row count is clamped to at most 3, and a value of 0 or less adds no rows. For
            // example, if 5 rows fit the screen, rows 0 and 1 show their divider view and row 2
            // hides it, so only gaps between rows get a divider.
            for (int i = 0; i < n; ++i) {
                final BaseViewHolder baseViewHolder = (BaseViewHolder) DataBindingUtil.inflate(LayoutInflater.from(mcDashboardWidget.getContext()), R.layout.skeleton_row_layout, null, false);
                if (i < n - 1) {
                    baseViewHolder.secondaryView.setVisibility(View.VISIBLE);
                }
                else {
                    baseViewHolder.secondaryView.setVisibility(View.GONE);
                }
                if (linearLayout != null) {
                    linearLayout.addView(baseViewHolder.getRoot());
                }
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
            }
            Intrinsics.checkNotNull(linearLayout);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.bringToFront();
        }
        else {
            Intrinsics.checkNotNull(shimmerLayout);
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like showSkeletonRows but adds at most one header placeholder and tolerates null for
     * either layout in both branches. Rows per screen are measured with the application context,
     * while the views are inflated with the widget's own context.
     */
    public static void showSkeletonHeader(final MCDashboardWidget mcDashboardWidget, final boolean show, final ShimmerLayout shimmerLayout, final LinearLayout linearLayout) {
        if (show) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            final IxriLix instance = IxriLix.instance;
            final IxriLix ixriLix = AppContainer.getInstance();
            final Context applicationContext = AppContainer.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            final int calculateRowsPerScreen = ixriLix.calculateRowsPerScreen(applicationContext);
            int n;
            // A single placeholder header at most
            if ((n = calculateRowsPerScreen) >= 1) {
                n = 1;
            }
            for (int i = 0; i < n; ++i) {
                if (linearLayout != null) {
                    linearLayout.addView(LayoutInflater.from(mcDashboardWidget.getContext()).inflate(R.layout.skeleton_header_layout, null));
                }
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (shimmerLayout != null) {
                shimmerLayout.startShimmerAnimation();
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            if (linearLayout != null) {
                linearLayout.bringToFront();
            }
        }
        else {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the title and all three content groups. showEmptyState uses this as its first step
     * before revealing the "go to" view.
     */
    public final void hideAllSections() {
        this.getMBinding().titleView.setVisibility(View.GONE);
        this.getMBinding().layoutSecondary.setVisibility(View.GONE);
        this.getMBinding().groupFooter.setVisibility(View.GONE);
        this.getMBinding().layoutMain.setVisibility(View.GONE);
    }

    public final void showGoToButton() {
        // 8 is View.GONE, so setLoading takes its non-loading branch and removes the skeletons
        // before the title is shown.
        this.setLoading(8);
        this.getMBinding().titleView.setVisibility(View.VISIBLE);
        this.getMBinding().secondaryText.setVisibility(View.GONE);
    }

    public final void updateDashboard() {
        // The hour and minute strings are parsed separately, so a formatting change in either one
        // makes parseInt throw NumberFormatException here.
        final int parseInt = Integer.parseInt(CommonUtils.getCurrentMinute());
        // Current time as minutes since midnight
        final int currentMinutes = Integer.parseInt(CommonUtils.getCurrentHour()) * 60 + parseInt;
        // Doses not yet handled, or active scheduled doses whose time has already passed
        final ArrayList pendingList = new ArrayList();
        // A dose is pending if its status is 0, active or not, or if it is active, has status 2,
        // and its parsed time is before now. For example, at 14:30 (870) an active status-2 dose
        // at 08:00 (480) is pending, while one at 14:30 exactly is counted as upcoming instead. An
        // unparseable time (-1) is never pending when the status is 2.
        for (final Object next : this.drugList) {
            final MCDrugInfoData drugInfo = (MCDrugInfoData) next;
            if (drugInfo.getPillStatus() != 0) {
                if (drugInfo.isActive() != 1 || drugInfo.getPillStatus() != 2) {
                    continue;
                }
                final Object instance = CommonUtils.INSTANCE;
                final int minutesOfDay = CommonUtils.toMinutesOfDay(drugInfo.getTimeSchdule());
                if (minutesOfDay == -1 || minutesOfDay >= currentMinutes) {
                    continue;
                }
            }
            pendingList.add(next);
        }
        final ArrayList takenList = new ArrayList();
        // Every status-1 dose counts as taken, whether it is active or not.
        for (final Object next : this.drugList) {
            if (((MCDrugInfoData) next).getPillStatus() == 1) {
                takenList.add(next);
            }
        }
        final ArrayList activeList = new ArrayList();
        for (final Object next : this.drugList) {
            if (((MCDrugInfoData) next).isActive() == 1) {
                activeList.add(next);
            }
        }
        kotlin.jvm.internal.TypeIntrinsics.asMutableList(activeList);
        // drugList is replaced by a new list of active items only, so inactive doses drop out of
        // every later step and later call. The sorts below then act on this copy and leave the
        // caller's list unchanged.
        this.drugList = activeList;
        // Active scheduled doses still to come today
        final ArrayList upcomingList = new ArrayList();
        final int size = activeList.size();
        int index = 0;
        // A dose is upcoming only if it is active, has status 2, and its time parses to a minute
        // at or after now. This is the complement of the timed branch of the pending test.
        while (index < size) {
            final Object next = activeList.get(index);
            index++;
            final MCDrugInfoData drugInfo = (MCDrugInfoData) next;
            if (drugInfo.getPillStatus() == 2) {
                final Object instance = CommonUtils.INSTANCE;
                final int minutesOfDay = CommonUtils.toMinutesOfDay(drugInfo.getTimeSchdule());
                if (minutesOfDay != -1 && minutesOfDay >= currentMinutes) {
                    upcomingList.add(next);
                }
            }
        }
        this.pendingCount = pendingList.size();
        this.takenCount = takenList.size();
        this.upcomingCount = upcomingList.size();
        // If all three counts are zero, the ring is not drawn and the empty "go to" state is shown
        // instead.
        if (this.pendingCount == 0.0f && this.takenCount == 0.0f && this.upcomingCount == 0.0f) {
            this.showEmptyState();
            return;
        }
        // The ring maximum is the rounded total of the three counts. For example, taken 2, pending
        // 1 and upcoming 3 give a maximum of 6.
        this.getMBinding().progressView.setMax(MathKt.roundToInt(this.takenCount + this.pendingCount + this.upcomingCount));
        final ArrayList list = new ArrayList();
        this.getMBinding().layoutSecondary.setVisibility(View.VISIBLE);
        final ScreenBinding mBinding = this.getMBinding();
        final String valueOf = String.valueOf((int)this.takenCount);
        final NextDoseDashboardBinding it = (NextDoseDashboardBinding)mBinding;
        it.titleText = valueOf;
        synchronized (it) {
            it.dirtyFlags |= 0x10L;
        }
        it.notifyPropertyChanged(137);
        it.m();
        this.getMBinding().applySubtitle(String.valueOf((int)this.pendingCount));
        this.getMBinding().applyTitle(String.valueOf((int)this.upcomingCount));
        // Segment values and colours are appended in pairs and zero counts are skipped, so each
        // value keeps its own colour. For example, taken 2, pending 0 and upcoming 3 give values
        // [2, 3] with colours green and bg_components.
        final ArrayList list2 = new ArrayList();
        final float taken = this.takenCount;
        if (taken != 0.0f) {
            list.add(Float.valueOf(taken));
            list2.add(Integer.valueOf(this.getContext().getColor(R.color.circular_progress_green)));
        }
        final float pending = this.pendingCount;
        if (pending != 0.0f) {
            list.add(Float.valueOf(pending));
            list2.add(Integer.valueOf(this.getContext().getColor(R.color.circular_progress_red)));
        }
        final float upcoming = this.upcomingCount;
        if (upcoming != 0.0f) {
            list.add(Float.valueOf(upcoming));
            list2.add(Integer.valueOf(this.getContext().getColor(R.color.bg_components)));
        }
        // The view's animation and accumulated state are reset before new segments are installed,
        // so values from an earlier call do not carry over.
        final CircularProgressView progressView = this.getMBinding().progressView;
        progressView.animationRunning = false;
        progressView.entitiesSum = 0.0f;
        progressView.animatedValue = 0.0f;
        final int valueCount = list.size();
        int valueIndex = 0;
        while (valueIndex < valueCount) {
            final Object value = list.get(valueIndex);
            valueIndex++;
            final float floatValue = ((Number) value).floatValue();
            // Throws a RuntimeException as soon as the running sum of segments passes
            // progressView.maxValue. No partial entities are installed when this happens.
            if ((progressView.entitiesSum += floatValue) > progressView.maxValue) {
                final String message = String.format("Progress entities sum (%s) is greater than max value (%s)",
                        Arrays.copyOf(new Object[]{Float.valueOf(progressView.entitiesSum), Integer.valueOf(progressView.maxValue)}, 2));
                throw new RuntimeException(message);
            }
        }
        progressView.hasEntities = true;
        progressView.entities = new ArrayList<>(list);
        progressView.paints = new ArrayList<>();
        final int entityCount = progressView.entities.size();
        for (int i = 0; i < entityCount; i++) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, and STROKE style draws each segment as an arc
            // outline. The colour falls back to 0 only if the colour list were shorter than the
            // value list, which the paired appends above do not allow.
            final Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            int color;
            if (i < list2.size()) {
                color = ((Number) list2.get(i)).intValue();
            } else {
                color = 0;
            }
            paint.setColor(color);
            progressView.paints.add(paint);
        }
        // The existing progress value is re-applied without animation so the view recomputes its
        // drawing with the new segments.
        progressView.updateProgress(progressView.progress, false);
        progressView.invalidate();
        // When nothing is pending or upcoming, the secondary breakdown gives way to the main
        // layout. Otherwise a "doses taken today" caption and the header group are shown.
        if (this.upcomingCount == 0.0f && this.pendingCount == 0.0f) {
            this.getMBinding().layoutSecondary.setVisibility(View.GONE);
            this.getMBinding().layoutMain.setVisibility(View.VISIBLE);
        }
        else {
            this.getMBinding().captionView.setText((CharSequence)this.getContext().getResources().getString(R.string.doses_taken_today));
            this.getMBinding().groupHeader.setVisibility(View.VISIBLE);
        }
        // The clock is read again here, so the next-dose search uses the time at this point rather
        // than the time read at the start.
        final int parseInt2 = Integer.parseInt(CommonUtils.getCurrentMinute());
        final int currentMinutes2 = Integer.parseInt(CommonUtils.getCurrentHour()) * 60 + parseInt2;
        final List t0 = this.drugList;
        if (t0.size() > 1) {
            // Collections.sort is stable, so the second sort sets the main order and this first
            // sort only decides ties within it. Lists of 0 or 1 items are left unsorted.
            Collections.sort(t0, new WidgetOrderComparator(23));
        }
        final List t2 = this.drugList;
        if (t2.size() > 1) {
            Collections.sort(t2, new WidgetOrderComparator(24));
        }
        // First active scheduled dose that is still to come
        MCDrugInfoData mcDrugInfoData = null;
        try {
            // Scans the sorted list for the first active status-2 dose whose time is at or after
            // now. If none matches, the thrown NoSuchElementException is caught below and
            // mcDrugInfoData stays null.
            final Iterator iterator = this.drugList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                final Object next = iterator.next();
                final MCDrugInfoData candidate = (MCDrugInfoData) next;
                if (candidate.isActive() == 1 && candidate.getPillStatus() == 2) {
                    final Object instance = CommonUtils.INSTANCE;
                    final int minutesOfDay = CommonUtils.toMinutesOfDay(candidate.getTimeSchdule());
                    if (minutesOfDay != -1 && minutesOfDay >= currentMinutes2) {
                        mcDrugInfoData = candidate;
                        break;
                    }
                }
            }
        } catch (final NoSuchElementException ex) {
            // no upcoming dose left today
        }
        this.nextDose = mcDrugInfoData;
        // The footer shows the next dose's name and its scheduled time converted to standard form.
        // With no upcoming dose, the footer is hidden.
        if (mcDrugInfoData != null) {
            this.getMBinding().groupFooter.setVisibility(View.VISIBLE);
            this.getMBinding().statusView.setText((CharSequence)mcDrugInfoData.getDrugName());
            final TextView timeView = this.getMBinding().primaryText;
            final Object instance = CommonUtils.INSTANCE;
            timeView.setText((CharSequence)CommonUtils.toStandardTime(mcDrugInfoData.getTimeSchdule()));
        }
        else {
            this.getMBinding().groupFooter.setVisibility(View.GONE);
        }
    }

    /**
     * The title view is reused as a "go to medicine chest" prompt, with the secondary text shown
     * beneath it.
     */
    public final void showEmptyState() {
        this.hideAllSections();
        this.getMBinding().titleView.setVisibility(View.VISIBLE);
        this.getMBinding().secondaryText.setVisibility(View.VISIBLE);
        this.getMBinding().titleView.setText((CharSequence)this.getContext().getString(R.string.go_to_medicine_chest));
    }

    /**
     * Loading is ended first, whatever the outcome. The dashboard is drawn only when the response,
     * its data, its status and a status code of 200 are all present and the list is non-null and
     * non-empty. Every other case, including a null response, falls through to the empty state.
     */
    public final void bindResponse(final MedicineChestListResponse medicineChestListResponse, final List list) {
        this.showGoToButton();
        final Integer none = null;
        if ((medicineChestListResponse != null ? medicineChestListResponse.getData() : null) != null && medicineChestListResponse.getStatus2() != null) {
            final Status status2 = medicineChestListResponse.getStatus2();
            if ((status2 != null ? status2.getCode() : none) != null) {
                final Status status = medicineChestListResponse.getStatus2();
                if (status != null) {
                    final Integer code = status.getCode();
                    if (code != null && code.intValue() == 200 && list != null && !list.isEmpty()) {
                        this.setVisibility(View.VISIBLE);
                        this.drugList = list;
                        this.updateDashboard();
                        return;
                    }
                }
            }
        }
        this.showEmptyState();
    }

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    /**
     * Throws if read before setMBinding. The constructor sets the binding before any other use, so
     * this only guards access from outside.
     */
    public final ScreenBinding getMBinding() {
        final ScreenBinding mBinding = this.mBinding;
        if (mBinding != null) {
            return mBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Takes a View visibility constant: 0 (VISIBLE) disables the bound controls and shows both
     * skeletons, and any other value re-enables the controls and stops both shimmers.
     */
    public final void setLoading(final int visibility) {
        if (visibility == 0) {
            this.getMBinding().applyEnabled(Boolean.FALSE);
            showSkeletonRows(this, true, this.getMBinding().controller.shimmerLayout, this.getMBinding().controller.contentLayout);
            showSkeletonHeader(this, true, this.getMBinding().headerBinder.headerShimmer.shimmerLayout, this.getMBinding().headerBinder.headerShimmer.contentLayout);
        }
        else {
            this.getMBinding().applyEnabled(Boolean.TRUE);
            showSkeletonRows(this, false, this.getMBinding().controller.shimmerLayout, this.getMBinding().controller.contentLayout);
            showSkeletonHeader(this, false, this.getMBinding().headerBinder.headerShimmer.shimmerLayout, this.getMBinding().headerBinder.headerShimmer.contentLayout);
        }
    }

    public final void setGoToClickListener(final View.OnClickListener obj) {
        Intrinsics.checkNotNullParameter(obj, "onClickListener");
        this.goToClickListener = obj;
    }

    public final void setMBinding(final ScreenBinding screenBinding) {
        Intrinsics.checkNotNullParameter(screenBinding, "<set-?>");
        this.mBinding = screenBinding;
    }
}

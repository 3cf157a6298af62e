/*
 * Shows a strip of month labels: the selected month, the two months before it and the two after
 * it. It also enables or dims the previous and next arrows. startCalendar is created lazily,
 * pinned to midnight on the first day of today's month, and marks how far back data reaches.
 * getDayCount measures the days from that start to now, capped at maxDays. loadPreviousData moves
 * the start back three months and reports the new date range through onLoadPreviousMonthListener.
 * The two counters are static, so every GraphMonthView shares them.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import garteto.CommonUtils;
import garteto.GraphMonthViewBinding;
import garteto.MonthArrowClickListener;
import garteto.ResponseStatusUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.text.StringsKt;
import garteto.ViewDataBinding;

public final class GraphMonthView extends ConstraintLayout {
    /**
     * Static and shared across instances; loadPreviousData only moves the start back while this is
     * below maxDays, and also uses it as the end offset of the reported range.
     */
    public static int loadedDays = 0;
    /**
     * Upper bound on the value getDayCount returns, whatever the distance back to startCalendar.
     */
    public static int maxDays = 366;
    public GraphMonthViewBinding binding;
    public Calendar startCalendar;
    public Function1 monthArrowClickListener;
    public Function2 onLoadPreviousMonthListener;

    public GraphMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.graph_month_view, this, true);
        setMBinding((GraphMonthViewBinding) binding);
        // Called for its side effect: it creates startCalendar, which updateArrowStates (reached
        // through updateMonthLabels) reads directly and would otherwise throw on.
        getStartCalendar();
        updateMonthLabels(ResponseStatusUtils.getCurrentCalendar());
        // The strip starts on the current month, and there is no later month to move to.
        setEnabledNextMonth(false);
        // Both arrows share one listener type; the second argument tells the next-month button (0)
        // apart from the previous-month button (1).
        getMBinding().nextMonthButton.setOnClickListener(new MonthArrowClickListener(this, 0));
        getMBinding().previousMonthButton.setOnClickListener(new MonthArrowClickListener(this, 1));
    }

    public static void setMonthLabel(final IxriLixTextView label, String MonthName) {
        // Every space becomes an apostrophe plus a space, so an "MMM yy" value gets an apostrophe
        // between the month abbreviation and the two-digit year.
        MonthName = StringsKt.replace(MonthName, " ", "' ", false);
        label.setText(MonthName);
    }

    public final GraphMonthViewBinding getMBinding() {
        GraphMonthViewBinding py = binding;
        if (py != null) return py;
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final Function1 getMonthArrowClickListener() {
        Function1 oy = monthArrowClickListener;
        if (oy != null) return oy;
        Intrinsics.throwUninitializedPropertyAccessException("monthArrowClickListener");
        throw null;
    }

    public final Function2 getOnLoadPreviousMonthListener() {
        Function2 su = onLoadPreviousMonthListener;
        if (su != null) return su;
        Intrinsics.throwUninitializedPropertyAccessException("onLoadPreviousMonthListener");
        throw null;
    }

    /**
     * On first use this builds today's date truncated to the start of its month. Later calls
     * return the same mutable instance, so callers that add to it move the shared start.
     */
    public final Calendar getStartCalendar() {
        Calendar calendar = startCalendar;
        if (calendar == null) {
            calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
            startCalendar = calendar;
            calendar.setTime(CommonUtils.getTodayDate());
            calendar = startCalendar;
            if (calendar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startCalendar");
                throw null;
            }
            // Field 5 is Calendar.DAY_OF_MONTH, so the start snaps to the first of the month.
            calendar.set(5, 1);
            calendar = startCalendar;
            if (calendar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startCalendar");
                throw null;
            }
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, giving midnight;
            // field 16 is DST_OFFSET.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            calendar.set(16, 0);
        }


        calendar = startCalendar;
        if (calendar != null) return calendar;

        Intrinsics.throwUninitializedPropertyAccessException("startCalendar");
        throw null;
    }

    /**
     * Updates the arrows first, while the argument still holds the selected month. The labels then
     * walk the same Calendar by -1, -1, +3 and +1 months, so the caller's instance ends two months
     * after the month it passed in.
     */
    public final void updateMonthLabels(final Calendar calendar) {
        updateArrowStates(calendar);
        final SimpleDateFormat simpleDateFormat;

        /* format to MMM yy */
        simpleDateFormat = new SimpleDateFormat("MMM yy");

        /* show month and year (selected month) */
        ThemeTextView themeTextView = getMBinding().tvCurrentMonth;
        Intrinsics.checkNotNullExpressionValue(themeTextView, "tvCurrentMonth");
        String format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        setMonthLabel(themeTextView, format);

        /* previous month */
        calendar.add(Calendar.MONTH, -1);
        IxriLixTextView ixriLixTextView = getMBinding().tvLastMonth;
        Intrinsics.checkNotNullExpressionValue(ixriLixTextView, "tvLastMonth");
        format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        setMonthLabel(ixriLixTextView, format);

        /* previous 2 month*/
        calendar.add(Calendar.MONTH, -1);
        ixriLixTextView = getMBinding().tvLastMonth2;
        Intrinsics.checkNotNullExpressionValue(ixriLixTextView, "tvLastMonth2");
        format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        setMonthLabel(ixriLixTextView, format);

        /* next month */
        calendar.add(Calendar.MONTH, 3);
        ixriLixTextView = getMBinding().tvNextMonth;
        Intrinsics.checkNotNullExpressionValue(ixriLixTextView, "tvNextMonth");
        format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        setMonthLabel(ixriLixTextView, format);

        /* next to next month */
        calendar.add(Calendar.MONTH, 1);
        ixriLixTextView = getMBinding().tvNextMonth2;
        Intrinsics.checkNotNullExpressionValue(ixriLixTextView, "tvNextMonth2");
        format = simpleDateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        setMonthLabel(ixriLixTextView, format);
    }

    /**
     * Counts whole days from startCalendar to now, plus one to include the start day. For example,
     * now at noon on the 10th with the start on the 1st gives 9.5 days, which truncates to 9, so
     * 10 is returned. Results of 366 or more come back as 366.
     */
    public final int getDayCount() {
        long getCurrentCalender = ResponseStatusUtils.getCurrentCalendar().getTimeInMillis() - getStartCalendar().getTimeInMillis();
        int days = (int) TimeUnit.MILLISECONDS.toDays(getCurrentCalender) + 1;
        if (days >= maxDays) {
            days = maxDays;
        }
        // toDays truncates toward zero, so 0 only appears when now lies one up to just under two
        // days before startCalendar. Then loadPreviousData moves the start back and this method
        // runs again through it.
        if (days == 0) {
            days = loadPreviousData();
        }
        return days;
    }


    /**
     * Both arrows are reset to enabled and full opacity first. Each is then dimmed and disabled
     * independently: next when the given month equals the current month, previous when it equals
     * startCalendar's month, so both can end up disabled.
     */
    public final void updateArrowStates(Calendar calendar) {
        setEnabledNextMonth(true);
        setEnabledPreviousMonth(true);
        getMBinding().previousMonthArrow.setAlpha(1.0f);
        getMBinding().nextMonthArrow.setAlpha(1.0f);

        Calendar currentCalendar = ResponseStatusUtils.getCurrentCalendar();
        if (calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
            getMBinding().nextMonthArrow.setAlpha(0.5f);
            setEnabledNextMonth(false);
        }
        // Reads the field directly rather than through getStartCalendar, so it throws if
        // startCalendar was never initialised.
        Calendar calendar2 = startCalendar;
        if (calendar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startCalendar");
            throw null;
        }
        if (calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            getMBinding().previousMonthArrow.setAlpha(0.5f);
            setEnabledPreviousMonth(false);
        }
    }

    /**
     * Moves the start back three months, but only while loadedDays is below maxDays. When a
     * listener is set, it sends the range from the new start day to loadedDays days before today.
     * For example, a new day count of 100 gives a from-date of today minus 99 days. It returns the
     * day count measured from the moved start.
     */
    public final int loadPreviousData() {
        if (loadedDays < maxDays) {
            getStartCalendar().add(Calendar.MONTH, -3);
            // Re-pins the start to the first of the month after the three-month shift.
            getStartCalendar().set(Calendar.DAY_OF_MONTH, 1);
            // Checks the field itself because getOnLoadPreviousMonthListener throws when no
            // listener was set.
            if (onLoadPreviousMonthListener != null) {
                Calendar currentCalendar2 = ResponseStatusUtils.getCurrentCalendar();
                currentCalendar2.add(Calendar.DAY_OF_MONTH, -getDayCount() + 1);
                Calendar currentCalendar3 = ResponseStatusUtils.getCurrentCalendar();
                currentCalendar3.add(Calendar.DAY_OF_MONTH, -loadedDays);
                getOnLoadPreviousMonthListener().invoke(currentCalendar2, currentCalendar3);
            }
        }
        return getDayCount();
    }

    public final void setEnabledNextMonth(final boolean enabled) {
        // Only the arrow view's enabled flag changes; the click listeners sit on the separate
        // month button views.
        getMBinding().nextMonthArrow.setEnabled(enabled);
    }

    public final void setEnabledPreviousMonth(final boolean enabled) {
        getMBinding().previousMonthArrow.setEnabled(enabled);
    }

    public final void setMBinding(final GraphMonthViewBinding graphMonthViewBinding) {
        // Null is rejected, so getMBinding's uninitialised check only fires before the constructor
        // assigns the binding.
        Intrinsics.checkNotNullParameter(graphMonthViewBinding, "<set-?>");
        this.binding = graphMonthViewBinding;
    }

    public final void setMonthArrowClickListener(final Function1 oy) {
        Intrinsics.checkNotNullParameter(oy, "<set-?>");
        this.monthArrowClickListener = oy;
    }

    public final void setOnLoadPreviousMonthListener(final Function2 su) {
        Intrinsics.checkNotNullParameter(su, "<set-?>");
        this.onLoadPreviousMonthListener = su;
    }
}

/*
 * Shows one scheduled dose on a calendar card: its time, whether the drug is inactive, and the
 * take, skip, reschedule and manage options. setDrugInfoDetails pushes the data into the binding
 * and sets the time text, then restyles the take and skip fields from the pill status. Four
 * DrugInfoClickListener handlers are built with the view; each click setter attaches one of them
 * to its field and stores the caller's callback in a field on this view.
 */
package com.ixrilix.modules.medicinechest.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import garteto.CalendarDrugInfoBinding;
import garteto.CalendarDrugInfoBindingImpl;
import garteto.ColorState;
import garteto.CommonUtils;
import garteto.DrugInfoClickListener;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import garteto.ViewDataBinding;

public final class MCCalendarDrugInfo extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    public CalendarDrugInfoBinding binding;
    public Function1 scheduleListener;
    public Function2 takenListener;
    public MCDrugInfoData drugInfoData;

    /**
     * These handlers are built during field initialisation, before the constructor body runs, and
     * hold a reference to this view. Codes 3, 0, 1 and 2 go to the manage, take, reschedule and
     * skip fields respectively by their setters.
     */
    public final DrugInfoClickListener manageFieldHandler = new DrugInfoClickListener(this, 3);

    public Function1 skipListener;

    public final DrugInfoClickListener takenFieldHandler = new DrugInfoClickListener(this, 0);
    public View.OnClickListener manageClickListener;
    public final DrugInfoClickListener rescheduleFieldHandler = new DrugInfoClickListener(this, 1);

    public final DrugInfoClickListener skipFieldHandler = new DrugInfoClickListener(this, 2);

    public MCCalendarDrugInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.component_mc_calender_drug_info, this, true);
        setMBinding((CalendarDrugInfoBinding) binding);
        // Only the calendar section of the shared layout is shown; the active and schedule
        // sections stay hidden.
        getMBinding().activeInfoView.setVisibility(View.GONE);
        getMBinding().calendarInfoView.setVisibility(View.VISIBLE);
        getMBinding().scheduleInfoView.setVisibility(View.GONE);
    }

    public final CalendarDrugInfoBinding getMBinding() {
        CalendarDrugInfoBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Throws until setScheduleListener or setRescheduleClickListener has stored a callback.
     */
    public final Function1 getScheduleListener() {
        Function1 listener = this.scheduleListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleListener");
        throw null;
    }

    /**
     * Throws until setTakenListener or setTakenClickListener has stored a callback.
     */
    public final Function2 getTakenListener() {
        Function2 listener = this.takenListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("takenListener");
        throw null;
    }

    /**
     * Fills the card from the data and can be called again on the same view. The binding is marked
     * dirty under its own lock and notified, then the time text and option fields are rebuilt from
     * the new values.
     */
    public final void setDrugInfoDetails(MCDrugInfoData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.drugInfoData = data;
        CalendarDrugInfoBindingImpl calendarDrugInfoBindingImpl = (CalendarDrugInfoBindingImpl) getMBinding();
        calendarDrugInfoBindingImpl.mData = data;
        synchronized (calendarDrugInfoBindingImpl) {
            calendarDrugInfoBindingImpl.mDirtyFlags |= 1L;
        }
        calendarDrugInfoBindingImpl.notifyPropertyChanged(17);
        calendarDrugInfoBindingImpl.m();
        TextView textView = this.getMBinding().timeView;
        MCDrugInfoData data1 = this.drugInfoData;
        if (data1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
            throw null;
        }
        String time;
        // Status 1 shows when the dose was taken. A non-empty taken time is converted and
        // upper-cased; otherwise the taken date is reformatted from yyyy-MM-dd to MM/dd/yyyy, and
        // a null result becomes an empty string.
        if (data1.getPillStatus() == 1) {
            MCDrugInfoData data2 = this.drugInfoData;
            if (data2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                throw null;
            }
            String timeTaken = data2.getTimeTaken();
            if (timeTaken != null && timeTaken.length() != 0) {
                /* convert the taken time to standard time */
                Object commonUtils = CommonUtils.INSTANCE;
                MCDrugInfoData data3 = this.drugInfoData;
                if (data3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                    throw null;
                }
                time = CommonUtils.toStandardTime(data3.getTimeTaken()).toUpperCase(Locale.getDefault());
            } else {
                MCDrugInfoData data3 = this.drugInfoData;
                if (data3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                    throw null;
                }
                time = CommonUtils.reformatDate(data3.getDateTaken(), "yyyy-MM-dd", "MM/dd/yyyy");
                if (time == null) {
                    time = "";
                }
            }
        } else {
            MCDrugInfoData data2 = this.drugInfoData;
            if (data2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
                throw null;
            }
            // Any other status shows the scheduled time; when that is null the text view is given
            // null.
            String timeSchedule = data2.getTimeSchdule();
            if (timeSchedule != null) {
                time = CommonUtils.toStandardTime(timeSchedule).toUpperCase(Locale.getDefault());
            } else {
                time = null;
            }
        }
        textView.setText(time);
        MCDrugInfoData data4 = this.drugInfoData;
        if (data4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
            throw null;
        } else if (data4.isActive() == 2) {
            this.getMBinding().drugInfoView.setAlpha(0.2f);
        } else {
            this.getMBinding().drugInfoView.setAlpha(1.0f);
        }
        /* Initialize the skip and take option fields */
        MCOptionField field = this.getMBinding().skipField;
        ColorState themeColor = ColorState.themeColor;
        field.setIconState(themeColor, R.drawable.ic_skip_enable);
        this.getMBinding().takeField.setIconState(themeColor, R.drawable.ic_taken_enable);
        this.getMBinding().timeLabelView.setText(this.getContext().getResources().getString(R.string.scheduled_for));
        MCOptionField field2 = this.getMBinding().skipField;
        String string = this.getResources().getString(R.string.skip);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        field2.setTitle(string);
        MCOptionField field3 = this.getMBinding().takeField;
        String string2 = this.getResources().getString(R.string.take);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        field3.setTitle(string2);
        MCDrugInfoData drugInfoData = this.drugInfoData;
        if (drugInfoData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mcDrugInfoData");
            throw null;
        }
        // Status 1 disables take and shows the taken title and icon, 0 disables skip and shows the
        // skipped title and icon, and 2 enables both. Any other value leaves both enabled flags as
        // the previous call set them.
        switch (drugInfoData.getPillStatus()) {
            case 1:
                MCOptionField field4 = this.getMBinding().takeField;
                String string5 = this.getResources().getString(R.string.taken);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                field4.setTitle(string5);
                this.getMBinding().skipField.setEnabled(true);
                this.getMBinding().takeField.setEnabled(false);
                this.getMBinding().takeField.setIconState(ColorState.defaultColor, R.drawable.ic_taken_active);
                this.getMBinding().timeLabelView.setText(this.getContext().getResources().getString(R.string.taken_at));
                break;
            case 2:
                this.getMBinding().skipField.setEnabled(true);
                this.getMBinding().takeField.setEnabled(true);
                break;
            case 0:
                MCOptionField field5 = this.getMBinding().skipField;
                String string6 = this.getResources().getString(R.string.skipped);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                field5.setTitle(string6);
                this.getMBinding().takeField.setEnabled(true);
                this.getMBinding().skipField.setEnabled(false);
                this.getMBinding().skipField.setIconState(ColorState.defaultColor, R.drawable.ic_skip_active);
                break;
        }
        // Requests a redraw after the alpha, icon and text changes.
        this.invalidate();
    }

    public final void setMBinding(CalendarDrugInfoBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * The field gets the prebuilt manage handler rather than the listener itself; the listener is
     * only stored for later use.
     */
    public final void setManageClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MCOptionField headerField = this.getMBinding().manageField;
        headerField.setOnFieldClickListener(this.manageFieldHandler);
        this.manageClickListener = listener;
    }

    /**
     * Attaches the reschedule handler and stores the callback through setScheduleListener, so
     * getScheduleListener stops throwing.
     */
    public final void setRescheduleClickListener(Function1 function2) {
        Intrinsics.checkNotNullParameter(function2, "listener");
        MCOptionField field = this.getMBinding().rescheduleField;
        field.setOnFieldClickListener(this.rescheduleFieldHandler);
        this.setScheduleListener(function2);
    }

    public final void setScheduleListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.scheduleListener = listener;
    }

    /**
     * Unlike the other callbacks, the skip callback has no getter and is stored straight into its
     * field.
     */
    public final void setSkipClickListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MCOptionField field = this.getMBinding().skipField;
        field.setOnFieldClickListener(this.skipFieldHandler);
        this.skipListener = listener;
    }

    /**
     * Attaches the take handler and stores the two-argument callback through setTakenListener.
     */
    public final void setTakenClickListener(Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "listener");
        MCOptionField field = this.getMBinding().takeField;
        field.setOnFieldClickListener(this.takenFieldHandler);
        this.setTakenListener(function2);
    }

    public final void setTakenListener(Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.takenListener = function2;
    }
}

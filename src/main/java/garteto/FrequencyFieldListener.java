/*
 * Kotlin function callback bound to one MCFrequencyField, with mode choosing its job. Mode 0 takes
 * the chosen how-often option text and resets the field to a common layout. It then reveals the
 * controls for the option whose resource string the text equals, and forwards the text to the
 * how-often listener. Any other mode takes a per-day count as text, shows it, stores it as an
 * integer and rebuilds the default reminder items when their list is visible. In compact mode it
 * also forwards the text to the per-day listener. Both modes return Unit.
 */
package garteto;

import android.view.View;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyFieldListener implements Function1 {
    /**
     * 0 selects the how-often handler; every other value selects the per-day count handler.
     */
    public final int mode;
    public final MCFrequencyField frequencyField;

    public FrequencyFieldListener(MCFrequencyField mCFrequencyField, int i) {
        this.mode = i;
        this.frequencyField = mCFrequencyField;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MCFrequencyField mCFrequencyField = this.frequencyField;
        // The argument is cast to String in both modes, so any other type throws
        // ClassCastException here.
        String str = (String) obj;
        switch (i) {
            case 0: {
                int defaultIndex = MCFrequencyField.DEFAULT_INDEX;
                // Throws if the selection text is null, before any view is touched.
                Intrinsics.checkNotNullParameter(str, "result");
                // Resetting first gives every option the same starting point: per-day row visible,
                // and the cycle, birth-control and specific-day controls hidden.
                mCFrequencyField.resetFields();
                mCFrequencyField.show();
                mCFrequencyField.getMBinding().howOftenItem.setValueText(str);
                mCFrequencyField.getMBinding().cycleLayout.setVisibility(View.GONE);
                mCFrequencyField.getMBinding().birthControlLayout.setVisibility(View.GONE);
                mCFrequencyField.getMBinding().specificDayField.setVisibility(View.GONE);
                mCFrequencyField.getMBinding().perDayItem.setVisibility(View.VISIBLE);
                // Options are matched by exact equality with strings loaded from resources at call
                // time, so text that differs in any character matches none of them and leaves only
                // the reset layout.
                if (!str.equals(mCFrequencyField.getContext().getResources().getString(R.string.as_needed_item))) {
                    if (!str.equals(mCFrequencyField.getContext().getResources().getString(R.string.every_day_item))) {
                        if (!str.equals(mCFrequencyField.getContext().getResources().getString(R.string.specific_days_item))) {
                            if (!str.equals(mCFrequencyField.getContext().getResources().getString(R.string.cycle_item))) {
                                // Birth control replaces the per-day row with its own layout and
                                // fixes the count at 1.
                                if (str.equals(mCFrequencyField.getContext().getResources().getString(R.string.birth_control_item))) {
                                    mCFrequencyField.getMBinding().perDayItem.setVisibility(View.GONE);
                                    mCFrequencyField.getMBinding().birthControlLayout.setVisibility(View.VISIBLE);
                                    mCFrequencyField.setPerDayCount(1, true);
                                }
                            } else {
                                // Cycle only reveals its layout and leaves the per-day row and
                                // count as the reset left them.
                                mCFrequencyField.getMBinding().cycleLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mCFrequencyField.getMBinding().specificDayField.setVisibility(View.VISIBLE);
                            // Clear every weekday selection.
                            MCSpecificDayField specificDayField = mCFrequencyField.getMBinding().specificDayField;
                            DayToggleBinding includeSun = specificDayField.getMBinding().includeSun;
                            // Each toggle binding is checked for null before use, so a missing
                            // toggle throws rather than being skipped.
                            Intrinsics.checkNotNullExpressionValue(includeSun, "includeSun");
                            Boolean unchecked = Boolean.FALSE;
                            includeSun.setChecked(unchecked);
                            DayToggleBinding includeMon = specificDayField.getMBinding().includeMon;
                            Intrinsics.checkNotNullExpressionValue(includeMon, "includeMon");
                            includeMon.setChecked(unchecked);
                            DayToggleBinding includeTue = specificDayField.getMBinding().includeTue;
                            Intrinsics.checkNotNullExpressionValue(includeTue, "includeTue");
                            includeTue.setChecked(unchecked);
                            DayToggleBinding includeWed = specificDayField.getMBinding().includeWed;
                            Intrinsics.checkNotNullExpressionValue(includeWed, "includeWed");
                            includeWed.setChecked(unchecked);
                            DayToggleBinding includeThu = specificDayField.getMBinding().includeThu;
                            Intrinsics.checkNotNullExpressionValue(includeThu, "includeThu");
                            includeThu.setChecked(unchecked);
                            DayToggleBinding includeFri = specificDayField.getMBinding().includeFri;
                            Intrinsics.checkNotNullExpressionValue(includeFri, "includeFri");
                            includeFri.setChecked(unchecked);
                            DayToggleBinding includeSat = specificDayField.getMBinding().includeSat;
                            Intrinsics.checkNotNullExpressionValue(includeSat, "includeSat");
                            includeSat.setChecked(unchecked);
                        }
                    } else {
                        // Every day resets the count to 0 and shows the default prompt in the
                        // per-day row until a count is picked.
                        mCFrequencyField.setPerDayCount(0, true);
                        MCFieldItem item = mCFrequencyField.getMBinding().perDayItem;
                        String string = mCFrequencyField.getContext().getResources().getString(R.string.default_select);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        item.setValueText(string);
                    }
                } else {
                    // As needed hides the per-day row and the reminder times and clears the items;
                    // it is the only option that passes false to setPerDayCount.
                    mCFrequencyField.getMBinding().perDayItem.setVisibility(View.GONE);
                    mCFrequencyField.getMBinding().reminderTimesLayout.setVisibility(View.GONE);
                    mCFrequencyField.clearItems();
                    mCFrequencyField.setPerDayCount(0, false);
                }
                // The listener is called after the layout change for every text, including text
                // that matched no option.
                if (mCFrequencyField.getOnHowOftenClickListener() != null) {
                    mCFrequencyField.getOnHowOftenClickListener().invoke(str);
                }
                return unit;
            }
            default: {
                int defaultIndex = MCFrequencyField.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(str, "it");
                // The raw text is shown before it is parsed.
                mCFrequencyField.getMBinding().perDayItem.setValueText(str);
                // Integer.parseInt throws NumberFormatException for text that is not a plain
                // integer, after the row text has already been set.
                mCFrequencyField.perDayCount = Integer.parseInt(str);
                // Default reminder items are rebuilt only while their list is on screen.
                if (mCFrequencyField.getMBinding().reminderTimesList.getVisibility() == View.VISIBLE) {
                    mCFrequencyField.buildDefaultItems();
                }
                // Passes the count just parsed; for example, text "3" gives setPerDayCount(3,
                // true).
                mCFrequencyField.setPerDayCount(mCFrequencyField.perDayCount, true);
                // The per-day listener hears about the change only in compact mode.
                if (mCFrequencyField.compactMode && mCFrequencyField.getOnPerDayCountCallBackListener() != null) {
                    mCFrequencyField.getOnPerDayCountCallBackListener().invoke(str);
                }
                return unit;
            }
        }
    }
}

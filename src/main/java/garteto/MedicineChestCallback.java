/*
 * One callback class serves six medicine chest handlers, selected by caseId in invoke. Cases 0 and
 * 1 and the default branch take server responses and act only when the status code is 200. Case 0
 * pushes the first returned drug back into the fragment. Case 1 reloads the data. The default
 * branch repaints the calendar's taken and missed day markers. Case 2 parses a refill count, case
 * 3 starts a view model coroutine for a drug, and case 4 forces a refresh. Cases 0 and 1 set the
 * static isFirstLoad flag on MedicineChestViewModel. invoke always returns UnitValue.INSTANCE.
 */
package garteto;

import android.graphics.drawable.Drawable;

import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount;
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse;
import com.ixrilix.modules.medicinechest.model.response.MonthSummaryData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class MedicineChestCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Values 0 to 4 pick a named case; any other value falls through to the calendar summary
     * branch.
     */
    public final int caseId;
    public final MedicineChestFragment fragment;

    public MedicineChestCallback(MedicineChestFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null when the response carries no data, and null is then what updateDrugAfterEdit
        // receives.
        MCDrugInfoData drugInfo = null;
        switch (this.caseId) {
            case 0:
                MedicineChestResponse response = (MedicineChestResponse) obj;
                // Each step guards a nullable getter. A null response, status or code, or any code
                // other than 200, leaves the fragment untouched.
                if ((response != null ? response.getStatus2() : null) != null) {
                    Status status = response.getStatus2();
                    if ((status != null ? status.getCode() : null) != null) {
                        Status checkedStatus = response.getStatus2();
                        if (checkedStatus != null) {
                            Integer code = checkedStatus.getCode();
                            if (code != null && code.intValue() == 200) {
                                Collection<MCDrugInfoData> data = response.getData();
                                if (data != null && !data.isEmpty()) {
                                    List<MCDrugInfoData> drugs = response.getData();
                                    if (drugs != null) {
                                        // Only the first drug of the list is used.
                                        drugInfo = (MCDrugInfoData) ListUtils.first(drugs);
                                    }
                                }
                                // Called for every 200 response, including an empty data list.
                                this.fragment.updateDrugAfterEdit(drugInfo);
                                boolean firstLoad = MedicineChestViewModel.isFirstLoad;
                                // The shared static flag is set to true after a successful edit
                                // refresh.
                                MedicineChestViewModel.isFirstLoad = true;
                            }
                        }
                    }
                }
                break;
            case 1:
                MedicineChestResponse refillResponse = (MedicineChestResponse) obj;
                if ((refillResponse != null ? refillResponse.getStatus2() : null) != null) {
                    Status refillStatus = refillResponse.getStatus2();
                    if ((refillStatus != null ? refillStatus.getCode() : null) != null) {
                        Status checkedRefillStatus = refillResponse.getStatus2();
                        if (checkedRefillStatus != null) {
                            Integer refillCode = checkedRefillStatus.getCode();
                            if (refillCode != null && refillCode.intValue() == 200) {
                                // A successful refill response triggers a full reload with true.
                                this.fragment.loadData(true);
                                boolean firstLoadAfterRefill = MedicineChestViewModel.isFirstLoad;
                                MedicineChestViewModel.isFirstLoad = true;
                            }
                        }
                    }
                }
                break;
            case 2:
                String str = (String) obj;
                NullChecks.checkParameter("it", str);
                // Non-numeric text makes parseDouble throw NumberFormatException. A count of zero
                // or below launches nothing; for example, "2.5" launches an update with 2.5 and
                // "0" does nothing.
                double parseDouble = Double.parseDouble(str);
                if (parseDouble > 0.0d) {
                    // The update runs in the fragment's lifecycle scope.
                    CoroutineLauncher.launch(AppContext.getLifecycleScope(this.fragment), null, null, new SuspendStateMachine(this.fragment, new MCUpdateRefillCount(parseDouble), null, 9), 3);
                }
                break;
            case 3:
                MCDrugInfoData selectedDrug = (MCDrugInfoData) obj;
                NullChecks.checkParameter("data", selectedDrug);
                MedicineChestViewModel viewModel = this.fragment.getViewModel();
                Integer userDrugId = selectedDrug.getUserDrugId();
                // A missing user drug id becomes an empty string rather than null.
                String valueOf = userDrugId != null ? String.valueOf(userDrugId.intValue()) : null;
                if (valueOf == null) {
                    valueOf = "";
                }
                // Throws NullPointerException if the fragment returned no view model, before the
                // coroutine is launched.
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelScope.viewModelScope(viewModel), null, null, new CoroutineTaskContinuation(viewModel, valueOf, null, 6), 3);
                break;
            case 4:
                // Any non-null Boolean, true or false, triggers the refresh; only null is ignored.
                if (((Boolean) obj) != null) {
                    // Set before loadData so the reload sees the refresh flag.
                    MedicineChestViewModel.isFirstRefresh = true;
                    this.fragment.loadData(true);
                    break;
                }
                break;
            default:
                // Marks every taken (green) or missed (red) day of the month summary on the calendar.
                CalendarSummaryResponse calendarSummaryResponse = (CalendarSummaryResponse) obj;
                if ((calendarSummaryResponse != null ? calendarSummaryResponse.getData() : null) != null && calendarSummaryResponse.getStatus2() != null) {
                    Status summaryStatus = calendarSummaryResponse.getStatus2();
                    if ((summaryStatus != null ? summaryStatus.getCode() : null) != null) {
                        Status checkedSummaryStatus = calendarSummaryResponse.getStatus2();
                        if (checkedSummaryStatus != null) {
                            Integer summaryCode = checkedSummaryStatus.getCode();
                            if (summaryCode != null && summaryCode.intValue() == 200) {
                                Collection<MonthSummaryData> summaries = calendarSummaryResponse.getData();
                                // Data was already checked non-null above; this re-reads it from
                                // the response.
                                NullChecks.checkNotNull(summaries);
                                // An empty summary list returns without touching the calendar, so
                                // any old markers remain.
                                if (!summaries.isEmpty()) {
                                    CollapsibleCalendar collapsibleCalendar = this.fragment.getBinding().calendar;
                                    CalendarDayProvider calendarEvents = collapsibleCalendar.dayProvider;
                                    NullChecks.checkNotNull(calendarEvents);
                                    // Old markers are cleared and the calendar reloaded before the
                                    // new month's markers are added.
                                    calendarEvents.events.clear();
                                    collapsibleCalendar.reload();
                                    Iterable<MonthSummaryData> iterable = calendarSummaryResponse.getData();
                                    NullChecks.checkNotNull(iterable);
                                    int index = 0;
                                    for (MonthSummaryData monthSummaryData : iterable) {
                                        int nextIndex = index + 1;
                                        // index only serves this overflow guard. It would turn
                                        // negative after more than Integer.MAX_VALUE entries.
                                        if (index < 0) {
                                            ResponseStatusHelper.throwIndexOverflow();
                                            throw null;
                                        }
                                        Date parse;
                                        try {
                                            // dateTaken must read as a two-digit day, an
                                            // abbreviated English month name, and a
                                            // two-digit year. A ParseException is rethrown
                                            // unchecked and stops the loop, keeping the markers
                                            // already added.
                                            parse = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH).parse(monthSummaryData.getDateTaken());
                                        } catch (ParseException e) {
                                            throw sneakyThrow(e);
                                        }
                                        // Uses the default time zone and locale to split the
                                        // parsed date into fields.
                                        Calendar calendar = new GregorianCalendar();
                                        if (parse != null) {
                                            calendar.setTime(parse);
                                            Integer status = monthSummaryData.getStatus();
                                            // Status 1 adds a green marker and status 0 a red one.
                                            // Any other or null status adds nothing for that day.
                                            if (status != null && status.intValue() == 1) {
                                                CollapsibleCalendar takenCalendar = this.fragment.getBinding().calendar;
                                                // Calendar field 1 is YEAR, 2 is MONTH and 5 is
                                                // DAY_OF_MONTH. MONTH is zero-based, so March is 2.
                                                int year = calendar.get(1);
                                                int month = calendar.get(2);
                                                int day = calendar.get(5);
                                                Drawable drawable = this.fragment.requireContext().getDrawable(R.drawable.circle_green_stroke_background);
                                                NullChecks.checkExpression("getDrawable(...)", drawable);
                                                CalendarDayProvider takenEvents = takenCalendar.dayProvider;
                                                NullChecks.checkNotNull(takenEvents);
                                                CalendarDayMarker takenEvent = new CalendarDayMarker(year, month, day, drawable);
                                                takenEvents.events.add(takenEvent);
                                                // The calendar reloads after each added marker, not
                                                // once at the end.
                                                takenCalendar.reload();
                                            } else {
                                                Integer missedStatus = monthSummaryData.getStatus();
                                                if (missedStatus != null && missedStatus.intValue() == 0) {
                                                    CollapsibleCalendar missedCalendar = this.fragment.getBinding().calendar;
                                                    int missedYear = calendar.get(1);
                                                    int missedMonth = calendar.get(2);
                                                    int missedDay = calendar.get(5);
                                                    Drawable missedDrawable = this.fragment.requireContext().getDrawable(R.drawable.circle_red_stroke_background);
                                                    NullChecks.checkExpression("getDrawable(...)", missedDrawable);
                                                    CalendarDayProvider missedEvents = missedCalendar.dayProvider;
                                                    NullChecks.checkNotNull(missedEvents);
                                                    CalendarDayMarker missedEvent = new CalendarDayMarker(missedYear, missedMonth, missedDay, missedDrawable);
                                                    missedEvents.events.add(missedEvent);
                                                    missedCalendar.reload();
                                                }
                                            }
                                        }
                                        index = nextIndex;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Runs off the UI thread to turn a graph detail response into a per-day calendar for each drug,
 * then hands the result to MCGraphActivity. doInBackground picks a GraphUiAction mode from the
 * start date and applies one shared show flag to every drug. It then rebuilds each drug's calendar
 * with one entry per day between the activity's start and end calendars. Finally it either
 * installs the list as the activity's first list or merges it into the existing one. onPostExecute
 * uses the Boolean result to decide whether the recycler views still need setting up.
 */
package garteto;

import android.os.AsyncTask;
import android.text.format.DateFormat;

import com.ixrilix.modules.medicinechest.model.MCGraphDateWiseInfo;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import com.ixrilix.modules.medicinechest.model.response.GraphDetailData;
import com.ixrilix.modules.medicinechest.model.response.GraphDetailResponse;
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GraphLoadTask extends AsyncTask<UnitResult, UnitResult, Boolean> {

    public final MCGraphActivity activity;

    public final GraphDetailResponse response;

    public GraphLoadTask(GraphDetailResponse graphDetailResponse, MCGraphActivity mCGraphActivity) {
        this.response = graphDetailResponse;
        this.activity = mCGraphActivity;
    }

    /**
     * Returns FALSE when no adapter was attached, meaning the list was installed fresh. Returns
     * TRUE when it was merged into the current list.
     */
    @Override
    public final Boolean doInBackground(UnitResult[] params) {
        Boolean isBeforeToday;
        NullSafety.checkParameter("params", params);
        final GraphDetailData data = this.response.getData();
        if (data != null) {
            final String startDate = data.getStartDate();
            if (startDate != null) {
                // Today is formatted and reparsed with the same dd-MMM-yy pattern, so the time of
                // day is dropped and the comparison is by date only.
                Date parsedStartDate = CommonUtils.parseDateWithPattern(startDate, "dd-MMM-yy");
                Date today = CommonUtils.parseDateWithPattern(CommonUtils.formatDayMonthYear(Calendar.getInstance()), "dd-MMM-yy");
                if (parsedStartDate != null) {
                    isBeforeToday = Boolean.valueOf(parsedStartDate.before(today));
                } else {
                    isBeforeToday = null;
                }
                // Mode 1 is posted only for a parsable start date strictly before today. A missing
                // response, missing date or unparsable date all fall to mode 0.
                // adjustStartCalendar runs here, before lastStartCalendar is read for the day
                // count below.
                if (isBeforeToday != null && isBeforeToday.booleanValue()) {
                    int i = MCGraphActivity.DEFAULT_INDEX;
                    this.activity.runOnUiThread(new GraphUiAction(this.activity, 1));
                    this.activity.adjustStartCalendar(startDate);
                } else {
                    int i2 = MCGraphActivity.DEFAULT_INDEX;
                    this.activity.runOnUiThread(new GraphUiAction(this.activity, 0));
                }
            } else {
                int i3 = MCGraphActivity.DEFAULT_INDEX;
                this.activity.runOnUiThread(new GraphUiAction(this.activity, 0));
            }
        } else {
            int i5 = MCGraphActivity.DEFAULT_INDEX;
            this.activity.runOnUiThread(new GraphUiAction(this.activity, 0));
        }
        // Null data or a null drug list becomes an empty list. The loops then do nothing, and an
        // empty list still reaches the activity.
        GraphDetailData currentData = this.response.getData();
        List<MCGraphDrugInfo> drugInfoList = currentData != null ? currentData.getDrugInfoList() : null;
        if (drugInfoList == null) {
            drugInfoList = new ArrayList<>();
        }
        // Drugs are shown by default unless an existing list already has a hidden drug
        boolean z = true;
        // An attached adapter is what marks an earlier load. Without one, the current activity
        // list is not consulted.
        if (((GraphActivityBinding) this.activity.getBinding()).recyclerView.getAdapter() != null) {
            List currentList = this.activity.drugInfoList;
            if (currentList == null || !currentList.isEmpty()) {
                Iterator it = currentList.iterator();
                while (it.hasNext()) {
                    if (!((MCGraphDrugInfo) it.next()).getShowDrug()) {
                        z = false;
                        break;
                    }
                }
            }
        }
        // Every drug in the new list receives the same single flag.
        Iterator<MCGraphDrugInfo> it2 = drugInfoList.iterator();
        while (it2.hasNext()) {
            it2.next().setShowDrug(z);
        }
        // Both lastEndCalendar and lastStartCalendar must be set before this task runs. Otherwise
        // throwUninitialized is raised.
        MCGraphActivity mCGraphActivity5 = this.activity;
        Calendar calendar = mCGraphActivity5.lastEndCalendar;
        if (calendar == null) {
            NullSafety.throwUninitialized("lastEndCalendar");
            throw null;
        }
        long timeInMillis = calendar.getTimeInMillis();
        Calendar calendar2 = mCGraphActivity5.lastStartCalendar;
        if (calendar2 == null) {
            NullSafety.throwUninitialized("lastStartCalendar");
            throw null;
        }
        // The day count is inclusive. Ends two whole days apart give 2+1=3 entries. toDays
        // truncates, so a partial day does not add an entry.
        int days = ((int) TimeUnit.MILLISECONDS.toDays(timeInMillis - calendar2.getTimeInMillis())) + 1;
        int index = 0;
        for (MCGraphDrugInfo drugInfo : drugInfoList) {
            int nextIndex = index + 1;
            // index only turns negative after int overflow. In that case throwIndexOverflow is
            // called instead of building a calendar.
            if (index >= 0) {
                ArrayList<MCGraphDateWiseInfo> dateInfoList = new ArrayList<>();
                // Entries are built newest first: offset 0 is the end date, offset 1 the day
                // before, and so on.
                for (int dayOffset = 0; dayOffset < days; dayOffset++) {
                    Calendar calendar3 = Calendar.getInstance();
                    Calendar endCalendar = this.activity.lastEndCalendar;
                    if (endCalendar == null) {
                        NullSafety.throwUninitialized("lastEndCalendar");
                        throw null;
                    }
                    calendar3.setTime(endCalendar.getTime());
                    // Field 5 is Calendar.DATE, so each step moves back one calendar day.
                    calendar3.add(5, -dayOffset);
                    String string = DateFormat.format("yyyy-MM-dd", calendar3).toString();
                    List<MCGraphDateWiseInfo> mcGraphCalendar = drugInfo.getMcGraphCalendar();
                    MCGraphDateWiseInfo dateInfo = null;
                    // The outer loop only checks that some entry has this yyyy-MM-dd date. The
                    // inner loop then takes the first such entry from a fresh getMcGraphCalendar
                    // call.
                    if (mcGraphCalendar != null && !mcGraphCalendar.isEmpty()) {
                        for (MCGraphDateWiseInfo candidate : mcGraphCalendar) {
                            if (NullSafety.areEqual(candidate.getDate(), string)) {
                                Iterable<MCGraphDateWiseInfo> mcGraphCalendar2 = drugInfo.getMcGraphCalendar();
                                if (mcGraphCalendar2 != null) {
                                    for (MCGraphDateWiseInfo match : mcGraphCalendar2) {
                                        if (NullSafety.areEqual(match.getDate(), string)) {
                                            dateInfo = match;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // A day with no stored entry gets a new placeholder carrying only the date
                    // string and fixed constructor constants.
                    if (dateInfo == null) {
                        dateInfo = new MCGraphDateWiseInfo(string, 4, 1, null, null, null, 56, null);
                    }
                    dateInfoList.add(dateInfo);
                }
                // Replaces the drug's calendar, so each drug ends with exactly one entry per day
                // in the range, in descending date order.
                drugInfo.setMcGraphCalendar(dateInfoList);
                index = nextIndex;
            } else {
                ResponseStatusHelper.throwIndexOverflow();
                throw null;
            }
        }
        // On the first load the list becomes the activity's own list and its calendar is rebuilt.
        // Later loads go through mergeDrugList.
        if (((GraphActivityBinding) this.activity.getBinding()).recyclerView.getAdapter() == null) {
            this.activity.drugInfoList = drugInfoList;
            this.activity.rebuildDrugCalendar();
            return Boolean.FALSE;
        }
        this.activity.mergeDrugList(drugInfoList);
        return Boolean.TRUE;
    }

    /**
     * Runs on the UI thread. Only a FALSE result triggers setupRecyclerViews. Adapters are always
     * refreshed and the progress overlay always removed afterwards.
     */
    @Override
    public final void onPostExecute(Boolean bool) {
        if (NullSafety.areEqual(bool, Boolean.FALSE)) {
            MCGraphActivity mCGraphActivity = this.activity;
            int i = MCGraphActivity.DEFAULT_INDEX;
            mCGraphActivity.setupRecyclerViews();
        }
        MCGraphActivity mCGraphActivity2 = this.activity;
        int i2 = MCGraphActivity.DEFAULT_INDEX;
        mCGraphActivity2.refreshAllAdapters();
        this.activity.removeProgressOverlay();
    }
}

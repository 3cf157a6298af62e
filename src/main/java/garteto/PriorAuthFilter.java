/*
 * Picks which prior-authorization summaries to display from a data model: each entry is kept or
 * dropped by its status label and date rules, and each kept entry has the date string used for
 * sorting written into it. Entries are added by reference, so setSortingDates changes the caller's
 * objects as well. Statuses matching none of the seven labels are dropped, and a null model or
 * summary list yields an empty list.
 */
package garteto;

import com.ixrilix.modules.priorauth.models.PriorAuthDataModel;
import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel;

import java.util.ArrayList;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public abstract class PriorAuthFilter {

    public static ArrayList<PriorAuthSummaryInfoModel> filterForDisplay(PriorAuthDataModel paData) {
        ArrayList<PriorAuthSummaryInfoModel> filteredList = new ArrayList<>();
        // Cut-offs are computed once per call: -13 months for In Progress receipts and -4 months
        // for Denied and Expired dates.
        Date oneYearBack = CommonUtils.addMonthsToToday(-13);
        Date fourMonthsBack = CommonUtils.addMonthsToToday(-4);
        // Today is formatted as MM/dd/yyyy and parsed back below, giving the value that start
        // dates are compared with.
        String todayFormatted = CommonUtils.formatToday("MM/dd/yyyy");

        ArrayList<PriorAuthSummaryInfoModel> items = paData != null ? paData.getPaSummaryInfo() : null;
        if (items != null) {
            for (PriorAuthSummaryInfoModel priorAuth : items) {
                String status = priorAuth.getStatus();
                if (StringUtils2.equalsIgnoreCase(status, "Approved", true)) {
                    Date endDate = CommonUtils.parseUsDate(priorAuth.getSearchPAOverrideInfo() != null
                            ? priorAuth.getSearchPAOverrideInfo().getEndDate()
                            : null);
                    Date startDate = CommonUtils.parseUsDate(priorAuth.getSearchPAOverrideInfo() != null
                            ? priorAuth.getSearchPAOverrideInfo().getStartDate()
                            : null);
                    Date today = CommonUtils.parseUsDate(todayFormatted);

                    String overrideEndDate = priorAuth.getSearchPAOverrideInfo() != null
                            ? priorAuth.getSearchPAOverrideInfo().getEndDate()
                            : null;

                    // Without an override end date, an approval is shown once its start date is
                    // today or earlier.
                    if (overrideEndDate == null) {
                        if ((startDate != null && startDate.before(today)) || Intrinsics.areEqual(startDate, today)) {
                            priorAuth.setSortingDates(priorAuth.getPaStateSubStateDate());
                            filteredList.add(priorAuth);
                        }
                    } else {
                        // With an end date, the approval must also not end before it starts; e.g.
                        // a start in March and an end in February of the same year is dropped even
                        // if already started.
                        if (((endDate != null && startDate != null && endDate.after(startDate)) || Intrinsics.areEqual(endDate, startDate)) &&
                                ((startDate != null && startDate.before(today)) || Intrinsics.areEqual(startDate, today))) {
                            priorAuth.setSortingDates(priorAuth.getPaStateSubStateDate());
                            filteredList.add(priorAuth);
                        }
                    }
                } else if (StringUtils2.equalsIgnoreCase(status, "Denied", true)) {
                    // Kept only if the state date parses and lies after the four-month cut-off; a
                    // date equal to the cut-off is excluded because after is strict.
                    Date approvalDate = CommonUtils.parseUsDate(priorAuth.getPaStateSubStateDate());
                    if (approvalDate != null && approvalDate.after(fourMonthsBack)) {
                        priorAuth.setSortingDates(priorAuth.getPaStateSubStateDate());
                        filteredList.add(priorAuth);
                    }
                } else if (StringUtils2.equalsIgnoreCase(status, "In Progress", true)) {
                    // In Progress entries are dated by their original receipt date, which also
                    // becomes their sort key.
                    Date receiptDate = CommonUtils.parseUsDate(priorAuth.getOriginalReceiptDate());
                    if (receiptDate != null && receiptDate.after(oneYearBack)) {
                        priorAuth.setSortingDates(priorAuth.getOriginalReceiptDate());
                        filteredList.add(priorAuth);
                    }
                } else if (StringUtils2.equalsIgnoreCase(status, "Expired", true)) {
                    Date expiredDate = CommonUtils.parseUsDate(priorAuth.getSearchPAOverrideInfo() != null
                            ? priorAuth.getSearchPAOverrideInfo().getEndDate()
                            : null);
                    // Expired entries use the override end date both for the cut-off test and as
                    // the sort key.
                    if (expiredDate != null && expiredDate.after(fourMonthsBack)) {
                        priorAuth.setSortingDates(priorAuth.getSearchPAOverrideInfo() != null
                                ? priorAuth.getSearchPAOverrideInfo().getEndDate()
                                : null);
                        filteredList.add(priorAuth);
                    }
                } else if (StringUtils2.equalsIgnoreCase(status, "Upheld", true)) {
                    // Upheld, Overturned and Closed entries are always kept, with no date test.
                    priorAuth.setSortingDates(priorAuth.getPaStateSubStateDate());
                    filteredList.add(priorAuth);
                } else if (StringUtils2.equalsIgnoreCase(status, "Overturned", true)) {
                    priorAuth.setSortingDates(priorAuth.getPaStateSubStateDate());
                    filteredList.add(priorAuth);
                } else if (StringUtils2.equalsIgnoreCase(status, "Closed", true)) {
                    // Closed entries sort by the override end date, which is null when there is no
                    // override info.
                    priorAuth.setSortingDates(priorAuth.getSearchPAOverrideInfo() != null
                            ? priorAuth.getSearchPAOverrideInfo().getEndDate()
                            : null);
                    filteredList.add(priorAuth);
                }
            }
        }

        return filteredList;
    }
}

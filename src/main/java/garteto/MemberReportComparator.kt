package garteto

import com.ixrilix.modules.taxreports.models.MemberReport

/** Orders a member's report rows by fill date (yyyyMMdd), oldest first; rows without a date last. */
class MemberReportComparator : Comparator<MemberReport> {
    override fun compare(a: MemberReport, b: MemberReport): Int =
        compareValues(a.fillDate ?: "99999999", b.fillDate ?: "99999999")
}

/*
 * Orders drug price rows by a primary comparator and, only when that comparator reports a tie, by
 * one secondary key read from each row: distance from origin, plan cost or patient pay amount,
 * chosen by mode. Each key is reached through a chain of nullable getters, and any missing link
 * yields null, except in modes 0 and 11, where a missing distance becomes 999999.0. The secondary
 * comparator receives the two Double keys and its result is returned unchanged. Mode is fixed at
 * construction, and any value outside 0 to 14 falls to the default branch.
 */
package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.MemberCost;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.PricingInformation;

import java.util.Comparator;

/**
 * Compares drug price rows with {@code primary}; ties are broken by comparing distance,
 * plan cost or patient pay amount with {@code secondary}, depending on {@code mode}.
 */
public final class DrugPriceComparator2 implements Comparator
{
    /**
     * Decides the order first; a non-zero result is returned as is, so no secondary key can
     * override it.
     */
    public final Comparator primary;
    /**
     * Called only on a primary tie, with two Double keys; outside modes 0 and 11 a missing key
     * arrives as null, so its null handling decides where such rows sort.
     */
    public final Comparator secondary;
    /**
     * Selects the tie-break key: 0 and 11 use distance with a far default, 9 and 10 use distance
     * with null for missing, 1, 2, 4, 6 and 12 use plan cost, and 3, 5, 7, 8, 13, 14 and every
     * other value use patient pay amount.
     */
    public final int mode;

    /**
     * Stores the arguments without checks; a null primary throws NullPointerException on the first
     * compare, a null secondary only when a tie occurs.
     */
    public DrugPriceComparator2(Comparator primary, Comparator secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Each branch calls primary first and reads row data only on a tie, so an operand that is not
     * a DrugPriceRow throws ClassCastException only when primary returns 0; null operands pass the
     * casts and yield a missing key.
     */
    @Override public int compare(Object lhs, Object rhs) {
        // Since mode is final, one comparator instance applies the same tie-break key to every
        // pair it is given.
        switch(this.mode) {
            case 0: {
                // Rows without a distance are treated as very far away.
                Double rightDistance = 999999.0;
                int result = this.primary.compare(lhs, rhs);
                // Example: rows ranked equal by primary, the left without a geo location and the
                // right 2.5 from origin, reach secondary as (999999.0, 2.5); two rows without
                // distances reach it as (999999.0, 999999.0).
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    PharmacyLocateResult leftLocate;
                    GeoLocation leftGeo;
                    Double leftCheck;
                    // The && chain stops at the first null link, so a null row, locate result or
                    // geo location gives a null check value without throwing.
                    if(leftRow != null && (leftLocate = leftRow.getPharmacyLocateResult()) != null
                            && (leftGeo = leftLocate.getGeoLocation()) != null) {
                        leftCheck = leftGeo.getDistanceFromOrigin();
                    }
                    else {
                        leftCheck = null;
                    }
                    Double leftDistance;
                    // A missing left distance takes the far default; otherwise the distance is
                    // read a second time along the same getter path instead of reusing the checked
                    // value.
                    if(leftCheck == null) {
                        leftDistance = rightDistance;
                    }
                    else {
                        PharmacyLocateResult leftLocateAgain = leftRow.getPharmacyLocateResult();
                        if(leftLocateAgain != null) {
                            GeoLocation leftGeoAgain = leftLocateAgain.getGeoLocation();
                            if(leftGeoAgain != null) {
                                leftDistance = leftGeoAgain.getDistanceFromOrigin();
                            }
                            else {
                                leftDistance = null;
                            }
                        }
                        else {
                            leftDistance = null;
                        }
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    PharmacyLocateResult rightLocate;
                    GeoLocation rightGeo;
                    Double rightCheck;
                    // Same null-safe chain as the left side, used only to decide whether the right
                    // side has a distance at all.
                    if(rightRow != null && (rightLocate = rightRow.getPharmacyLocateResult()) != null
                            && (rightGeo = rightLocate.getGeoLocation()) != null) {
                        rightCheck = rightGeo.getDistanceFromOrigin();
                    }
                    else {
                        rightCheck = null;
                    }
                    // Only a found right distance replaces the default, so a missing one leaves
                    // 999999.0 in place.
                    if(rightCheck != null) {
                        PharmacyLocateResult rightLocateAgain = rightRow.getPharmacyLocateResult();
                        if(rightLocateAgain != null) {
                            GeoLocation rightGeoAgain = rightLocateAgain.getGeoLocation();
                            if(rightGeoAgain != null) {
                                rightDistance = rightGeoAgain.getDistanceFromOrigin();
                            }
                            else {
                                rightDistance = null;
                            }
                        }
                        else {
                            rightDistance = null;
                        }
                    }

                    // The secondary result is returned directly, so whether near or far rows come
                    // first depends entirely on that comparator.
                    result = this.secondary.compare(leftDistance, rightDistance);
                }

                return result;
            }
            // Plan cost tie-break: a null row or missing pricing information gives a null cost,
            // and no default is substituted.
            case 1: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    // Stays null unless the right row and its pricing information both exist.
                    Double rightCost = null;
                    PricingInformation leftPricing;
                    Double leftCost;
                    // Example: a left row with plan cost 12.0 and a right row without pricing
                    // information reach secondary as (12.0, null).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null) {
                        leftCost = leftPricing.getPlanCost();
                    }
                    else {
                        leftCost = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            rightCost = rightPricing.getPlanCost();
                        }
                    }

                    result = this.secondary.compare(leftCost, rightCost);
                }

                return result;
            }
            // Plan cost tie-break with the same null rules as mode 1.
            case 2: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightCost = null;
                    PricingInformation leftPricing;
                    Double leftCost;
                    // Example: both rows with plan cost 4.0 reach secondary as (4.0, 4.0); if it
                    // also returns 0, compare returns 0 and the rows are equal in this ordering.
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null) {
                        leftCost = leftPricing.getPlanCost();
                    }
                    else {
                        leftCost = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            rightCost = rightPricing.getPlanCost();
                        }
                    }

                    result = this.secondary.compare(leftCost, rightCost);
                }

                return result;
            }
            // Patient pay tie-break, reached through pricing information and then member cost; a
            // null at any of the three links gives null.
            case 3: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    // Example: a left member cost paying 10.0 and a right pricing information
                    // without member cost reach secondary as (10.0, null).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    // The right amount stays null unless the row, its pricing information and its
                    // member cost are all present.
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
            // Plan cost tie-break with the same null rules as mode 1.
            case 4: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightCost = null;
                    PricingInformation leftPricing;
                    Double leftCost;
                    // Example: a null left row and a right plan cost of 7.5 reach secondary as
                    // (null, 7.5).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null) {
                        leftCost = leftPricing.getPlanCost();
                    }
                    else {
                        leftCost = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            rightCost = rightPricing.getPlanCost();
                        }
                    }

                    result = this.secondary.compare(leftCost, rightCost);
                }

                return result;
            }
            // Patient pay tie-break with the same three-link null rules as mode 3.
            case 5: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    // Example: left pay 0.0 and right pay 5.0 reach secondary as (0.0, 5.0); a
                    // zero amount is a real value, not treated as missing.
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
            // Plan cost tie-break with the same null rules as mode 1.
            case 6: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightCost = null;
                    PricingInformation leftPricing;
                    Double leftCost;
                    // Example: two rows both lacking pricing information reach secondary as (null,
                    // null).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null) {
                        leftCost = leftPricing.getPlanCost();
                    }
                    else {
                        leftCost = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            rightCost = rightPricing.getPlanCost();
                        }
                    }

                    result = this.secondary.compare(leftCost, rightCost);
                }

                return result;
            }
            // Patient pay tie-break with the same three-link null rules as mode 3.
            case 7: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    // Example: left pricing information with a null member cost and a right row
                    // with a null pricing information reach secondary as (null, null).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
            // Patient pay tie-break with the same three-link null rules as mode 3.
            case 8: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    // Example: left pay 2.0 and right pay 2.0 reach secondary as (2.0, 2.0), so
                    // its result on equal amounts becomes the final result.
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
            // Distance tie-break without the far default: a null row, locate result or geo
            // location gives null, and each distance is read only once.
            case 9: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightDistance = null;
                    PharmacyLocateResult leftLocate;
                    GeoLocation leftGeo;
                    Double leftDistance;
                    // Example: a left row at 3.0 and a right row without a locate result reach
                    // secondary as (3.0, null), where mode 0 would pass (3.0, 999999.0).
                    if(leftRow != null && (leftLocate = leftRow.getPharmacyLocateResult()) != null
                            && (leftGeo = leftLocate.getGeoLocation()) != null) {
                        leftDistance = leftGeo.getDistanceFromOrigin();
                    }
                    else {
                        leftDistance = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PharmacyLocateResult rightLocate = rightRow.getPharmacyLocateResult();
                        if(rightLocate != null) {
                            GeoLocation rightGeo = rightLocate.getGeoLocation();
                            if(rightGeo != null) {
                                rightDistance = rightGeo.getDistanceFromOrigin();
                            }
                        }
                    }

                    result = this.secondary.compare(leftDistance, rightDistance);
                }

                return result;
            }
            // Distance tie-break with the same null rules as mode 9.
            case 10: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightDistance = null;
                    PharmacyLocateResult leftLocate;
                    GeoLocation leftGeo;
                    Double leftDistance;
                    // Example: a left row at 1.2 and a right row at 0.8 reach secondary as (1.2,
                    // 0.8).
                    if(leftRow != null && (leftLocate = leftRow.getPharmacyLocateResult()) != null
                            && (leftGeo = leftLocate.getGeoLocation()) != null) {
                        leftDistance = leftGeo.getDistanceFromOrigin();
                    }
                    else {
                        leftDistance = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PharmacyLocateResult rightLocate = rightRow.getPharmacyLocateResult();
                        if(rightLocate != null) {
                            GeoLocation rightGeo = rightLocate.getGeoLocation();
                            if(rightGeo != null) {
                                rightDistance = rightGeo.getDistanceFromOrigin();
                            }
                        }
                    }

                    result = this.secondary.compare(leftDistance, rightDistance);
                }

                return result;
            }
            // Distance tie-break with the same far default as mode 0, including the second read of
            // each found distance.
            case 11: {
                // Rows without a distance are treated as very far away.
                Double rightDistance = 999999.0;
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    PharmacyLocateResult leftLocate;
                    GeoLocation leftGeo;
                    Double leftCheck;
                    if(leftRow != null && (leftLocate = leftRow.getPharmacyLocateResult()) != null
                            && (leftGeo = leftLocate.getGeoLocation()) != null) {
                        leftCheck = leftGeo.getDistanceFromOrigin();
                    }
                    else {
                        leftCheck = null;
                    }
                    Double leftDistance;
                    if(leftCheck == null) {
                        // Example: a left row whose pharmacy locate result is null takes 999999.0
                        // here and sorts like a row 999999.0 from origin.
                        leftDistance = rightDistance;
                    }
                    else {
                        PharmacyLocateResult leftLocateAgain = leftRow.getPharmacyLocateResult();
                        if(leftLocateAgain != null) {
                            GeoLocation leftGeoAgain = leftLocateAgain.getGeoLocation();
                            if(leftGeoAgain != null) {
                                leftDistance = leftGeoAgain.getDistanceFromOrigin();
                            }
                            else {
                                leftDistance = null;
                            }
                        }
                        else {
                            leftDistance = null;
                        }
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    PharmacyLocateResult rightLocate;
                    GeoLocation rightGeo;
                    Double rightCheck;
                    if(rightRow != null && (rightLocate = rightRow.getPharmacyLocateResult()) != null
                            && (rightGeo = rightLocate.getGeoLocation()) != null) {
                        rightCheck = rightGeo.getDistanceFromOrigin();
                    }
                    else {
                        rightCheck = null;
                    }
                    // A right row with no distance keeps 999999.0, so two rows both lacking
                    // distances tie again in secondary.
                    if(rightCheck != null) {
                        PharmacyLocateResult rightLocateAgain = rightRow.getPharmacyLocateResult();
                        if(rightLocateAgain != null) {
                            GeoLocation rightGeoAgain = rightLocateAgain.getGeoLocation();
                            if(rightGeoAgain != null) {
                                rightDistance = rightGeoAgain.getDistanceFromOrigin();
                            }
                            else {
                                rightDistance = null;
                            }
                        }
                        else {
                            rightDistance = null;
                        }
                    }

                    // Both keys are numeric in every case where the getters return the same values
                    // on both reads.
                    result = this.secondary.compare(leftDistance, rightDistance);
                }

                return result;
            }
            // Plan cost tie-break with the same null rules as mode 1.
            case 12: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightCost = null;
                    PricingInformation leftPricing;
                    Double leftCost;
                    // Example: left plan cost 20.0 and right plan cost 15.0 reach secondary as
                    // (20.0, 15.0).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null) {
                        leftCost = leftPricing.getPlanCost();
                    }
                    else {
                        leftCost = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            rightCost = rightPricing.getPlanCost();
                        }
                    }

                    result = this.secondary.compare(leftCost, rightCost);
                }

                return result;
            }
            // Patient pay tie-break with the same three-link null rules as mode 3.
            case 13: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    // Example: a left row missing member cost and a right pay of 3.0 reach
                    // secondary as (null, 3.0).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
            // Patient pay tie-break with the same three-link null rules as mode 3.
            case 14: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    // Example: left pay 8.0 and a null right row reach secondary as (8.0, null).
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
            // Catches every mode not listed, negative values and values above 14 included, and
            // breaks ties by patient pay amount.
            default: {
                int result = this.primary.compare(lhs, rhs);
                if(result == 0) {
                    DrugPriceRow leftRow = (DrugPriceRow) lhs;
                    Double rightAmount = null;
                    PricingInformation leftPricing;
                    MemberCost leftMemberCost;
                    Double leftAmount;
                    if(leftRow != null && (leftPricing = leftRow.getPricingInformation()) != null
                            && (leftMemberCost = leftPricing.getMemberCost()) != null) {
                        leftAmount = leftMemberCost.getPatientPayAmount();
                    }
                    else {
                        leftAmount = null;
                    }
                    DrugPriceRow rightRow = (DrugPriceRow) rhs;
                    if(rightRow != null) {
                        PricingInformation rightPricing = rightRow.getPricingInformation();
                        if(rightPricing != null) {
                            MemberCost rightMemberCost = rightPricing.getMemberCost();
                            if(rightMemberCost != null) {
                                rightAmount = rightMemberCost.getPatientPayAmount();
                            }
                        }
                    }

                    // Example: with mode 99, left pay 6.0 and right pay 9.0 reach secondary as
                    // (6.0, 9.0).
                    result = this.secondary.compare(leftAmount, rightAmount);
                }

                return result;
            }
        }
    }
}

/*
 * Orders DrugPriceRow objects by pulling one Double key out of each row and passing the pair to a
 * delegate comparator given at construction. The integer sort mode picks the key: the pharmacy's
 * distance from origin, the member's patient pay amount, or the price per day from the pricing
 * information. Each key is read through a chain of getters that checks every link for null, so a
 * null row or any missing link gives a null key instead of an exception. Two modes differ: they
 * replace a missing pay amount with a large placeholder. The delegate alone decides direction and
 * how null keys are ordered.
 */
package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.MemberCost;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.PricingInformation;

import java.util.Comparator;

/**
 * Raw Comparator over Object, so any element type can be handed in. compare casts both arguments
 * to DrugPriceRow, and a non-null argument of another type throws ClassCastException before any
 * key is read. Both fields are final and set only by the constructor, so one instance sorts the
 * same way for its whole life.
 */
public final class DrugPriceComparator implements Comparator {
    /**
     * Chooses the key in compare. Modes 1, 3, 4 and 5 use price per day. Modes 2, 7, 9, 12, 13, 15
     * and 18 use patient pay amount. Modes 0 and 14 use patient pay amount with 999999.0 for a
     * missing amount. Modes 6, 8, 10, 11, 16, 17 and 19, and every value outside 0 to 19, use
     * distance from origin.
     */
    public final int sortMode;
    /**
     * Receives the two extracted Double keys, either of which may be null. Its result alone sets
     * the sign returned by compare, so it decides ascending or descending order and where keyless
     * rows land. If it rejects null, a row lacking the chosen key makes the comparison fail inside
     * this delegate.
     */
    public final Comparator comparator;

    /**
     * Stores both arguments without checks. A null comparator is not noticed here; it surfaces as
     * a NullPointerException on the first compare call, after the keys have been read.
     */
    public DrugPriceComparator(final Comparator comparator, final int sortMode) {
        this.sortMode = sortMode;
        this.comparator = comparator;
    }

    // Each mode compares rows by distance, patient pay amount or price per day.
    @Override
    public final int compare(final Object o, final Object o2) {
        // No case falls through: each one reads one key per argument and returns the delegate's
        // result directly. Several modes read the same key, so with the same delegate they sort
        // identically; modes 6 and 8, for instance, give the same order.
        switch (this.sortMode) {
            // Catches every sortMode without its own case, such as -1 or 20, and sorts by pharmacy
            // distance from origin.
            default: {
                // A null argument passes the cast and is treated as a row with no key. A non-null
                // object that is not a DrugPriceRow throws ClassCastException here.
                final DrugPriceRow drugPriceRow = (DrugPriceRow)o;
                // Never assigned, so it stays null and serves as the fallback for the second
                // argument below. Both sides therefore get null for a missing key.
                Double distanceFromOrigin = null;
                Double distanceFromOrigin2;
                // Walks from the row to its pharmacy locate result, then its geo location, then
                // the distance, stopping at the first null link. A row whose PharmacyLocateResult
                // has no GeoLocation, for example, gives a null key instead of throwing.
                if (drugPriceRow == null) {
                    distanceFromOrigin2 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult = drugPriceRow.getPharmacyLocateResult();
                    if (pharmacyLocateResult == null) {
                        distanceFromOrigin2 = null;
                    }
                    else {
                        // A present GeoLocation's distance is used exactly as the getter returns
                        // it; nothing here rounds, clamps or replaces it.
                        final GeoLocation geoLocation = pharmacyLocateResult.getGeoLocation();
                        if (geoLocation == null) {
                            distanceFromOrigin2 = null;
                        }
                        else {
                            distanceFromOrigin2 = geoLocation.getDistanceFromOrigin();
                        }
                    }
                }
                // The second argument is read on its own along the same path, so swapping the two
                // rows does not change how either key is found.
                final DrugPriceRow drugPriceRow2 = (DrugPriceRow)o2;
                Double distanceFromOrigin3;
                if (drugPriceRow2 == null) {
                    distanceFromOrigin3 = distanceFromOrigin;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult2 = drugPriceRow2.getPharmacyLocateResult();
                    if (pharmacyLocateResult2 == null) {
                        distanceFromOrigin3 = distanceFromOrigin;
                    }
                    else {
                        final GeoLocation geoLocation2 = pharmacyLocateResult2.getGeoLocation();
                        if (geoLocation2 == null) {
                            distanceFromOrigin3 = distanceFromOrigin;
                        }
                        else {
                            distanceFromOrigin3 = geoLocation2.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: distances 1.2 and 3.5 reach the delegate as (1.2, 3.5). A natural-order
                // delegate returns a negative value and puts the nearer pharmacy first; a
                // reversing delegate puts it last.
                return this.comparator.compare(distanceFromOrigin2, distanceFromOrigin3);
            }
            // Mode 19 reads the same distance key, with the same null handling, as the default
            // branch.
            case 19: {
                final DrugPriceRow drugPriceRow3 = (DrugPriceRow)o;
                Double distanceFromOrigin4 = null;
                Double distanceFromOrigin5;
                if (drugPriceRow3 == null) {
                    distanceFromOrigin5 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult3 = drugPriceRow3.getPharmacyLocateResult();
                    if (pharmacyLocateResult3 == null) {
                        distanceFromOrigin5 = null;
                    }
                    else {
                        final GeoLocation geoLocation3 = pharmacyLocateResult3.getGeoLocation();
                        if (geoLocation3 == null) {
                            distanceFromOrigin5 = null;
                        }
                        else {
                            distanceFromOrigin5 = geoLocation3.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow4 = (DrugPriceRow)o2;
                Double distanceFromOrigin6;
                // If the second row is null or lacks a PharmacyLocateResult or GeoLocation, it
                // gets the still-null distanceFromOrigin4, just as a missing first key would.
                if (drugPriceRow4 == null) {
                    distanceFromOrigin6 = distanceFromOrigin4;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult4 = drugPriceRow4.getPharmacyLocateResult();
                    if (pharmacyLocateResult4 == null) {
                        distanceFromOrigin6 = distanceFromOrigin4;
                    }
                    else {
                        final GeoLocation geoLocation4 = pharmacyLocateResult4.getGeoLocation();
                        if (geoLocation4 == null) {
                            distanceFromOrigin6 = distanceFromOrigin4;
                        }
                        else {
                            distanceFromOrigin6 = geoLocation4.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: the first row has no PharmacyLocateResult and the second is 2.0 away.
                // The delegate gets (null, 2.0) and decides where the keyless row goes.
                return this.comparator.compare(distanceFromOrigin5, distanceFromOrigin6);
            }
            // Mode 18 sorts by the member's patient pay amount, read three links deep: the row,
            // its pricing information, the member cost, then the amount.
            case 18: {
                final DrugPriceRow drugPriceRow5 = (DrugPriceRow)o;
                Double patientPayAmount = null;
                Double patientPayAmount2;
                if (drugPriceRow5 == null) {
                    patientPayAmount2 = null;
                }
                else {
                    // A row whose PricingInformation exists but whose MemberCost is null still
                    // gives a null key; only a complete chain produces a number.
                    final PricingInformation pricingInformation = drugPriceRow5.getPricingInformation();
                    if (pricingInformation == null) {
                        patientPayAmount2 = null;
                    }
                    else {
                        final MemberCost memberCost = pricingInformation.getMemberCost();
                        if (memberCost == null) {
                            patientPayAmount2 = null;
                        }
                        else {
                            patientPayAmount2 = memberCost.getPatientPayAmount();
                        }
                    }
                }
                // Same chain for the second row. Each missing link leaves patientPayAmount3 at the
                // null held in patientPayAmount.
                final DrugPriceRow drugPriceRow6 = (DrugPriceRow)o2;
                Double patientPayAmount3;
                if (drugPriceRow6 == null) {
                    patientPayAmount3 = patientPayAmount;
                }
                else {
                    final PricingInformation pricingInformation2 = drugPriceRow6.getPricingInformation();
                    if (pricingInformation2 == null) {
                        patientPayAmount3 = patientPayAmount;
                    }
                    else {
                        final MemberCost memberCost2 = pricingInformation2.getMemberCost();
                        if (memberCost2 == null) {
                            patientPayAmount3 = patientPayAmount;
                        }
                        else {
                            patientPayAmount3 = memberCost2.getPatientPayAmount();
                        }
                    }
                }
                // Example: pay amounts 10.0 and 4.5 reach the delegate as (10.0, 4.5). Under
                // natural order the result is positive, so the cheaper row sorts first.
                return this.comparator.compare(patientPayAmount2, patientPayAmount3);
            }
            // Mode 17 repeats the default branch's distance extraction unchanged.
            case 17: {
                final DrugPriceRow drugPriceRow7 = (DrugPriceRow)o;
                Double distanceFromOrigin7 = null;
                Double distanceFromOrigin8;
                if (drugPriceRow7 == null) {
                    distanceFromOrigin8 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult5 = drugPriceRow7.getPharmacyLocateResult();
                    if (pharmacyLocateResult5 == null) {
                        distanceFromOrigin8 = null;
                    }
                    else {
                        final GeoLocation geoLocation5 = pharmacyLocateResult5.getGeoLocation();
                        if (geoLocation5 == null) {
                            distanceFromOrigin8 = null;
                        }
                        else {
                            distanceFromOrigin8 = geoLocation5.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow8 = (DrugPriceRow)o2;
                Double distanceFromOrigin9;
                if (drugPriceRow8 == null) {
                    distanceFromOrigin9 = distanceFromOrigin7;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult6 = drugPriceRow8.getPharmacyLocateResult();
                    if (pharmacyLocateResult6 == null) {
                        distanceFromOrigin9 = distanceFromOrigin7;
                    }
                    else {
                        final GeoLocation geoLocation6 = pharmacyLocateResult6.getGeoLocation();
                        if (geoLocation6 == null) {
                            distanceFromOrigin9 = distanceFromOrigin7;
                        }
                        else {
                            distanceFromOrigin9 = geoLocation6.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: two null rows give (null, null), so the delegate alone decides whether
                // two keyless rows are equal.
                return this.comparator.compare(distanceFromOrigin8, distanceFromOrigin9);
            }
            // Mode 16 also sorts by distance. With the same delegate, its order matches modes 17
            // and 19.
            case 16: {
                final DrugPriceRow drugPriceRow9 = (DrugPriceRow)o;
                Double distanceFromOrigin10 = null;
                Double distanceFromOrigin11;
                if (drugPriceRow9 == null) {
                    distanceFromOrigin11 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult7 = drugPriceRow9.getPharmacyLocateResult();
                    if (pharmacyLocateResult7 == null) {
                        distanceFromOrigin11 = null;
                    }
                    else {
                        final GeoLocation geoLocation7 = pharmacyLocateResult7.getGeoLocation();
                        if (geoLocation7 == null) {
                            distanceFromOrigin11 = null;
                        }
                        else {
                            distanceFromOrigin11 = geoLocation7.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow10 = (DrugPriceRow)o2;
                Double distanceFromOrigin12;
                if (drugPriceRow10 == null) {
                    distanceFromOrigin12 = distanceFromOrigin10;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult8 = drugPriceRow10.getPharmacyLocateResult();
                    if (pharmacyLocateResult8 == null) {
                        distanceFromOrigin12 = distanceFromOrigin10;
                    }
                    else {
                        final GeoLocation geoLocation8 = pharmacyLocateResult8.getGeoLocation();
                        if (geoLocation8 == null) {
                            distanceFromOrigin12 = distanceFromOrigin10;
                        }
                        else {
                            distanceFromOrigin12 = geoLocation8.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: distances 0.8 and 0.8 give equal keys. The tie is left to the sorting
                // algorithm; stable sorts such as List.sort keep the input order.
                return this.comparator.compare(distanceFromOrigin11, distanceFromOrigin12);
            }
            // Mode 15 sorts by patient pay amount, read the same way as in modes 2, 7, 9, 12, 13
            // and 18.
            case 15: {
                final DrugPriceRow drugPriceRow11 = (DrugPriceRow)o;
                Double patientPayAmount4 = null;
                Double patientPayAmount5;
                if (drugPriceRow11 == null) {
                    patientPayAmount5 = null;
                }
                else {
                    final PricingInformation pricingInformation3 = drugPriceRow11.getPricingInformation();
                    if (pricingInformation3 == null) {
                        patientPayAmount5 = null;
                    }
                    else {
                        final MemberCost memberCost3 = pricingInformation3.getMemberCost();
                        if (memberCost3 == null) {
                            patientPayAmount5 = null;
                        }
                        else {
                            patientPayAmount5 = memberCost3.getPatientPayAmount();
                        }
                    }
                }
                // For the second row, the fallback patientPayAmount4 was never set, so a missing
                // link again gives null.
                final DrugPriceRow drugPriceRow12 = (DrugPriceRow)o2;
                Double patientPayAmount6;
                if (drugPriceRow12 == null) {
                    patientPayAmount6 = patientPayAmount4;
                }
                else {
                    final PricingInformation pricingInformation4 = drugPriceRow12.getPricingInformation();
                    if (pricingInformation4 == null) {
                        patientPayAmount6 = patientPayAmount4;
                    }
                    else {
                        final MemberCost memberCost4 = pricingInformation4.getMemberCost();
                        if (memberCost4 == null) {
                            patientPayAmount6 = patientPayAmount4;
                        }
                        else {
                            patientPayAmount6 = memberCost4.getPatientPayAmount();
                        }
                    }
                }
                // Example: 0.0 against 7.25 reaches the delegate as (0.0, 7.25). A zero amount is
                // an ordinary value and stays distinct from a missing one, which arrives as null.
                return this.comparator.compare(patientPayAmount5, patientPayAmount6);
            }
            // Mode 14 matches mode 0. It uses patient pay amount, but an amount missing on the
            // first read is replaced by 999999.0, so keyless rows compare as very large instead of
            // null.
            case 14: {
                final DrugPriceRow drugPriceRow13 = (DrugPriceRow)o;
                // Rows without a patient pay amount are compared as 999999.
                final Double n = 999999.0;
                // First read: a null row, a missing PricingInformation or a missing MemberCost
                // leaves null here, to be replaced just below.
                Double patientPayAmount7;
                if (drugPriceRow13 == null) {
                    patientPayAmount7 = null;
                }
                else {
                    final PricingInformation pricingInformation5 = drugPriceRow13.getPricingInformation();
                    if (pricingInformation5 == null) {
                        patientPayAmount7 = null;
                    }
                    else {
                        final MemberCost memberCost5 = pricingInformation5.getMemberCost();
                        if (memberCost5 == null) {
                            patientPayAmount7 = null;
                        }
                        else {
                            patientPayAmount7 = memberCost5.getPatientPayAmount();
                        }
                    }
                }
                // A missing amount becomes 999999.0. A present one is fetched again along the same
                // chain, and that second result is what gets compared; if the chain does not
                // resolve on the second read, null reaches the delegate.
                if (patientPayAmount7 == null) {
                    patientPayAmount7 = n;
                }
                else {
                    final PricingInformation pricingInformation6 = drugPriceRow13.getPricingInformation();
                    if (pricingInformation6 == null) {
                        patientPayAmount7 = null;
                    }
                    else {
                        final MemberCost memberCost6 = pricingInformation6.getMemberCost();
                        if (memberCost6 == null) {
                            patientPayAmount7 = null;
                        }
                        else {
                            patientPayAmount7 = memberCost6.getPatientPayAmount();
                        }
                    }
                }
                // The second row goes through the same two steps. Here a missing link on the first
                // read sets null directly rather than through a fallback variable.
                final DrugPriceRow drugPriceRow14 = (DrugPriceRow)o2;
                Double patientPayAmount8;
                if (drugPriceRow14 == null) {
                    patientPayAmount8 = null;
                }
                else {
                    final PricingInformation pricingInformation7 = drugPriceRow14.getPricingInformation();
                    if (pricingInformation7 == null) {
                        patientPayAmount8 = null;
                    }
                    else {
                        final MemberCost memberCost7 = pricingInformation7.getMemberCost();
                        if (memberCost7 == null) {
                            patientPayAmount8 = null;
                        }
                        else {
                            patientPayAmount8 = memberCost7.getPatientPayAmount();
                        }
                    }
                }
                // A null row in the second argument ends up as 999999.0 too, because the null from
                // the first read is replaced here.
                if (patientPayAmount8 == null) {
                    patientPayAmount8 = n;
                }
                else {
                    final PricingInformation pricingInformation8 = drugPriceRow14.getPricingInformation();
                    if (pricingInformation8 == null) {
                        patientPayAmount8 = null;
                    }
                    else {
                        final MemberCost memberCost8 = pricingInformation8.getMemberCost();
                        if (memberCost8 == null) {
                            patientPayAmount8 = null;
                        }
                        else {
                            patientPayAmount8 = memberCost8.getPatientPayAmount();
                        }
                    }
                }
                // Example: amounts 45.0 and missing reach the delegate as (45.0, 999999.0), so
                // under natural order the row with an amount sorts first. A real amount of exactly
                // 999999.0 ties with a missing one.
                return this.comparator.compare(patientPayAmount7, patientPayAmount8);
            }
            // Mode 13 uses the plain pay-amount key, with null for anything missing, like mode 18.
            case 13: {
                final DrugPriceRow drugPriceRow15 = (DrugPriceRow)o;
                Double patientPayAmount9 = null;
                Double patientPayAmount10;
                if (drugPriceRow15 == null) {
                    patientPayAmount10 = null;
                }
                else {
                    final PricingInformation pricingInformation9 = drugPriceRow15.getPricingInformation();
                    if (pricingInformation9 == null) {
                        patientPayAmount10 = null;
                    }
                    else {
                        final MemberCost memberCost9 = pricingInformation9.getMemberCost();
                        if (memberCost9 == null) {
                            patientPayAmount10 = null;
                        }
                        else {
                            patientPayAmount10 = memberCost9.getPatientPayAmount();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow16 = (DrugPriceRow)o2;
                Double patientPayAmount11;
                if (drugPriceRow16 == null) {
                    patientPayAmount11 = patientPayAmount9;
                }
                else {
                    final PricingInformation pricingInformation10 = drugPriceRow16.getPricingInformation();
                    if (pricingInformation10 == null) {
                        patientPayAmount11 = patientPayAmount9;
                    }
                    else {
                        final MemberCost memberCost10 = pricingInformation10.getMemberCost();
                        if (memberCost10 == null) {
                            patientPayAmount11 = patientPayAmount9;
                        }
                        else {
                            patientPayAmount11 = memberCost10.getPatientPayAmount();
                        }
                    }
                }
                // Example: a null row against 3.0 gives (null, 3.0). In mode 14 the same null row
                // would arrive as 999999.0.
                return this.comparator.compare(patientPayAmount10, patientPayAmount11);
            }
            // Mode 12 is another plain pay-amount mode; its extraction matches mode 13 step for
            // step.
            case 12: {
                final DrugPriceRow drugPriceRow17 = (DrugPriceRow)o;
                Double patientPayAmount12 = null;
                Double patientPayAmount13;
                if (drugPriceRow17 == null) {
                    patientPayAmount13 = null;
                }
                else {
                    final PricingInformation pricingInformation11 = drugPriceRow17.getPricingInformation();
                    if (pricingInformation11 == null) {
                        patientPayAmount13 = null;
                    }
                    else {
                        final MemberCost memberCost11 = pricingInformation11.getMemberCost();
                        if (memberCost11 == null) {
                            patientPayAmount13 = null;
                        }
                        else {
                            patientPayAmount13 = memberCost11.getPatientPayAmount();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow18 = (DrugPriceRow)o2;
                Double patientPayAmount14;
                if (drugPriceRow18 == null) {
                    patientPayAmount14 = patientPayAmount12;
                }
                else {
                    final PricingInformation pricingInformation12 = drugPriceRow18.getPricingInformation();
                    if (pricingInformation12 == null) {
                        patientPayAmount14 = patientPayAmount12;
                    }
                    else {
                        final MemberCost memberCost12 = pricingInformation12.getMemberCost();
                        if (memberCost12 == null) {
                            patientPayAmount14 = patientPayAmount12;
                        }
                        else {
                            patientPayAmount14 = memberCost12.getPatientPayAmount();
                        }
                    }
                }
                // Example: amounts 20.0 and 15.0 give (20.0, 15.0). A reversing delegate returns a
                // negative value here and places the more expensive row first.
                return this.comparator.compare(patientPayAmount13, patientPayAmount14);
            }
            // Mode 11 sorts by distance from origin, read as in the default branch.
            case 11: {
                final DrugPriceRow drugPriceRow19 = (DrugPriceRow)o;
                Double distanceFromOrigin13 = null;
                Double distanceFromOrigin14;
                if (drugPriceRow19 == null) {
                    distanceFromOrigin14 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult9 = drugPriceRow19.getPharmacyLocateResult();
                    if (pharmacyLocateResult9 == null) {
                        distanceFromOrigin14 = null;
                    }
                    else {
                        final GeoLocation geoLocation9 = pharmacyLocateResult9.getGeoLocation();
                        if (geoLocation9 == null) {
                            distanceFromOrigin14 = null;
                        }
                        else {
                            distanceFromOrigin14 = geoLocation9.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow20 = (DrugPriceRow)o2;
                Double distanceFromOrigin15;
                if (drugPriceRow20 == null) {
                    distanceFromOrigin15 = distanceFromOrigin13;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult10 = drugPriceRow20.getPharmacyLocateResult();
                    if (pharmacyLocateResult10 == null) {
                        distanceFromOrigin15 = distanceFromOrigin13;
                    }
                    else {
                        final GeoLocation geoLocation10 = pharmacyLocateResult10.getGeoLocation();
                        if (geoLocation10 == null) {
                            distanceFromOrigin15 = distanceFromOrigin13;
                        }
                        else {
                            distanceFromOrigin15 = geoLocation10.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: the first row lacks a GeoLocation and the second is 5.0 away, so the
                // delegate gets (null, 5.0).
                return this.comparator.compare(distanceFromOrigin14, distanceFromOrigin15);
            }
            // Mode 10 also sorts by distance. If the GeoLocation getter itself returns null, that
            // null is passed through, because the result is used as returned.
            case 10: {
                final DrugPriceRow drugPriceRow21 = (DrugPriceRow)o;
                Double distanceFromOrigin16 = null;
                Double distanceFromOrigin17;
                if (drugPriceRow21 == null) {
                    distanceFromOrigin17 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult11 = drugPriceRow21.getPharmacyLocateResult();
                    if (pharmacyLocateResult11 == null) {
                        distanceFromOrigin17 = null;
                    }
                    else {
                        final GeoLocation geoLocation11 = pharmacyLocateResult11.getGeoLocation();
                        if (geoLocation11 == null) {
                            distanceFromOrigin17 = null;
                        }
                        else {
                            distanceFromOrigin17 = geoLocation11.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow22 = (DrugPriceRow)o2;
                Double distanceFromOrigin18;
                if (drugPriceRow22 == null) {
                    distanceFromOrigin18 = distanceFromOrigin16;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult12 = drugPriceRow22.getPharmacyLocateResult();
                    if (pharmacyLocateResult12 == null) {
                        distanceFromOrigin18 = distanceFromOrigin16;
                    }
                    else {
                        final GeoLocation geoLocation12 = pharmacyLocateResult12.getGeoLocation();
                        if (geoLocation12 == null) {
                            distanceFromOrigin18 = distanceFromOrigin16;
                        }
                        else {
                            distanceFromOrigin18 = geoLocation12.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: 1.0 against 1.0 gives equal keys, so the delegate's zero leaves the two
                // rows' relative order to the sort.
                return this.comparator.compare(distanceFromOrigin17, distanceFromOrigin18);
            }
            // Mode 9 sorts by patient pay amount, with null for any missing link.
            case 9: {
                final DrugPriceRow drugPriceRow23 = (DrugPriceRow)o;
                Double patientPayAmount15 = null;
                Double patientPayAmount16;
                if (drugPriceRow23 == null) {
                    patientPayAmount16 = null;
                }
                else {
                    final PricingInformation pricingInformation13 = drugPriceRow23.getPricingInformation();
                    if (pricingInformation13 == null) {
                        patientPayAmount16 = null;
                    }
                    else {
                        final MemberCost memberCost13 = pricingInformation13.getMemberCost();
                        if (memberCost13 == null) {
                            patientPayAmount16 = null;
                        }
                        else {
                            patientPayAmount16 = memberCost13.getPatientPayAmount();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow24 = (DrugPriceRow)o2;
                Double patientPayAmount17;
                if (drugPriceRow24 == null) {
                    patientPayAmount17 = patientPayAmount15;
                }
                else {
                    final PricingInformation pricingInformation14 = drugPriceRow24.getPricingInformation();
                    if (pricingInformation14 == null) {
                        patientPayAmount17 = patientPayAmount15;
                    }
                    else {
                        final MemberCost memberCost14 = pricingInformation14.getMemberCost();
                        if (memberCost14 == null) {
                            patientPayAmount17 = patientPayAmount15;
                        }
                        else {
                            patientPayAmount17 = memberCost14.getPatientPayAmount();
                        }
                    }
                }
                // Example: the second row has PricingInformation but no MemberCost, so the
                // delegate gets the first amount against null.
                return this.comparator.compare(patientPayAmount16, patientPayAmount17);
            }
            // Mode 8 sorts by distance from origin through the same null-checked chain.
            case 8: {
                final DrugPriceRow drugPriceRow25 = (DrugPriceRow)o;
                Double distanceFromOrigin19 = null;
                Double distanceFromOrigin20;
                if (drugPriceRow25 == null) {
                    distanceFromOrigin20 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult13 = drugPriceRow25.getPharmacyLocateResult();
                    if (pharmacyLocateResult13 == null) {
                        distanceFromOrigin20 = null;
                    }
                    else {
                        final GeoLocation geoLocation13 = pharmacyLocateResult13.getGeoLocation();
                        if (geoLocation13 == null) {
                            distanceFromOrigin20 = null;
                        }
                        else {
                            distanceFromOrigin20 = geoLocation13.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow26 = (DrugPriceRow)o2;
                Double distanceFromOrigin21;
                if (drugPriceRow26 == null) {
                    distanceFromOrigin21 = distanceFromOrigin19;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult14 = drugPriceRow26.getPharmacyLocateResult();
                    if (pharmacyLocateResult14 == null) {
                        distanceFromOrigin21 = distanceFromOrigin19;
                    }
                    else {
                        final GeoLocation geoLocation14 = pharmacyLocateResult14.getGeoLocation();
                        if (geoLocation14 == null) {
                            distanceFromOrigin21 = distanceFromOrigin19;
                        }
                        else {
                            distanceFromOrigin21 = geoLocation14.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: (3.4, 0.6) reaches the delegate. Under natural order the result is
                // positive, so the second row, the nearer one, sorts first.
                return this.comparator.compare(distanceFromOrigin20, distanceFromOrigin21);
            }
            // Mode 7 sorts by patient pay amount through the three-link chain.
            case 7: {
                final DrugPriceRow drugPriceRow27 = (DrugPriceRow)o;
                Double patientPayAmount18 = null;
                Double patientPayAmount19;
                if (drugPriceRow27 == null) {
                    patientPayAmount19 = null;
                }
                else {
                    final PricingInformation pricingInformation15 = drugPriceRow27.getPricingInformation();
                    if (pricingInformation15 == null) {
                        patientPayAmount19 = null;
                    }
                    else {
                        final MemberCost memberCost15 = pricingInformation15.getMemberCost();
                        if (memberCost15 == null) {
                            patientPayAmount19 = null;
                        }
                        else {
                            patientPayAmount19 = memberCost15.getPatientPayAmount();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow28 = (DrugPriceRow)o2;
                Double patientPayAmount20;
                if (drugPriceRow28 == null) {
                    patientPayAmount20 = patientPayAmount18;
                }
                else {
                    final PricingInformation pricingInformation16 = drugPriceRow28.getPricingInformation();
                    if (pricingInformation16 == null) {
                        patientPayAmount20 = patientPayAmount18;
                    }
                    else {
                        final MemberCost memberCost16 = pricingInformation16.getMemberCost();
                        if (memberCost16 == null) {
                            patientPayAmount20 = patientPayAmount18;
                        }
                        else {
                            patientPayAmount20 = memberCost16.getPatientPayAmount();
                        }
                    }
                }
                // Example: (9.99, 9.99) ties, and a natural-order delegate returns zero.
                return this.comparator.compare(patientPayAmount19, patientPayAmount20);
            }
            // Mode 6 sorts by distance from origin.
            case 6: {
                final DrugPriceRow drugPriceRow29 = (DrugPriceRow)o;
                Double distanceFromOrigin22 = null;
                Double distanceFromOrigin23;
                if (drugPriceRow29 == null) {
                    distanceFromOrigin23 = null;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult15 = drugPriceRow29.getPharmacyLocateResult();
                    if (pharmacyLocateResult15 == null) {
                        distanceFromOrigin23 = null;
                    }
                    else {
                        final GeoLocation geoLocation15 = pharmacyLocateResult15.getGeoLocation();
                        if (geoLocation15 == null) {
                            distanceFromOrigin23 = null;
                        }
                        else {
                            distanceFromOrigin23 = geoLocation15.getDistanceFromOrigin();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow30 = (DrugPriceRow)o2;
                Double distanceFromOrigin24;
                if (drugPriceRow30 == null) {
                    distanceFromOrigin24 = distanceFromOrigin22;
                }
                else {
                    final PharmacyLocateResult pharmacyLocateResult16 = drugPriceRow30.getPharmacyLocateResult();
                    if (pharmacyLocateResult16 == null) {
                        distanceFromOrigin24 = distanceFromOrigin22;
                    }
                    else {
                        final GeoLocation geoLocation16 = pharmacyLocateResult16.getGeoLocation();
                        if (geoLocation16 == null) {
                            distanceFromOrigin24 = distanceFromOrigin22;
                        }
                        else {
                            distanceFromOrigin24 = geoLocation16.getDistanceFromOrigin();
                        }
                    }
                }
                // Example: if neither row has a PharmacyLocateResult, the delegate gets (null,
                // null).
                return this.comparator.compare(distanceFromOrigin23, distanceFromOrigin24);
            }
            // Mode 5 sorts by price per day, read through two links: the row's pricing
            // information, then its price. MemberCost plays no part, so a row with pricing but no
            // member cost still has a key here.
            case 5: {
                final DrugPriceRow drugPriceRow31 = (DrugPriceRow)o;
                Double priceforDay = null;
                Double priceforDay2;
                if (drugPriceRow31 == null) {
                    priceforDay2 = null;
                }
                else {
                    final PricingInformation pricingInformation17 = drugPriceRow31.getPricingInformation();
                    if (pricingInformation17 == null) {
                        priceforDay2 = null;
                    }
                    else {
                        priceforDay2 = pricingInformation17.getPriceforDay();
                    }
                }
                // For the second row, a null row sets null directly, and a missing
                // PricingInformation takes the never-set priceforDay. Both cases give null.
                final DrugPriceRow drugPriceRow32 = (DrugPriceRow)o2;
                Double priceforDay3;
                if (drugPriceRow32 == null) {
                    priceforDay3 = null;
                }
                else {
                    final PricingInformation pricingInformation18 = drugPriceRow32.getPricingInformation();
                    if (pricingInformation18 == null) {
                        priceforDay3 = priceforDay;
                    }
                    else {
                        priceforDay3 = pricingInformation18.getPriceforDay();
                    }
                }
                // Example: prices per day of 0.85 and 1.10 reach the delegate as (0.85, 1.10), and
                // under natural order the cheaper daily price sorts first.
                return this.comparator.compare(priceforDay2, priceforDay3);
            }
            // Mode 4 reads price per day exactly as mode 5 does.
            case 4: {
                final DrugPriceRow drugPriceRow33 = (DrugPriceRow)o;
                Double priceforDay4 = null;
                Double priceforDay5;
                if (drugPriceRow33 == null) {
                    priceforDay5 = null;
                }
                else {
                    final PricingInformation pricingInformation19 = drugPriceRow33.getPricingInformation();
                    if (pricingInformation19 == null) {
                        priceforDay5 = null;
                    }
                    else {
                        priceforDay5 = pricingInformation19.getPriceforDay();
                    }
                }
                final DrugPriceRow drugPriceRow34 = (DrugPriceRow)o2;
                Double priceforDay6;
                if (drugPriceRow34 == null) {
                    priceforDay6 = null;
                }
                else {
                    final PricingInformation pricingInformation20 = drugPriceRow34.getPricingInformation();
                    if (pricingInformation20 == null) {
                        priceforDay6 = priceforDay4;
                    }
                    else {
                        priceforDay6 = pricingInformation20.getPriceforDay();
                    }
                }
                // Example: a null first row against 2.0 per day gives (null, 2.0).
                return this.comparator.compare(priceforDay5, priceforDay6);
            }
            // Mode 3 also reads price per day through the same two-link chain.
            case 3: {
                final DrugPriceRow drugPriceRow35 = (DrugPriceRow)o;
                Double priceforDay7 = null;
                Double priceforDay8;
                if (drugPriceRow35 == null) {
                    priceforDay8 = null;
                }
                else {
                    final PricingInformation pricingInformation21 = drugPriceRow35.getPricingInformation();
                    if (pricingInformation21 == null) {
                        priceforDay8 = null;
                    }
                    else {
                        priceforDay8 = pricingInformation21.getPriceforDay();
                    }
                }
                final DrugPriceRow drugPriceRow36 = (DrugPriceRow)o2;
                Double priceforDay9;
                if (drugPriceRow36 == null) {
                    priceforDay9 = null;
                }
                else {
                    final PricingInformation pricingInformation22 = drugPriceRow36.getPricingInformation();
                    if (pricingInformation22 == null) {
                        priceforDay9 = priceforDay7;
                    }
                    else {
                        priceforDay9 = pricingInformation22.getPriceforDay();
                    }
                }
                // Example: (1.5, 0.5) under natural order is positive, so the lower daily price
                // sorts first.
                return this.comparator.compare(priceforDay8, priceforDay9);
            }
            // Mode 2 sorts by patient pay amount, with null for any missing link.
            case 2: {
                final DrugPriceRow drugPriceRow37 = (DrugPriceRow)o;
                Double patientPayAmount21 = null;
                Double patientPayAmount22;
                if (drugPriceRow37 == null) {
                    patientPayAmount22 = null;
                }
                else {
                    final PricingInformation pricingInformation23 = drugPriceRow37.getPricingInformation();
                    if (pricingInformation23 == null) {
                        patientPayAmount22 = null;
                    }
                    else {
                        final MemberCost memberCost17 = pricingInformation23.getMemberCost();
                        if (memberCost17 == null) {
                            patientPayAmount22 = null;
                        }
                        else {
                            patientPayAmount22 = memberCost17.getPatientPayAmount();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow38 = (DrugPriceRow)o2;
                Double patientPayAmount23;
                if (drugPriceRow38 == null) {
                    patientPayAmount23 = patientPayAmount21;
                }
                else {
                    final PricingInformation pricingInformation24 = drugPriceRow38.getPricingInformation();
                    if (pricingInformation24 == null) {
                        patientPayAmount23 = patientPayAmount21;
                    }
                    else {
                        final MemberCost memberCost18 = pricingInformation24.getMemberCost();
                        if (memberCost18 == null) {
                            patientPayAmount23 = patientPayAmount21;
                        }
                        else {
                            patientPayAmount23 = memberCost18.getPatientPayAmount();
                        }
                    }
                }
                // Example: a row whose member pays 0.0 against one with no PricingInformation
                // gives (0.0, null).
                return this.comparator.compare(patientPayAmount22, patientPayAmount23);
            }
            // Mode 1 sorts by price per day. A null or pricing-less second row takes the never-set
            // priceforDay10, which yields the same null as in modes 3, 4 and 5.
            case 1: {
                final DrugPriceRow drugPriceRow39 = (DrugPriceRow)o;
                Double priceforDay10 = null;
                Double priceforDay11;
                if (drugPriceRow39 == null) {
                    priceforDay11 = null;
                }
                else {
                    final PricingInformation pricingInformation25 = drugPriceRow39.getPricingInformation();
                    if (pricingInformation25 == null) {
                        priceforDay11 = null;
                    }
                    else {
                        priceforDay11 = pricingInformation25.getPriceforDay();
                    }
                }
                final DrugPriceRow drugPriceRow40 = (DrugPriceRow)o2;
                Double priceforDay12;
                if (drugPriceRow40 == null) {
                    priceforDay12 = priceforDay10;
                }
                else {
                    final PricingInformation pricingInformation26 = drugPriceRow40.getPricingInformation();
                    if (pricingInformation26 == null) {
                        priceforDay12 = priceforDay10;
                    }
                    else {
                        priceforDay12 = pricingInformation26.getPriceforDay();
                    }
                }
                // Example: (0.30, 0.30) are equal keys, and the delegate decides the tie.
                return this.comparator.compare(priceforDay11, priceforDay12);
            }
            // Mode 0 sorts by patient pay amount with the same 999999.0 substitute and second read
            // as mode 14.
            case 0: {
                final DrugPriceRow drugPriceRow41 = (DrugPriceRow)o;
                // Rows without a patient pay amount are compared as 999999.
                final Double n2 = 999999.0;
                Double patientPayAmount24;
                if (drugPriceRow41 == null) {
                    patientPayAmount24 = null;
                }
                else {
                    final PricingInformation pricingInformation27 = drugPriceRow41.getPricingInformation();
                    if (pricingInformation27 == null) {
                        patientPayAmount24 = null;
                    }
                    else {
                        final MemberCost memberCost19 = pricingInformation27.getMemberCost();
                        if (memberCost19 == null) {
                            patientPayAmount24 = null;
                        }
                        else {
                            patientPayAmount24 = memberCost19.getPatientPayAmount();
                        }
                    }
                }
                // Example: a first row with no MemberCost gets the key 999999.0, while a row
                // paying 60.0 keeps 60.0 after the second read.
                if (patientPayAmount24 == null) {
                    patientPayAmount24 = n2;
                }
                else {
                    final PricingInformation pricingInformation28 = drugPriceRow41.getPricingInformation();
                    if (pricingInformation28 == null) {
                        patientPayAmount24 = null;
                    }
                    else {
                        final MemberCost memberCost20 = pricingInformation28.getMemberCost();
                        if (memberCost20 == null) {
                            patientPayAmount24 = null;
                        }
                        else {
                            patientPayAmount24 = memberCost20.getPatientPayAmount();
                        }
                    }
                }
                final DrugPriceRow drugPriceRow42 = (DrugPriceRow)o2;
                Double patientPayAmount25;
                if (drugPriceRow42 == null) {
                    patientPayAmount25 = null;
                }
                else {
                    final PricingInformation pricingInformation29 = drugPriceRow42.getPricingInformation();
                    if (pricingInformation29 == null) {
                        patientPayAmount25 = null;
                    }
                    else {
                        final MemberCost memberCost21 = pricingInformation29.getMemberCost();
                        if (memberCost21 == null) {
                            patientPayAmount25 = null;
                        }
                        else {
                            patientPayAmount25 = memberCost21.getPatientPayAmount();
                        }
                    }
                }
                // Both rows follow the same rule, so two rows without an amount arrive as
                // (999999.0, 999999.0) and compare equal under a numeric delegate.
                if (patientPayAmount25 == null) {
                    patientPayAmount25 = n2;
                }
                else {
                    final PricingInformation pricingInformation30 = drugPriceRow42.getPricingInformation();
                    if (pricingInformation30 == null) {
                        patientPayAmount25 = null;
                    }
                    else {
                        final MemberCost memberCost22 = pricingInformation30.getMemberCost();
                        if (memberCost22 == null) {
                            patientPayAmount25 = null;
                        }
                        else {
                            patientPayAmount25 = memberCost22.getPatientPayAmount();
                        }
                    }
                }
                // Example: (60.0, 999999.0) under natural order is negative, so rows with a known
                // amount come before rows without one. A reversing delegate puts the keyless rows
                // first.
                return this.comparator.compare(patientPayAmount24, patientPayAmount25);
            }
        }
    }
}

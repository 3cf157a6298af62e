/*
 * Turns a Prescription2's raw fields into what a prescription screen shows and allows: an
 * auto-refill display state, refills-left text, a date, a refill action label, and yes/no checks
 * for expiry, claim type, specialty, controlled status, auto refill and add-to-cart. Several
 * checks map the status string to a number through a lazily built status-code table and combine it
 * with type, medType and the manageAutoRefill block. The action label and the add-to-cart checks
 * read the same codes, and isFillBlocked joins several of these results. toDtoList and
 * toPrescription copy prescriptions to CartItem objects and back, packing nested plan, refill and
 * provider fields into differently named DTO fields with one pairing used on both sides.
 */
package garteto;

import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public abstract class RefillStatusUtils {
    /**
     * Created on the first getStatusCodes call and reused by every later lookup.
     */
    public static final kotlin.Lazy statusCodesLazy = LazyKt.lazy(new PrescriptionDataSupplier(15));

    /**
     * Returns NOT_DISPLAY_AUTO_REFILL_SWITCH when the status is exactly the expired string,
     * medType is SPECIALTY, no refills are left, or type is RX-CLAIM. Otherwise autoFillStatus "Y"
     * gives the switch on. "N" gives the switch off when planAutoFill and autoFillEligible are
     * both TRUE, the not-eligible text when only planAutoFill is TRUE, and no switch when
     * planAutoFill is not TRUE. Any other value, or null, gives the not-eligible text.
     */
    public static final AutoRefillDisplayState getAutoRefillStatus(Prescription2 prescription, AutoRefillViewModel autoRefillViewModel) {
        Intrinsics.checkNotNullParameter(prescription, "prescription");
        Intrinsics.checkNotNullParameter(autoRefillViewModel, "autoRefillViewModel");
        // Fields are written into a Bundle and read back, so the checks below see Bundle values;
        // the nullable Boolean fields are stored as true only when exactly TRUE, so null reads as
        // false.
        final Bundle bundle = new Bundle();
        bundle.putString("auto_fill_status", prescription.autoFillStatus);
        bundle.putBoolean("plan_auto_fill", Intrinsics.areEqual(prescription.planAutoFill, Boolean.TRUE));
        bundle.putBoolean("auto_fill_eligible", Intrinsics.areEqual(prescription.autoFillEligible, Boolean.TRUE));
        bundle.putString("status", prescription.status);
        bundle.putString("rx_expiration_date", prescription.rxExpirationDate);
        bundle.putString("med_type", prescription.medType);
        bundle.putString("type", prescription.type);
        // The flag is true when refillsRemaining, read through orZero, is zero or less.
        bundle.putBoolean("NO REFILLS LEFT", !(DrugPriceUtils.orZero(prescription.refillsRemaining) > 0));
        String string = bundle.getString("auto_fill_status");
        boolean z = bundle.getBoolean("plan_auto_fill");
        boolean z2 = bundle.getBoolean("auto_fill_eligible");
        String string2 = bundle.getString("status");
        String string3 = bundle.getString("med_type");
        boolean z3 = bundle.getBoolean("NO REFILLS LEFT");
        bundle.getString("rx_expiration_date");
        String string4 = bundle.getString("type");
        // For example, a status other than the expired one, no SPECIALTY medType, 3 refills, a
        // null type, autoFillStatus "N", planAutoFill TRUE and autoFillEligible null pass this
        // gate; the "N" branch then has z true and z2 false, giving the not-eligible text.
        if (!Intrinsics.areEqual(string2, "AUTH_REQ - RX EXPIRED") && !Intrinsics.areEqual(string3, "SPECIALTY") && !z3 && !Intrinsics.areEqual(string4, "RX-CLAIM")) {
            if (string != null) {
                int hashCode = string.hashCode();
                // A one-character string hashes to its char code, so the hash test picks the
                // branch and equals confirms the match, in the manner of a switch on strings.
                if (hashCode == 78) {
                    if (string.equals("N")) {
                        return z ? z2 ? AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_OFF : AutoRefillDisplayState.DISPLAY_AUTO_REFILL_NOT_ELIGIBLE_TEXT : AutoRefillDisplayState.NOT_DISPLAY_AUTO_REFILL_SWITCH;
                    }
                } else if (hashCode == 89 && string.equals("Y")) {
                    return AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON;
                }
            }
            return AutoRefillDisplayState.DISPLAY_AUTO_REFILL_NOT_ELIGIBLE_TEXT;
        }
        return AutoRefillDisplayState.NOT_DISPLAY_AUTO_REFILL_SWITCH;
    }

    /**
     * Builds the refills-left text in one of two styles: when z is true it uses the "Left"
     * wording, otherwise an upper-case "REMAINING" wording. A null count gives null rather than
     * text.
     */
    public static final String formatRefillsRemaining(boolean z, Integer num) {
        String format;
        if (num != null) {
            int intValue = num.intValue();
            if (z) {
                // Zero and counts above 1 take the plural, while 1 and negative counts take the
                // singular. For example, 1 gives "1 Refill Left" and 4 gives "4 Refills Left".
                String string = (intValue == 0 || intValue > 1) ? "%s Refills Left" : "%s Refill Left";
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(intValue);
                format = String.format(string, Arrays.copyOf(objArr, 1));
            } else {
                String string2 = (intValue == 0 || intValue > 1) ? "REFILLS" : "REFILL";
                Object[] objArr2 = new Object[2];
                objArr2[0] = String.valueOf(intValue);
                objArr2[1] = string2;
                // %1s and %2s are minimum widths, not argument indexes, and the arguments always
                // meet them, so no padding appears. For example, 0 gives "0 REFILLS REMAINING" and
                // 1 gives "1 REFILL REMAINING".
                format = String.format("%1s %2s REMAINING", Arrays.copyOf(objArr2, 2));
            }
            return format;
        }
        return null;
    }

    /**
     * Returns the date to show for a prescription. With auto refill on and a non-empty next
     * auto-fill date it uses the auto-refill plan's date; otherwise it uses lastFillDate. str is
     * the output pattern passed on to reformatDate.
     */
    public static final String formatRxDate(Prescription2 prescription, String str) {
        ManageAutoRefill2 manageAutoRefill2;
        String str2 = null;
        String reformatDate;
        if (isAutoRefillEnabled(prescription)) {
            CharSequence nextAutoFillDate = prescription != null ? prescription.nextAutoFillDate : null;
            // A null or empty nextAutoFillDate falls through to lastFillDate even when auto refill
            // is on.
            if (!(nextAutoFillDate == null || nextAutoFillDate.length() == 0)) {
                if (prescription != null) {
                    manageAutoRefill2 = prescription.manageAutoRefill;
                } else {
                    manageAutoRefill2 = null;
                }
                if (manageAutoRefill2 != null) {
                    str2 = manageAutoRefill2.lastRefillDate;
                }
                // The stored date must be in yyyy-MM-dd'T'HH:mm:ss form; it is rewritten into the
                // caller's pattern str.
                reformatDate = CommonUtils.reformatDate(str2, "yyyy-MM-dd'T'HH:mm:ss", str);
                return TextExt.orEmpty(reformatDate);
            }
        }
        if (isRxClaim(prescription)) {
            if (prescription != null) {
                str2 = prescription.lastFillDate;
            }
            reformatDate = CommonUtils.reformatDate(str2, "yyyy-MM-dd'T'HH:mm:ss", str);
        } else {
            if (prescription != null) {
                str2 = prescription.lastFillDate;
            }
            reformatDate = CommonUtils.reformatDate(str2, "yyyy-MM-dd'T'HH:mm:ss", str);
        }
        return TextExt.orEmpty(reformatDate);
    }

    // Maps a prescription status to its numeric status code.
    public static final LinkedHashMap getStatusCodes() {
        return (LinkedHashMap)statusCodesLazy.getValue();
    }

    /**
     * For RX-CLAIM prescriptions it derives the count from fillsAuthorized minus refillNumber. For
     * prescriptions with no type it uses refillsRemaining as stored. Any other type gives null. z
     * picks the wording style in formatRefillsRemaining.
     */
    public static final String getRefillsRemainingLabel(Prescription2 prescription, boolean z) {
        Integer num = null;
        if (isRxClaim(prescription)) {
            Integer totalRefills = prescription != null ? prescription.fillsAuthorized : null;
            // A fillsAuthorized of 0 is treated like null, so num stays null and the label comes
            // back null.
            if (totalRefills == null || totalRefills.intValue() == 0) {
                totalRefills = null;
            }
            if (totalRefills != null) {
                // For example, 5 fills authorized and refillNumber 2 give 3 ("3 Refills Left"). 2
                // authorized and refillNumber 3 give -1, which is not above zero, so num falls to
                // 0 and the label reads "0 Refills Left".
                int remaining = totalRefills.intValue() - DrugPriceUtils.orZero(prescription != null ? prescription.refillNumber : null);
                Integer remainingValue = remaining;
                if (remaining > 0) {
                    num = remainingValue;
                }
                num = num != null ? num.intValue() : 0;
            }
            return formatRefillsRemaining(z, num);
        }
        if ((prescription != null ? prescription.type : null) == null) {
            return formatRefillsRemaining(z, prescription != null ? prescription.refillsRemaining : num);
        }
        return null;
    }

    /**
     * Picks the action text for a prescription. Specialty medications get an empty label, active
     * auto refill gets "AUTO REFILL ON", and everything else is decided by the status code looked
     * up in getStatusCodes. A status missing from the table, or a code not handled below, leaves
     * the empty default. z allows the "CALL" label for code 3.
     */
    public static final String getRefillActionLabel(Prescription2 prescription, boolean z) {
        String str;
        if (prescription != null) {
            String status = prescription.status;
            str = "";
            // Any status containing this phrase is collapsed to the exact phrase, so statuses
            // carrying extra text still find their table entry.
            if (status != null && StringUtils.contains(status, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)) {
                status = "NOT_ELIGIBLE - RECOMMENDED REFILL DATE";
            }
            if (!isSpecialtyMedication(prescription)) {
                if (isAutoRefillEnabled(prescription)) {
                    str = "AUTO REFILL ON";
                } else {
                    Integer num = (Integer)getStatusCodes().get(status);
                    // Code 1 gives "IN CART" or "ADD TO CART" by isInCart, whatever the controlled
                    // status is.
                    if ((num == null || num != 1)) {
                        // Codes 6, 7 and 8 share one outcome: "Controlled medication" for a
                        // controlled substance, else the same cart labels as code 1.
                        if (!((num != null && num == 7) || (num != null && num == 6) || (num != null && num == 8))) {
                            if (num != null && num == 2) {
                                str = "Refill processing";
                            } else if (num == null || num != 4) {
                                if (num == null || num != 5) {
                                    // Code 3 yields "CALL " plus the pharmacy phone only when z is
                                    // true; with z false it stays empty.
                                    if (num != null && num == 3 && z) {
                                        str = CommonUtils2.concat("CALL ", prescription.pharmacyPhone);
                                    }
                                } else {
                                    str = "Plan not started";
                                }
                            } else if (!isControlledSubstance(prescription)) {
                                str = "Refill too soon";
                            } else {
                                str = "Controlled medication";
                            }
                        } else if (!isControlledSubstance(prescription)) {
                            if (prescription.isInCart) {
                                str = "IN CART";
                            } else {
                                str = "ADD TO CART";
                            }
                        } else {
                            str = "Controlled medication";
                        }
                    } else if (!prescription.isInCart) {
                        str = "ADD TO CART";
                    } else {
                        str = "IN CART";
                    }
                }
            }
        } else {
            str = null;
        }
        return TextExt.orEmpty(str);
    }

    /**
     * Auto refill counts as on only when a manageAutoRefill block exists, its isActive is set, the
     * prescription is not expired by isExpired, and refillsRemaining read through orZero is above
     * zero. A null prescription gives false.
     */
    public static final boolean isAutoRefillEnabled(Prescription2 prescription) {
        if (prescription != null) {
            ManageAutoRefill2 manageAutoRefill = prescription.manageAutoRefill;
            if (manageAutoRefill != null && manageAutoRefill.isActive && !isExpired(prescription)
                    && DrugPriceUtils.orZero(prescription.refillsRemaining) > 0) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isControlledSubstance(Prescription2 prescription) {
        if (prescription != null) {
            int i = 2;
            // Only the value 2 counts as controlled; null or any other value gives false.
            return prescription.controlledSubstance != null && prescription.controlledSubstance.intValue() == i;
        }
        return false;
    }

    public static final boolean isFillBlocked(Prescription2 prescription, boolean z) {
        // The checks short-circuit in this order. The label is computed again for the "CALL" test
        // when it is not "IN CART", so getRefillActionLabel can run twice per call.
        return isAddToCartEligible(prescription) || isAutoRefillEnabled(prescription)
                || getRefillActionLabel(prescription, z).equals("IN CART")
                || StringUtils2.startsWith(getRefillActionLabel(prescription, z), "CALL", true);
    }

    /**
     * Expired when the status is exactly the expired string, or when rxExpirationDate parses to a
     * moment at or before now. A null, empty or unparseable date, or a null prescription, is not
     * expired.
     */
    public static final boolean isExpired(Prescription2 prescription) {
        if (Intrinsics.areEqual(prescription != null ? prescription.status : null, "AUTH_REQ - RX EXPIRED")) {
            return true;
        }
        CharSequence rxExpirationDate = prescription != null ? prescription.rxExpirationDate : null;
        if (rxExpirationDate != null && rxExpirationDate.length() != 0) {
            // A new formatter is made per call, so no formatter state is shared between calls. The
            // date is read in the device's default time zone, with US locale rules.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                Date date = simpleDateFormat.parse(prescription.rxExpirationDate);
                // A date equal to the current instant already counts as expired.
                if (date != null && date.compareTo(new Date()) <= 0) {
                    return true;
                }
            } catch (ParseException unused) {
                // an unparseable expiration date does not count as expired
            }
        }
        return false;
    }

    /**
     * Whether the prescription is a PDR one, told by its type as isRxClaim tells RX-CLAIM; its
     * refill call goes to the pharmacy's phone. The type value "PDR" is chosen here: not given in
     * the tree.
     */
    public static final boolean isPdr(Prescription2 prescription) {
        String str = null;
        if (prescription != null) {
            str = prescription.type;
        }
        return Intrinsics.areEqual(str, "PDR");
    }

    public static final boolean isRxClaim(Prescription2 prescription) {
        String str = null;
        if (prescription != null) {
            str = prescription.type;
        }
        // The comparison is exact and case-sensitive; a null prescription or type gives false.
        return Intrinsics.areEqual(str, "RX-CLAIM");
    }

    /**
     * True when the prescription is neither specialty nor on auto refill, and either its status
     * code is 1 and it is not in the cart, or its code is 6, 7 or 8 and it is neither in the cart
     * nor a controlled substance. These are the cases in which getRefillActionLabel shows "ADD TO
     * CART".
     */
    public static final boolean isAddToCartEligible(Prescription2 prescription) {
        if (prescription != null && !isSpecialtyMedication(prescription) && !isAutoRefillEnabled(prescription)) {
            Integer num = (Integer)getStatusCodes().get(prescription.status);
            if (num == null || num.intValue() != 1
                    ? (num != null && num.intValue() == 7 || num != null && num.intValue() == 6
                    || num != null && num.intValue() == 8) && !prescription.isInCart && !isControlledSubstance(prescription)
                    : !prescription.isInCart) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same test as isAddToCartEligible, so the two return the same answer for every
     * input.
     */
    public static final boolean shouldShowAddToCart(Prescription2 prescription) {
        if (prescription != null && !isSpecialtyMedication(prescription) && !isAutoRefillEnabled(prescription)) {
            Integer num = (Integer)getStatusCodes().get(prescription.status);
            if (num == null || num.intValue() != 1
                    ? (num != null && num.intValue() == 7 || num != null && num.intValue() == 6
                    || num != null && num.intValue() == 8) && !prescription.isInCart && !isControlledSubstance(prescription)
                    : !prescription.isInCart) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isSpecialtyMedication(Prescription2 prescription) {
        String str = null;
        if (prescription != null) {
            str = prescription.medType;
        }
        // The match on medType is exact; a null prescription or medType gives false.
        return Intrinsics.areEqual(str, "SPECIALTY");
    }

    /**
     * Copies each prescription into a new CartItem, in list order. The result list has one entry
     * per input element.
     */
    public static final ArrayList toDtoList(List list) {
        // The list must not be null, or the check throws. Each element is cast to Prescription2,
        // so an element of any other type fails with ClassCastException.
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList value = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Prescription2 prescription2 = (Prescription2)iterator.next();
            CartItem cartItem = new CartItem();
            cartItem.midHub = prescription2.isMidHub;
            cartItem.groupNumber = prescription2.groupNumber;
            cartItem.type = prescription2.type;
            cartItem.prescriptionNum = prescription2.prescriptionNum;
            cartItem.dispensedNdc = prescription2.dispensedNdc;
            cartItem.medImageURL = prescription2.medImageUrl;
            cartItem.medType = prescription2.medType;
            cartItem.dispensedMedName = prescription2.dispensedMedName;
            cartItem.controlledSubstance = prescription2.controlledSubstance;
            cartItem.quantity = prescription2.quantity;
            cartItem.longDosageForm = prescription2.longDosageForm;
            cartItem.dosageForm = prescription2.dosageForm;
            cartItem.refillsRemaining = prescription2.refillsRemaining;
            cartItem.lastFillDate = prescription2.lastFillDate;
            cartItem.copay = prescription2.copay;
            cartItem.daysSupply = prescription2.daysSupply;
            cartItem.status = prescription2.status;
            cartItem.pharmacyPhone = prescription2.pharmacyPhone;
            cartItem.previousPharmacy = prescription2.previousPharmacy;
            cartItem.recommendedRefillDate = prescription2.recommendedRefillDate;
            cartItem.planStartDate = prescription2.planStartDate;
            cartItem.nextAutoFillDate = prescription2.nextAutoFillDate;
            cartItem.messageStatus = prescription2.isMessageStatus;
            cartItem.messageErrorText = prescription2.messageErrorText;
            cartItem.patientPay = prescription2.patientPay;
            cartItem.drugImageRefUrls = prescription2.drugImageRefUrls;
            // Nullable Boolean fields are compared with TRUE, so null becomes false in the cart
            // item; the same holds for addedByInformation, drugExpired and the auto-fill flags
            // below.
            cartItem.transfer = Intrinsics.areEqual(prescription2.isTransfer, Boolean.TRUE);
            cartItem.inCart = prescription2.isInCart;
            cartItem.npi = prescription2.npi;
            cartItem.prescribingNpi = prescription2.prescribingNpi;
            cartItem.gcn = prescription2.gcn;
            cartItem.drugName = prescription2.drugName;
            cartItem.brandGenericIndicator = prescription2.brandGenericIndicator;
            cartItem.strength = prescription2.strength;
            cartItem.addedByInformation = Intrinsics.areEqual(prescription2.isAddedByInformation, Boolean.TRUE);
            cartItem.drugExpired = Intrinsics.areEqual(prescription2.isDrugExpired, Boolean.TRUE);
            cartItem.refillNumber = prescription2.refillNumber;
            cartItem.fillsAuthorized = prescription2.fillsAuthorized;
            cartItem.rxId = prescription2.rxId;
            cartItem.autoRefillStatusChanged = Intrinsics.areEqual(prescription2.isAutoRefillStatusChanged, Boolean.TRUE);
            cartItem.autoFillEligible = Intrinsics.areEqual(prescription2.autoFillEligible, Boolean.TRUE);
            cartItem.planAutoFill = Intrinsics.areEqual(prescription2.planAutoFill, Boolean.TRUE);
            cartItem.autoFillStatus = prescription2.autoFillStatus;
            cartItem.rxExpirationDate = prescription2.rxExpirationDate;
            cartItem.physicianName = prescription2.physicianName;
            cartItem.planShare = prescription2.planShare;
            AutoRefillInfo autoRefillInfo = new AutoRefillInfo();
            // Plan fields are stored under unrelated AutoRefillInfo names: planName in rxId,
            // planCode in status, planPhone in nextFillDate, isPlanEnabled in nextFillDatePassed,
            // lastRefillDate in nextAutoFillDate, isEnrolled in nextAutoFillDatePassed,
            // enrollmentDate in autoRefill and cancelReason in id. toPrescription reads them back
            // with the same pairing, so a change on one side needs the matching change on the
            // other.
            ManageAutoRefill2 manageAutoRefill = prescription2.manageAutoRefill;
            autoRefillInfo.rxId = manageAutoRefill != null ? manageAutoRefill.planName : null;
            autoRefillInfo.status = manageAutoRefill != null ? manageAutoRefill.planCode : null;
            autoRefillInfo.nextFillDate = manageAutoRefill != null ? manageAutoRefill.planPhone : null;
            autoRefillInfo.nextFillDatePassed = manageAutoRefill != null ? manageAutoRefill.isPlanEnabled : null;
            autoRefillInfo.nextAutoFillDate = manageAutoRefill != null ? manageAutoRefill.lastRefillDate : null;
            autoRefillInfo.nextAutoFillDatePassed = manageAutoRefill != null ? manageAutoRefill.isEnrolled : null;
            autoRefillInfo.autoRefill = manageAutoRefill != null ? manageAutoRefill.enrollmentDate : null;
            autoRefillInfo.id = manageAutoRefill != null ? manageAutoRefill.cancelReason : null;
            autoRefillInfo.rxId = manageAutoRefill != null ? manageAutoRefill.planName : null;
            autoRefillInfo.status = manageAutoRefill != null ? manageAutoRefill.planCode : null;
            autoRefillInfo.nextFillDate = manageAutoRefill != null ? manageAutoRefill.planPhone : null;
            autoRefillInfo.nextFillDatePassed = manageAutoRefill != null ? manageAutoRefill.isPlanEnabled : null;
            autoRefillInfo.nextAutoFillDate = manageAutoRefill != null ? manageAutoRefill.lastRefillDate : null;
            autoRefillInfo.nextAutoFillDatePassed = manageAutoRefill != null ? manageAutoRefill.isEnrolled : null;
            autoRefillInfo.autoRefill = manageAutoRefill != null ? manageAutoRefill.enrollmentDate : null;
            autoRefillInfo.id = manageAutoRefill != null ? manageAutoRefill.cancelReason : null;
            autoRefillInfo.rxExpirationDate = prescription2.rxExpirationDate;
            boolean active = true;
            // autoRefillActive carries isActive, which isAutoRefillEnabled relies on; it is false
            // when the prescription has no plan.
            autoRefillInfo.autoRefillActive = manageAutoRefill != null && manageAutoRefill.isActive;
            if (manageAutoRefill == null || !manageAutoRefill.enabled) {
                active = false;
            }
            // autoRefillEnabled is the member's switch (enabled), which toPrescription fills from it.
            autoRefillInfo.autoRefillEnabled = active;
            ExtraFields extraFields = new ExtraFields(12, false);
            // refillInfo is packed the same way: refillNumber into stateCode, refillDate into
            // startDate, refillPharmacy into endDate, and isRefillSent into active. Each is null
            // when the plan or its refillInfo is missing.
            extraFields.stateCode = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.refillNumber : null;
            extraFields.startDate = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.refillDate : null;
            extraFields.endDate = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.refillPharmacy : null;
            extraFields.active = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.isRefillSent : null;
            autoRefillInfo.autoRefillConsent = extraFields;
            cartItem.autoRefillInfo = autoRefillInfo;
            ProviderInfoDto providerInfoDto = new ProviderInfoDto();
            // physicianDetails, a PharmacyInfo3, maps onto the provider's name fields: pharmacyId
            // to firstName, pharmacyName to middleName, pharmacyPhone to lastName, pharmacyRank to
            // npi and pharmacyAddress to practiceType. toPrescription reverses this pairing.
            PharmacyInfo3 pharmacyInfo3 = prescription2.physicianDetails;
            providerInfoDto.firstName = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyId : null;
            providerInfoDto.middleName = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyName : null;
            providerInfoDto.lastName = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyPhone : null;
            providerInfoDto.npi = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyRank : null;
            providerInfoDto.practiceType = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyAddress : null;
            cartItem.providerInfo = providerInfoDto;
            cartItem.dispensedMedNameDisplay = prescription2.unFormattedDispensedMedName;
            cartItem.activeRxState = prescription2.activeRxState;
            value.add(cartItem);
        }
        return value;
    }

    /**
     * A null list gives null rather than an empty list. Null elements are dropped, because
     * toPrescription maps them to null, and every other element must be a CartItem.
     */
    public static final ArrayList<Prescription2> toPrescriptionList(List list) {
        if (list != null) {
            ArrayList<Prescription2> value = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Prescription2 prescription2 = toPrescription((CartItem)iterator.next());
                if (prescription2 != null) {
                    value.add(prescription2);
                }
            }
            return value;
        }
        return null;
    }

    /**
     * Rebuilds a Prescription2 from a cart item, or returns null for a null item. The nested
     * ManageAutoRefill2, PrescriptionRefillInfo and PharmacyInfo3 objects are created even when
     * the item has no autoRefillInfo, consent or providerInfo; their fields are then null or
     * false.
     */
    public static final Prescription2 toPrescription(CartItem cartItem) {
        Prescription2 cartItem2;
        if (cartItem != null) {
            Integer groupNumber = cartItem.groupNumber;
            String type = cartItem.type;
            String prescriptionNum = cartItem.prescriptionNum;
            String dispensedNdc = cartItem.dispensedNdc;
            String medImageURL = cartItem.medImageURL;
            String medType = cartItem.medType;
            String dispensedMedName = cartItem.dispensedMedName;
            Integer controlledSubstance = cartItem.controlledSubstance;
            Double quantity = cartItem.quantity;
            String longDosageForm = cartItem.longDosageForm;
            String dosageForm = cartItem.dosageForm;
            Integer refillsRemaining = cartItem.refillsRemaining;
            String lastFillDate = cartItem.lastFillDate;
            String copay = cartItem.copay;
            Integer daysSupply = cartItem.daysSupply;
            String status = cartItem.status;
            String pharmacyPhone = cartItem.pharmacyPhone;
            String previousPharmacy = cartItem.previousPharmacy;
            String recommendedRefillDate = cartItem.recommendedRefillDate;
            String planStartDate = cartItem.planStartDate;
            String nextAutoFillDate = cartItem.nextAutoFillDate;
            boolean messageStatus = cartItem.messageStatus;
            String messageErrorText = cartItem.messageErrorText;
            Double patientPay = cartItem.patientPay;
            List drugImageRefUrls = cartItem.drugImageRefUrls;
            Boolean transfer = cartItem.transfer;
            // inCart counts only when exactly TRUE, so a null value gives false.
            boolean inCart = Intrinsics.areEqual(cartItem.inCart, Boolean.TRUE);
            Long npi = cartItem.npi;
            String prescribingNpi = cartItem.prescribingNpi;
            Long gcn = cartItem.gcn;
            String drugName = cartItem.drugName;
            String brandGenericIndicator = cartItem.brandGenericIndicator;
            String strength = cartItem.strength;
            Boolean addedByInformation = cartItem.addedByInformation;
            Boolean drugExpired = cartItem.drugExpired;
            Integer refillNumber = cartItem.refillNumber;
            Integer fillsAuthorized = cartItem.fillsAuthorized;
            String rxId = cartItem.rxId;
            Boolean autoRefillStatusChanged = cartItem.autoRefillStatusChanged;
            Boolean autoFillEligible = cartItem.autoFillEligible;
            Boolean planAutoFill = cartItem.planAutoFill;
            String autoFillStatus = cartItem.autoFillStatus;
            String rxExpirationDate = cartItem.rxExpirationDate;
            String physicianName = cartItem.physicianName;
            Float planShare = cartItem.planShare;
            AutoRefillInfo autoRefillInfo = cartItem.autoRefillInfo;
            // Reads the packed plan fields back with the same pairing toDtoList writes: rxId as
            // planName, status as planCode, nextFillDate as planPhone, and so on through id as
            // cancelReason.
            String planName = autoRefillInfo != null ? autoRefillInfo.rxId : null;
            String planCode = autoRefillInfo != null ? autoRefillInfo.status : null;
            String planPhone = autoRefillInfo != null ? autoRefillInfo.nextFillDate : null;
            Boolean planEnabled = autoRefillInfo != null ? autoRefillInfo.nextFillDatePassed : null;
            String lastRefillDate = autoRefillInfo != null ? autoRefillInfo.nextAutoFillDate : null;
            Boolean enrolled = autoRefillInfo != null ? autoRefillInfo.nextAutoFillDatePassed : null;
            String enrollmentDate = autoRefillInfo != null ? autoRefillInfo.autoRefill : null;
            String cancelReason = autoRefillInfo != null ? autoRefillInfo.id : null;
            // planStatus, planCovered and planRequired come from AutoRefillInfo's own
            // autoFillStatus, autoFillEligible and planAutoFill fields.
            String planStatus = autoRefillInfo != null ? autoRefillInfo.autoFillStatus : null;
            Boolean planCovered = autoRefillInfo != null ? autoRefillInfo.autoFillEligible : null;
            Boolean planRequired = autoRefillInfo != null ? autoRefillInfo.planAutoFill : null;
            // planActive carries autoRefillActive and planRenewed carries autoRefillEnabled; both
            // are false without autoRefillInfo.
            boolean planActive = autoRefillInfo != null && autoRefillInfo.autoRefillActive;
            boolean planRenewed = autoRefillInfo != null && autoRefillInfo.autoRefillEnabled;
            String planDate = autoRefillInfo != null ? autoRefillInfo.rxExpirationDate : null;
            // The consent fields are unpacked in reverse: stateCode, startDate, endDate and active
            // become the refill number, date, pharmacy and sent flag. Each is null when
            // autoRefillInfo or its consent is missing.
            String stateCode = autoRefillInfo != null && autoRefillInfo.autoRefillConsent != null ? autoRefillInfo.autoRefillConsent.stateCode : null;
            String refillDate = autoRefillInfo != null && autoRefillInfo.autoRefillConsent != null ? autoRefillInfo.autoRefillConsent.startDate : null;
            String refillPharmacy = autoRefillInfo != null && autoRefillInfo.autoRefillConsent != null ? autoRefillInfo.autoRefillConsent.endDate : null;
            Boolean refillSent = autoRefillInfo != null && autoRefillInfo.autoRefillConsent != null ? autoRefillInfo.autoRefillConsent.active : null;
            PrescriptionRefillInfo prescriptionRefillInfo = new PrescriptionRefillInfo(stateCode, refillDate, refillPharmacy, refillSent);
            ManageAutoRefill2 manageAutoRefill = new ManageAutoRefill2(planName, planCode, planPhone, planEnabled, lastRefillDate, enrolled, enrollmentDate, cancelReason, planStatus, planCovered, planRequired, planActive, planRenewed, null, null, planDate, prescriptionRefillInfo);
            ProviderInfoDto providerInfo = cartItem.providerInfo;
            // Provider name fields turn back into pharmacy fields: firstName as id, middleName as
            // name, lastName as phone, npi as rank and practiceType as address.
            String providerId = providerInfo != null ? providerInfo.firstName : null;
            String providerName = providerInfo != null ? providerInfo.middleName : null;
            String providerPhone = providerInfo != null ? providerInfo.lastName : null;
            Integer providerRank = providerInfo != null ? providerInfo.npi : null;
            String providerAddress = providerInfo != null ? providerInfo.practiceType : null;
            PharmacyInfo3 pharmacyInfo3 = new PharmacyInfo3(providerId, providerName, providerPhone, providerRank, providerAddress);
            String dispensedMedNameDisplay = cartItem.dispensedMedNameDisplay;
            boolean activeRxState = cartItem.activeRxState;
            boolean midHub = cartItem.midHub;
            // The literal false and null arguments in these constructor calls are not taken from
            // the cart item; every other argument is copied as read above.
            Prescription2 prescription2 = new Prescription2(groupNumber, type, prescriptionNum, dispensedNdc, medImageURL, medType, dispensedMedName, controlledSubstance, quantity, longDosageForm, dosageForm, refillsRemaining, lastFillDate, copay, daysSupply, status, pharmacyPhone, previousPharmacy, recommendedRefillDate, planStartDate, nextAutoFillDate, messageStatus, messageErrorText, patientPay, drugImageRefUrls, transfer, npi, prescribingNpi, gcn, drugName, brandGenericIndicator, strength, false, addedByInformation, drugExpired, refillNumber, fillsAuthorized, rxId, autoRefillStatusChanged, autoFillEligible, planAutoFill, autoFillStatus, rxExpirationDate, physicianName, planShare, manageAutoRefill, pharmacyInfo3, false, dispensedMedNameDisplay, activeRxState, false, inCart, midHub);
            cartItem2 = prescription2;
        } else {
            cartItem2 = null;
        }
        return cartItem2;
    }
}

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

/**
 * Refill labels, add-to-cart rules and conversions between Prescription2 and CartItem. Every
 * status-code lookup goes through getStatusCodes, so the code numbers used below must match that
 * map.
 */
public abstract class RefillStatusUtils {
    public static final Lazy statusCodesLazy = LazyKt.lazy(new PrescriptionDataSupplier(15));

    /**
     * Picks how the auto-refill control is shown. Expired status text, SPECIALTY medication, no
     * positive refill count or RX-CLAIM type hide it, whatever autoFillStatus says. Only the
     * status text is checked for expiry here, not rxExpirationDate. autoRefillViewModel is not
     * read.
     */
    public static final AutoRefillDisplayState getAutoRefillStatus(Prescription2 prescription, AutoRefillViewModel autoRefillViewModel) {
        ee3.q("prescription", prescription);
        ee3.q("autoRefillViewModel", autoRefillViewModel);
        final Bundle bundle = new Bundle();
        bundle.putString("auto_fill_status", prescription.autoFillStatus);
        bundle.putBoolean("plan_auto_fill", ee3.j(prescription.planAutoFill, Boolean.TRUE));
        bundle.putBoolean("auto_fill_eligible", ee3.j(prescription.autoFillEligible, Boolean.TRUE));
        bundle.putString("status", prescription.status);
        bundle.putString("rx_expiration_date", prescription.rxExpirationDate);
        bundle.putString("med_type", prescription.medType);
        bundle.putString("type", prescription.type);
        bundle.putBoolean("NO REFILLS LEFT", !(DrugPriceUtils.orZero(prescription.refillsRemaining) > 0));
        String string = bundle.getString("auto_fill_status");
        boolean z = bundle.getBoolean("plan_auto_fill");
        boolean z2 = bundle.getBoolean("auto_fill_eligible");
        String string2 = bundle.getString("status");
        String string3 = bundle.getString("med_type");
        boolean z3 = bundle.getBoolean("NO REFILLS LEFT");
        bundle.getString("rx_expiration_date");
        String string4 = bundle.getString("type");
        // Any one of these hides the control, so the checks below only run for refillable,
        // non-specialty, non-claim prescriptions.
        if (!ee3.j(string2, "AUTH_REQ - RX EXPIRED") && !ee3.j(string3, "SPECIALTY") && !z3 && !ee3.j(string4, "RX-CLAIM")) {
            if (string != null) {
                int hashCode = string.hashCode();
                // 78 and 89 are the hash codes of the one-character strings "N" and "Y"; the
                // equals call still guards against collisions.
                if (hashCode == 78) {
                    if (string.equals("N")) {
                        // "N" with the plan enabled shows the switch off when eligible and the
                        // not-eligible text otherwise; with the plan disabled nothing is shown.
                        return z ? z2 ? AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_OFF : AutoRefillDisplayState.DISPLAY_AUTO_REFILL_NOT_ELIGIBLE_TEXT : AutoRefillDisplayState.NOT_DISPLAY_AUTO_REFILL_SWITCH;
                    }
                } else if (hashCode == 89 && string.equals("Y")) {
                    return AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON;
                }
            }
            // A null status or any value other than "Y" or "N" falls through to the not-eligible
            // text.
            return AutoRefillDisplayState.DISPLAY_AUTO_REFILL_NOT_ELIGIBLE_TEXT;
        }
        return AutoRefillDisplayState.NOT_DISPLAY_AUTO_REFILL_SWITCH;
    }

    /**
     * Builds the remaining-refills text, or returns null when num is null. 0 and values above 1
     * take the plural, so 1 gives "1 Refill Left" and 3 gives "3 Refills Left"; a negative count
     * takes the singular.
     */
    public static final String formatRefillsRemaining(boolean z, Integer num) {
        String format;
        if (num != null) {
            int intValue = num.intValue();
            if (z) {
                String string = (intValue == 0 || intValue > 1) ? "%s Refills Left" : "%s Refill Left";
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(intValue);
                format = String.format(string, Arrays.copyOf(objArr, 1));
            } else {
                String string2 = (intValue == 0 || intValue > 1) ? "REFILLS" : "REFILL";
                Object[] objArr2 = new Object[2];
                objArr2[0] = String.valueOf(intValue);
                objArr2[1] = string2;
                // The widths 1 and 2 are minimums, so no padding is added: 2 gives "2 REFILLS
                // REMAINING" and 1 gives "1 REFILL REMAINING".
                format = String.format("%1s %2s REMAINING", Arrays.copyOf(objArr2, 2));
            }
            return format;
        }
        return null;
    }

    /**
     * Returns the date to show for a prescription. With auto refill on and a non-empty pharmacy
     * name it uses the auto-refill last refill date; otherwise it uses fillDate. str is the output
     * pattern passed on to reformatDate.
     */
    public static final String formatRxDate(Prescription2 prescription, String str) {
        ManageAutoRefill2 manageAutoRefill2;
        String str2 = null;
        String reformatDate;
        if (isAutoRefillEnabled(prescription)) {
            CharSequence pharmacyName = prescription != null ? prescription.pharmacyName : null;
            if (!(pharmacyName == null || pharmacyName.length() == 0)) {
                if (prescription != null) {
                    manageAutoRefill2 = prescription.manageAutoRefill;
                } else {
                    manageAutoRefill2 = null;
                }
                if (manageAutoRefill2 != null) {
                    str2 = manageAutoRefill2.lastRefillDate;
                }
                // Source dates are expected as yyyy-MM-dd'T'HH:mm:ss.
                reformatDate = CommonUtils.reformatDate(str2, "yyyy-MM-dd'T'HH:mm:ss", str);
                return DrugPriceUtils.orEmpty(reformatDate);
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
        return DrugPriceUtils.orEmpty(reformatDate);
    }

    // Maps a prescription status to its numeric status code.
    public static final LinkedHashMap getStatusCodes() {
        return (LinkedHashMap)statusCodesLazy.getValue();
    }

    /**
     * RX-CLAIM prescriptions derive the count as totalRefills minus refillsDispensed. Other
     * prescriptions use refillsLeft only when type is null and return null otherwise.
     */
    public static final String getRefillsRemainingLabel(Prescription2 prescription, boolean z) {
        Integer num = null;
        if (isRxClaim(prescription)) {
            Integer totalRefills = prescription != null ? prescription.fillsAuthorized : null;
            // A missing or zero total means no count is known, so the formatter gets null and the
            // label is null.
            if (totalRefills == null || totalRefills.intValue() == 0) {
                totalRefills = null;
            }
            if (totalRefills != null) {
                int remaining = totalRefills.intValue() - DrugPriceUtils.orZero(prescription != null ? prescription.refillNumber : null);
                Integer remainingValue = remaining;
                // Counts at or below zero are clamped to 0. Total 5 with 2 dispensed gives 3;
                // total 3 with 4 dispensed gives 0.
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
     * Picks the refill action text. Specialty prescriptions keep the empty string, and auto refill
     * on wins over every status code. Codes 1, 6, 7 and 8 give the cart labels, 2 processing, 4
     * too soon, 5 plan not started, and 3 a call label only when z is true. Codes 6, 7, 8 and 4
     * show "Controlled medication" instead for controlled substances; code 1 does not. Any other
     * code leaves the empty string.
     */
    public static final String getRefillActionLabel(Prescription2 prescription, boolean z) {
        String str;
        if (prescription != null) {
            String status = prescription.status;
            str = "";
            // Status texts that only contain this phrase are reduced to the exact phrase so the
            // map lookup finds them.
            if (status != null && StringUtils.contains(status, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)) {
                status = "NOT_ELIGIBLE - RECOMMENDED REFILL DATE";
            }
            if (!isSpecialtyMedication(prescription)) {
                if (isAutoRefillEnabled(prescription)) {
                    str = "AUTO REFILL ON";
                } else {
                    // A status missing from the map gives a null code, which matches none of the
                    // branches.
                    Integer num = (Integer)getStatusCodes().get(status);
                    if ((num == null || num != 1)) {
                        if (!((num != null && num == 7) || (num != null && num == 6) || (num != null && num == 8))) {
                            if (num != null && num == 2) {
                                str = "Refill processing";
                            } else if (num == null || num != 4) {
                                if (num == null || num != 5) {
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
        return DrugPriceUtils.orEmpty(str);
    }

    /**
     * Auto refill counts as on only when the plan is active, the prescription is not expired and a
     * positive refill count is left.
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

    /**
     * Controlled substances are marked by statusCode 2.
     */
    public static final boolean isControlledSubstance(Prescription2 prescription) {
        if (prescription != null) {
            int i = 2;
            return prescription.controlledSubstance != null && prescription.controlledSubstance.intValue() == i;
        }
        return false;
    }

    /**
     * The label is computed twice, once per check; z is passed to both so the "CALL" label appears
     * only when z allows it.
     */
    public static final boolean isFillBlocked(Prescription2 prescription, boolean z) {
        return isAddToCartEligible(prescription) || isAutoRefillEnabled(prescription)
                || getRefillActionLabel(prescription, z).equals("IN CART")
                || StringUtils2.startsWith(getRefillActionLabel(prescription, z), "CALL", true);
    }

    /**
     * Expired when the status text says so, or when rxExpirationDate parses and is at or before
     * the current time.
     */
    public static final boolean isExpired(Prescription2 prescription) {
        if (ee3.j(prescription != null ? prescription.status : null, "AUTH_REQ - RX EXPIRED")) {
            return true;
        }
        CharSequence rxExpirationDate = prescription != null ? prescription.rxExpirationDate : null;
        if (rxExpirationDate != null && rxExpirationDate.length() != 0) {
            // The pattern needs the time part; a value without it throws ParseException and is
            // treated as not expired. The text is read in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                Date date = simpleDateFormat.parse(prescription.rxExpirationDate);
                if (date != null && date.compareTo(new Date()) <= 0) {
                    return true;
                }
            } catch (ParseException unused) {
                // an unparseable expiration date does not count as expired
            }
        }
        return false;
    }

    public static final boolean isRxClaim(Prescription2 prescription) {
        String str = null;
        if (prescription != null) {
            str = prescription.type;
        }
        return ee3.j(str, "RX-CLAIM");
    }

    /**
     * Must give the same answer as the "ADD TO CART" outcome of getRefillActionLabel. Code 1 needs
     * only that the item is not in the cart; codes 6, 7 and 8 also need that it is not a
     * controlled substance.
     */
    public static final boolean isAddToCartEligible(Prescription2 prescription) {
        if (prescription != null && !isSpecialtyMedication(prescription)) {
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
     * Uses the same condition as isAddToCartEligible; both must change together to keep the button
     * and eligibility in step.
     */
    public static final boolean shouldShowAddToCart(Prescription2 prescription) {
        if (prescription != null && !isSpecialtyMedication(prescription)) {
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
        return ee3.j(str, "SPECIALTY");
    }

    /**
     * Copies each Prescription2 into a CartItem, keeping list order. Every element must be a
     * non-null Prescription2, or the cast or field reads throw.
     */
    public static final ArrayList toDtoList(List list) {
        ee3.q("<this>", list);
        ArrayList value = new ArrayList(CollectionSizes.sizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Prescription2 prescription2 = (Prescription2)iterator.next();
            CartItem cartItem = new CartItem();
            cartItem.priority = prescription2.isPriority;
            cartItem.prescriptionId = prescription2.prescriptionId;
            cartItem.type = prescription2.type;
            cartItem.drugCode = prescription2.drugCode;
            cartItem.brandName = prescription2.brandName;
            cartItem.genericName = prescription2.genericName;
            cartItem.medType = prescription2.medType;
            cartItem.ndc = prescription2.ndc;
            cartItem.statusCode = prescription2.statusCode;
            cartItem.copay = prescription2.copay;
            cartItem.pharmacyId = prescription2.pharmacyId;
            cartItem.drugClass = prescription2.drugClass;
            cartItem.refillsLeft = prescription2.refillsLeft;
            cartItem.quantity = prescription2.quantity;
            cartItem.supplyDuration = prescription2.supplyDuration;
            cartItem.maxRefills = prescription2.maxRefills;
            cartItem.status = prescription2.status;
            cartItem.phoneNumber = prescription2.phoneNumber;
            cartItem.prescriberName = prescription2.prescriberName;
            cartItem.fillDate = prescription2.fillDate;
            cartItem.pickupDate = prescription2.pickupDate;
            cartItem.pharmacyName = prescription2.pharmacyName;
            cartItem.mailOrder = prescription2.isMailOrder;
            cartItem.refillLabel = prescription2.refillLabel;
            cartItem.unitPrice = prescription2.unitPrice;
            cartItem.sig = prescription2.sig;
            cartItem.eligible = prescription2.isEligible;
            cartItem.inCart = prescription2.inCart;
            cartItem.refillCount = prescription2.refillCount;
            cartItem.noteText = prescription2.noteText;
            cartItem.lastFillTime = prescription2.lastFillTime;
            cartItem.prescriberNote = prescription2.prescriberNote;
            cartItem.pickupLocation = prescription2.pickupLocation;
            cartItem.deliveryMethod = prescription2.deliveryMethod;
            cartItem.onFile = prescription2.isOnFile;
            cartItem.transferable = prescription2.isTransferable;
            cartItem.refillsDispensed = prescription2.refillsDispensed;
            cartItem.totalRefills = prescription2.totalRefills;
            cartItem.carrierName = prescription2.carrierName;
            cartItem.refillable = prescription2.isRefillable;
            cartItem.autoFillEligible = prescription2.autoFillEligible;
            cartItem.autoFillEnabled = prescription2.autoFillEnabled;
            cartItem.autoFillStatus = prescription2.autoFillStatus;
            cartItem.rxExpirationDate = prescription2.rxExpirationDate;
            cartItem.lastUpdated = prescription2.lastUpdated;
            cartItem.ratingScore = prescription2.ratingScore;
            // With no manageAutoRefill, every auto-refill field is null and both flags are false.
            AutoRefillInfo autoRefillInfo = new AutoRefillInfo();
            ManageAutoRefill2 manageAutoRefill = prescription2.manageAutoRefill;
            autoRefillInfo.planName = manageAutoRefill != null ? manageAutoRefill.planName : null;
            autoRefillInfo.planCode = manageAutoRefill != null ? manageAutoRefill.planCode : null;
            autoRefillInfo.planPhone = manageAutoRefill != null ? manageAutoRefill.planPhone : null;
            autoRefillInfo.planEnabled = manageAutoRefill != null ? manageAutoRefill.isPlanEnabled : null;
            autoRefillInfo.lastRefillDate = manageAutoRefill != null ? manageAutoRefill.lastRefillDate : null;
            autoRefillInfo.enrolled = manageAutoRefill != null ? manageAutoRefill.isEnrolled : null;
            autoRefillInfo.enrollmentDate = manageAutoRefill != null ? manageAutoRefill.enrollmentDate : null;
            autoRefillInfo.cancelReason = manageAutoRefill != null ? manageAutoRefill.cancelReason : null;
            autoRefillInfo.planName = manageAutoRefill != null ? manageAutoRefill.planName : null;
            autoRefillInfo.planCode = manageAutoRefill != null ? manageAutoRefill.planCode : null;
            autoRefillInfo.planPhone = manageAutoRefill != null ? manageAutoRefill.planPhone : null;
            autoRefillInfo.planEnabled = manageAutoRefill != null ? manageAutoRefill.isPlanEnabled : null;
            autoRefillInfo.lastRefillDate = manageAutoRefill != null ? manageAutoRefill.lastRefillDate : null;
            autoRefillInfo.enrolled = manageAutoRefill != null ? manageAutoRefill.isEnrolled : null;
            autoRefillInfo.enrollmentDate = manageAutoRefill != null ? manageAutoRefill.enrollmentDate : null;
            autoRefillInfo.cancelReason = manageAutoRefill != null ? manageAutoRefill.cancelReason : null;
            autoRefillInfo.planDate = prescription2.rxExpirationDate;
            boolean active = true;
            autoRefillInfo.planActive = manageAutoRefill != null && manageAutoRefill.isActive;
            if (manageAutoRefill == null || !manageAutoRefill.isRequired) {
                active = false;
            }
            // planRenewed is taken from isRequired, not from isActive.
            autoRefillInfo.planRenewed = active;
            // The refill fields stay null when manageAutoRefill or its refillInfo is missing.
            ExtraFields extraFields = new ExtraFields(12, false);
            extraFields.refillNumber = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.refillNumber : null;
            extraFields.refillDate = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.refillDate : null;
            extraFields.refillPharmacy = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.refillPharmacy : null;
            extraFields.refillSent = manageAutoRefill != null && manageAutoRefill.refillInfo != null ? manageAutoRefill.refillInfo.isRefillSent : null;
            autoRefillInfo.extraFields = extraFields;
            cartItem.autoRefillInfo = autoRefillInfo;
            ProviderInfoDto providerInfoDto = new ProviderInfoDto();
            PharmacyInfo3 pharmacyInfo3 = prescription2.pharmacyInfo;
            providerInfoDto.providerId = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyId : null;
            providerInfoDto.providerName = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyName : null;
            providerInfoDto.providerPhone = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyPhone : null;
            providerInfoDto.providerRank = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyRank : null;
            providerInfoDto.providerAddress = pharmacyInfo3 != null ? pharmacyInfo3.pharmacyAddress : null;
            cartItem.providerInfo = providerInfoDto;
            cartItem.scheduleNote = prescription2.scheduleNote;
            cartItem.verified = prescription2.isVerified;
            value.add(cartItem);
        }
        return value;
    }

    /**
     * A null list gives null. Null items are skipped, since toPrescription returns null for them.
     * Any element that is not a CartItem throws on the cast.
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

    public static final Prescription2 toPrescription(CartItem cartItem) {
        Prescription2 cartItem2;
        if (cartItem != null) {
            Integer prescriptionId = cartItem.prescriptionId;
            String type = cartItem.type;
            String drugCode = cartItem.drugCode;
            String brandName = cartItem.brandName;
            String genericName = cartItem.genericName;
            String medType = cartItem.medType;
            String ndc = cartItem.ndc;
            Integer statusCode = cartItem.statusCode;
            Double copay = cartItem.copay;
            String pharmacyId = cartItem.pharmacyId;
            String drugClass = cartItem.drugClass;
            Integer refillsLeft = cartItem.refillsLeft;
            String quantity = cartItem.quantity;
            String supplyDuration = cartItem.supplyDuration;
            Integer maxRefills = cartItem.maxRefills;
            String status = cartItem.status;
            String phoneNumber = cartItem.phoneNumber;
            String prescriberName = cartItem.prescriberName;
            String fillDate = cartItem.fillDate;
            String pickupDate = cartItem.pickupDate;
            String pharmacyName = cartItem.pharmacyName;
            boolean mailOrder = cartItem.mailOrder;
            String refillLabel = cartItem.refillLabel;
            Double unitPrice = cartItem.unitPrice;
            List sig = cartItem.sig;
            Boolean eligible = cartItem.eligible;
            // A null inCart counts as not in cart.
            boolean inCart = ee3.j(cartItem.inCart, Boolean.TRUE);
            Integer refillCount = cartItem.refillCount;
            String noteText = cartItem.noteText;
            Long lastFillTime = cartItem.lastFillTime;
            String prescriberNote = cartItem.prescriberNote;
            String pickupLocation = cartItem.pickupLocation;
            String deliveryMethod = cartItem.deliveryMethod;
            Boolean onFile = cartItem.onFile;
            Boolean transferable = cartItem.transferable;
            Integer refillsDispensed = cartItem.refillsDispensed;
            Integer totalRefills = cartItem.totalRefills;
            String carrierName = cartItem.carrierName;
            Boolean refillable = cartItem.refillable;
            Boolean autoFillEligible = cartItem.autoFillEligible;
            Boolean autoFillEnabled = cartItem.autoFillEnabled;
            String autoFillStatus = cartItem.autoFillStatus;
            String rxExpirationDate = cartItem.rxExpirationDate;
            String lastUpdated = cartItem.lastUpdated;
            Float ratingScore = cartItem.ratingScore;
            AutoRefillInfo autoRefillInfo = cartItem.autoRefillInfo;
            String planName = autoRefillInfo != null ? autoRefillInfo.planName : null;
            String planCode = autoRefillInfo != null ? autoRefillInfo.planCode : null;
            String planPhone = autoRefillInfo != null ? autoRefillInfo.planPhone : null;
            Boolean planEnabled = autoRefillInfo != null ? autoRefillInfo.planEnabled : null;
            String lastRefillDate = autoRefillInfo != null ? autoRefillInfo.lastRefillDate : null;
            Boolean enrolled = autoRefillInfo != null ? autoRefillInfo.enrolled : null;
            String enrollmentDate = autoRefillInfo != null ? autoRefillInfo.enrollmentDate : null;
            String cancelReason = autoRefillInfo != null ? autoRefillInfo.cancelReason : null;
            String planStatus = autoRefillInfo != null ? autoRefillInfo.planStatus : null;
            Boolean planCovered = autoRefillInfo != null ? autoRefillInfo.planCovered : null;
            Boolean planRequired = autoRefillInfo != null ? autoRefillInfo.planRequired : null;
            // Missing autoRefillInfo leaves both flags false and the other plan fields null.
            boolean planActive = autoRefillInfo != null && autoRefillInfo.planActive;
            boolean planRenewed = autoRefillInfo != null && autoRefillInfo.planRenewed;
            String planDate = autoRefillInfo != null ? autoRefillInfo.planDate : null;
            // These casts throw if a value of another type was stored in the field.
            String refillNumber = autoRefillInfo != null && autoRefillInfo.extraFields != null ? (String)autoRefillInfo.extraFields.refillNumber : null;
            String refillDate = autoRefillInfo != null && autoRefillInfo.extraFields != null ? (String)autoRefillInfo.extraFields.refillDate : null;
            String refillPharmacy = autoRefillInfo != null && autoRefillInfo.extraFields != null ? (String)autoRefillInfo.extraFields.refillPharmacy : null;
            Boolean refillSent = autoRefillInfo != null && autoRefillInfo.extraFields != null ? (Boolean)autoRefillInfo.extraFields.refillSent : null;
            PrescriptionRefillInfo prescriptionRefillInfo = new PrescriptionRefillInfo(refillNumber, refillDate, refillPharmacy, refillSent);
            // A ManageAutoRefill2 is always built, even when the cart item carried no
            // autoRefillInfo.
            ManageAutoRefill2 manageAutoRefill = new ManageAutoRefill2(planName, planCode, planPhone, planEnabled, lastRefillDate, enrolled, enrollmentDate, cancelReason, planStatus, planCovered, planRequired, planActive, planRenewed, null, null, planDate, prescriptionRefillInfo);
            ProviderInfoDto providerInfo = cartItem.providerInfo;
            String providerId = providerInfo != null ? (String)providerInfo.providerId : null;
            String providerName = providerInfo != null ? (String)providerInfo.providerName : null;
            String providerPhone = providerInfo != null ? (String)providerInfo.providerPhone : null;
            Integer providerRank = providerInfo != null ? (Integer)providerInfo.providerRank : null;
            String providerAddress = providerInfo != null ? (String)providerInfo.providerAddress : null;
            PharmacyInfo3 pharmacyInfo3 = new PharmacyInfo3(providerId, providerName, providerPhone, providerRank, providerAddress);
            String scheduleNote = cartItem.scheduleNote;
            boolean verified = cartItem.verified;
            boolean priority = cartItem.priority;
            Prescription2 prescription2 = new Prescription2(prescriptionId, type, drugCode, brandName, genericName, medType, ndc, statusCode, copay, pharmacyId, drugClass, refillsLeft, quantity, supplyDuration, maxRefills, status, phoneNumber, prescriberName, fillDate, pickupDate, pharmacyName, mailOrder, refillLabel, unitPrice, sig, eligible, refillCount, noteText, lastFillTime, prescriberNote, pickupLocation, deliveryMethod, false, onFile, transferable, refillsDispensed, totalRefills, carrierName, refillable, autoFillEligible, autoFillEnabled, autoFillStatus, rxExpirationDate, lastUpdated, ratingScore, manageAutoRefill, pharmacyInfo3, false, scheduleNote, verified, false, inCart, priority);
            cartItem2 = prescription2;
        } else {
            cartItem2 = null;
        }
        return cartItem2;
    }
}

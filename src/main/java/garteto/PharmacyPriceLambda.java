/*
 * A Kotlin function object bound to a LocalPriceFragment, with three behaviours chosen by kind.
 * Kinds 0 and 1 take a picker's selected string and pass it to setQuantityAndDays, as the second
 * or the first argument, with the other left null. Any other kind takes a DrugPriceRow and returns
 * its boxed Integer index in the app's cached drug price response. It searches the preferred list
 * when ConfigManager marks the row preferred, and the general drug price list otherwise. Matching
 * tries pharmacy name first, then falls back to NPI, and gives -1 when nothing matches or data is
 * missing.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import kotlin.jvm.internal.Intrinsics;

public final class PharmacyPriceLambda implements Function1
{
    /**
     * 0 and 1 select the string handlers; every other value selects the row-index lookup.
     */
    public final int kind;
    public final LocalPriceFragment fragment;
    
    public PharmacyPriceLambda(final LocalPriceFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object value) {
        // Kinds 0 and 1 return Unit, while the default branch returns an Integer, so each caller
        // must know which kind it built.
        final Unit instance = Unit.INSTANCE;
        final LocalPriceFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                final String selected = (String)value;
                // A null selection fails this parameter check before the fragment is touched.
                Intrinsics.checkNotNullParameter(selected, "selectedVale");
                fragment.setQuantityAndDays(null, selected);
                return instance;
            }
            case 1: {
                final String selected = (String)value;
                Intrinsics.checkNotNullParameter(selected, "selectedVale");
                fragment.setQuantityAndDays(selected, null);
                return instance;
            }
            default: {
                final DrugPriceRow row = (DrugPriceRow)value;
                final ConfigManager configManager = ConfigManager.INSTANCE;
                // The preferred flag only decides which list is searched. Both branches use the
                // same two-pass rules, name first and then NPI.
                final boolean preferred = configManager.isPreferredRow(row);
                // npiIndex is the position counter for the NPI pass. result stays -1 unless a name
                // match is found or an NPI match returns early.
                int npiIndex = 0;
                int result = -1;
                int nameIndex;
                if (preferred) {
                    // The response is read from the app on each call, so the index refers to
                    // whatever response is current at that moment.
                    final DrugPriceResponse response = fragment.getApp().drugPrice;
                    // A break out of this block keeps nameIndex at the matching position. Ending
                    // the loop without a match, or meeting a null response, data or list, sets
                    // nameIndex to -1.
                    findPreferredByName: {
                        if (response != null) {
                            final Data data = response.getData();
                            if (data != null) {
                                final Iterable preferredList = data.getPreferredList();
                                if (preferredList != null) {
                                    nameIndex = 0;
                                    for (final Object item : preferredList) {
                                        final int next = nameIndex + 1;
                                        // A negative counter means the position count has passed
                                        // Integer.MAX_VALUE. The helper is called before the
                                        // element is used.
                                        if (nameIndex < 0) {
                                            ResponseStatusHelper.throwIndexOverflow();
                                            throw null;
                                        }
                                        final DrugPriceRow other = (DrugPriceRow)item;
                                        PharmacyLocateResult locateResult;
                                        PharmacyIdentity identity;
                                        String pharmacyName;
                                        // The clicked row's name is worked out again for every
                                        // element. A null row, locate result or identity gives a
                                        // null name.
                                        if (row != null
                                                && (locateResult = row.getPharmacyLocateResult()) != null
                                                && (identity = locateResult.getPharmacyIdentity()) != null) {
                                            pharmacyName = identity.getPharmacyName();
                                        }
                                        else {
                                            pharmacyName = null;
                                        }
                                        PharmacyLocateResult otherLocateResult;
                                        PharmacyIdentity otherIdentity;
                                        String otherPharmacyName;
                                        if (other != null
                                                && (otherLocateResult = other.getPharmacyLocateResult()) != null
                                                && (otherIdentity = otherLocateResult.getPharmacyIdentity()) != null) {
                                            otherPharmacyName = otherIdentity.getPharmacyName();
                                        }
                                        else {
                                            otherPharmacyName = null;
                                        }
                                        // areEqual counts two nulls as equal, so a row without a
                                        // pharmacy name matches the first element that also lacks
                                        // one. Example: the row's name is null and the list holds
                                        // [named, unnamed], which returns 1.
                                        if (Intrinsics.areEqual(pharmacyName, otherPharmacyName)) {
                                            break findPreferredByName;
                                        }
                                        nameIndex = next;
                                    }
                                }
                            }
                        }
                        nameIndex = -1;
                    }
                    // The name pass failed, so the same list is scanned again comparing NPI
                    // values.
                    if (nameIndex == -1) {
                        final DrugPriceResponse response1 = fragment.getApp().drugPrice;
                        if (response1 != null) {
                            final Data data = response1.getData();
                            if (data != null) {
                                final Iterable preferredList = data.getPreferredList();
                                if (preferredList != null) {
                                    for (final Object item : preferredList) {
                                        final int next = npiIndex + 1;
                                        if (npiIndex < 0) {
                                            ResponseStatusHelper.throwIndexOverflow();
                                            throw null;
                                        }
                                        final DrugPriceRow other = (DrugPriceRow)item;
                                        PharmacyLocateResult locateResult;
                                        PharmacyIdentity identity;
                                        String npi;
                                        if (row != null
                                                && (locateResult = row.getPharmacyLocateResult()) != null
                                                && (identity = locateResult.getPharmacyIdentity()) != null) {
                                            npi = identity.getNpi();
                                        }
                                        else {
                                            npi = null;
                                        }
                                        PharmacyLocateResult otherLocateResult;
                                        PharmacyIdentity otherIdentity;
                                        String otherNpi;
                                        if (other != null
                                                && (otherLocateResult = other.getPharmacyLocateResult()) != null
                                                && (otherIdentity = otherLocateResult.getPharmacyIdentity()) != null) {
                                            otherNpi = otherIdentity.getNpi();
                                        }
                                        else {
                                            otherNpi = null;
                                        }
                                        // Two null NPIs also count as equal here. Example: the
                                        // name pass misses, the list NPIs are [X, Y] and the row's
                                        // NPI is Y, which returns 1.
                                        if (Intrinsics.areEqual(npi, otherNpi)) {
                                            final int found = npiIndex;
                                            return found;
                                        }
                                        npiIndex = next;
                                    }
                                }
                            }
                        }
                        // Reached when no NPI matches or something in the response chain is null,
                        // and returns -1.
                        return result;
                    }
                    // A name match wins even when another element would match by NPI. Example: the
                    // list is [A/npi1, B/npi2] and the row is B/npi1, which returns 1 from the
                    // name pass, never 0.
                    result = nameIndex;
                    return result;
                }
                // Non-preferred rows go through the same two passes over getDrugPriceList instead
                // of getPreferredList.
                final DrugPriceResponse response = fragment.getApp().drugPrice;
                findByName: {
                    if (response != null) {
                        final Data data = response.getData();
                        if (data != null) {
                            final Iterable drugPriceList = data.getDrugPriceList();
                            if (drugPriceList != null) {
                                nameIndex = 0;
                                for (final Object item : drugPriceList) {
                                    final int next = nameIndex + 1;
                                    if (nameIndex < 0) {
                                        ResponseStatusHelper.throwIndexOverflow();
                                        throw null;
                                    }
                                    final DrugPriceRow other = (DrugPriceRow)item;
                                    PharmacyLocateResult locateResult;
                                    PharmacyIdentity identity;
                                    String pharmacyName;
                                    if (row != null
                                            && (locateResult = row.getPharmacyLocateResult()) != null
                                            && (identity = locateResult.getPharmacyIdentity()) != null) {
                                        pharmacyName = identity.getPharmacyName();
                                    }
                                    else {
                                        pharmacyName = null;
                                    }
                                    PharmacyLocateResult otherLocateResult;
                                    PharmacyIdentity otherIdentity;
                                    String otherPharmacyName;
                                    if (other != null
                                            && (otherLocateResult = other.getPharmacyLocateResult()) != null
                                            && (otherIdentity = otherLocateResult.getPharmacyIdentity()) != null) {
                                        otherPharmacyName = otherIdentity.getPharmacyName();
                                    }
                                    else {
                                        otherPharmacyName = null;
                                    }
                                    if (Intrinsics.areEqual(pharmacyName, otherPharmacyName)) {
                                        break findByName;
                                    }
                                    nameIndex = next;
                                }
                            }
                        }
                    }
                    // Reached only when the whole list was scanned without a name match, or the
                    // chain to the list held a null.
                    nameIndex = -1;
                }
                // The NPI fallback runs over the general list, with npiIndex still 0 because the
                // preferred branch returned earlier.
                if (nameIndex == -1) {
                    final DrugPriceResponse response1 = fragment.getApp().drugPrice;
                    if (response1 != null) {
                        final Data data = response1.getData();
                        if (data != null) {
                            final Iterable drugPriceList = data.getDrugPriceList();
                            if (drugPriceList != null) {
                                for (final Object item : drugPriceList) {
                                    final int next = npiIndex + 1;
                                    if (npiIndex < 0) {
                                        ResponseStatusHelper.throwIndexOverflow();
                                        throw null;
                                    }
                                    final DrugPriceRow other = (DrugPriceRow)item;
                                    PharmacyLocateResult locateResult;
                                    PharmacyIdentity identity;
                                    String npi;
                                    if (row != null
                                            && (locateResult = row.getPharmacyLocateResult()) != null
                                            && (identity = locateResult.getPharmacyIdentity()) != null) {
                                        npi = identity.getNpi();
                                    }
                                    else {
                                        npi = null;
                                    }
                                    PharmacyLocateResult otherLocateResult;
                                    PharmacyIdentity otherIdentity;
                                    String otherNpi;
                                    if (other != null
                                            && (otherLocateResult = other.getPharmacyLocateResult()) != null
                                            && (otherIdentity = otherLocateResult.getPharmacyIdentity()) != null) {
                                        otherNpi = otherIdentity.getNpi();
                                    }
                                    else {
                                        otherNpi = null;
                                    }
                                    if (Intrinsics.areEqual(npi, otherNpi)) {
                                        final int found = npiIndex;
                                        return found;
                                    }
                                    npiIndex = next;
                                }
                            }
                        }
                    }
                    // No NPI match, or a null in the chain, gives -1.
                    return result;
                }
                result = nameIndex;
                // The name-pass position is returned without running the NPI pass.
                return result;
            }
        }
    }
}

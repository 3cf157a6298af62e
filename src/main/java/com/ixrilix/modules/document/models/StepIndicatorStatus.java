/*
 * Lists three step states and exposes them through getEntries as a Kotlin EnumEntries list built
 * once from values() when the class loads.
 */
package com.ixrilix.modules.document.models;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


@Keep
public enum StepIndicatorStatus {
    Completed,
    InCompleted,
    InProgress;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES;
    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}

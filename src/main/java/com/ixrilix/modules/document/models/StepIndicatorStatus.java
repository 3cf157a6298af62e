package com.ixrilix.modules.document.models;

import androidx.annotation.Keep;

import garteto.CoroutineUtils;
import garteto.ExtendedList;

@Keep
public enum StepIndicatorStatus {
    Completed,
    InCompleted,
    InProgress;

    public static ExtendedList getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() when the enum class is initialised; getEntries returns this same
     * object.
     */
    private static final ExtendedList ENTRIES;
    static {
        ENTRIES = CoroutineUtils.entriesOf(values());
    }
}

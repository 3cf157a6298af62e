package garteto;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The auto-refill dialog cases. AutoRefillViewModel.getRefillState picks one by its position
 * (resolveCaseIndex), AutoRefillConfirmationActivity gets that position as its "scenario" extra,
 * and buildDialogContent gives each case its title, message and button.
 */
public enum ChannelType {
    CASE_1,
    CASE_2,
    CASE_3,
    CASE_4,
    CASE_5,
    CASE_6,
    CASE_7,
    CASE_8,
    CASE_9,
    CASE_10,
    CASE_11,
    CASE_12,
    CASE_13,
    CASE_14,
    CASE_15;

    /** The cases in declaration order, for lookups by position. */
    public static final List<ChannelType> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}

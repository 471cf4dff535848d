package app.gohere.core.model;

/**
 * Lists the six values that ActivityController.getStatus can return.
 */
public enum DataStatus {
    Success,
    Missing,
    Updating,
    VersionUpdateRequired,
    Disabled,
    Unknown;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

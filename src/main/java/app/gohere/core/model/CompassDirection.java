/*
 * Maps four compass points to bearings in degrees, clockwise from NORTH at 0. The declaration
 * order starts at SOUTH, so ordinal() does not follow bearing.
 */
package app.gohere.core.model;

public enum CompassDirection {
    SOUTH(180.0d),
    EAST(90.0d),
    WEST(270.0d),
    NORTH(0.0d);

    private final double degrees;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    CompassDirection(double degrees) {
        this.degrees = degrees;
    }

    public final double getDegrees() {
        return this.degrees;
    }
}

package attrs;

/**
 * Abstract and field-only; it exists to carry the two static arrays of attribute IDs.
 */
public abstract class AttrIds {

    // Represents the resource identifiers for the attributes.
    public static final int[] primaryIds = new int[] {
        2130969218,
        2130969653
    };

    // Represents secondary resource IDs for other attributes.
    public static final int[] secondaryIds = new int[] {
        16842931,
        2130969230,
        2130969231,
        2130969232,
        2130969281,
        2130969291,
        2130969292
    };

}

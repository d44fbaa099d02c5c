/*
 * Declares a protobuf-lite enum whose only constant is the UNRECOGNIZED sentinel, so it names none
 * of the wire numbers.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.Internal;

/** The inline play type of a play answer. */
public enum InlineType implements Internal.EnumLite {
    UNRECOGNIZED(-1);

    /**
     * Delegates to forNumber, so lookups through the map also give null.
     */
    private static final Internal.EnumLiteMap<InlineType> VALUE_MAP = InlineType::forNumber;

    private final int value;

    InlineType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // -1 is not a wire value, so asking for it throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /** No value has a known name here, so every number reads as null; getXValue() keeps the raw number. */
    public static InlineType forNumber(int value) {
        return null;
    }

    public static Internal.EnumLiteMap<InlineType> internalGetValueMap() {
        return VALUE_MAP;
    }
}

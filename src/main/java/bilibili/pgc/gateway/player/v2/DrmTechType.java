/*
 * Maps DRM technique numbers to enum constants for the protobuf runtime, through forNumber and the
 * value map built on it.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.Internal;

/** The DRM technique of a play answer. */
public enum DrmTechType implements Internal.EnumLite {
    /**
     * This is the only constant, so getNumber throws for every value this enum can hold.
     */
    UNRECOGNIZED(-1);

    /**
     * Delegates to forNumber, so lookups through the map also return null.
     */
    private static final Internal.EnumLiteMap<DrmTechType> VALUE_MAP = DrmTechType::forNumber;

    private final int value;

    DrmTechType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /** No value has a known name here, so every number reads as null; getXValue() keeps the raw number. */
    public static DrmTechType forNumber(int value) {
        return null;
    }

    public static Internal.EnumLiteMap<DrmTechType> internalGetValueMap() {
        return VALUE_MAP;
    }
}

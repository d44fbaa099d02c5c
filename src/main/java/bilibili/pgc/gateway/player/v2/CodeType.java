/*
 * Maps the codec a player request prefers to and from its protobuf wire numbers: forNumber turns 0
 * to 3 into their constants, getNumber turns a constant back into its number, and the value map
 * that protobuf lookups use simply calls forNumber.
 */
package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.Internal;

/** Video codec a player request prefers. */
public enum CodeType implements Internal.EnumLite {
    NOCODE(0),
    CODE264(1),
    CODE265(2),
    CODEAV1(3),
    UNRECOGNIZED(-1);

    public static final int NOCODE_VALUE = 0;
    public static final int CODE264_VALUE = 1;
    public static final int CODE265_VALUE = 2;
    public static final int CODEAV1_VALUE = 3;

    /**
     * Unknown numbers come back as null here too, since this only calls forNumber.
     */
    private static final Internal.EnumLiteMap<CodeType> VALUE_MAP = CodeType::forNumber;

    private final int value;

    CodeType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED is given -1, but -1 is never returned, because asking for its number throws
        // instead.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static CodeType forNumber(int value) {
        switch (value) {
            case 0:
                return NOCODE;
            case 1:
                return CODE264;
            case 2:
                return CODE265;
            case 3:
                return CODEAV1;
            default:
                // Any other number, such as 4 or -1, gives null rather than UNRECOGNIZED.
                return null;
        }
    }

    public static Internal.EnumLiteMap<CodeType> internalGetValueMap() {
        return VALUE_MAP;
    }
}

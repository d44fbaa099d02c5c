/*
 * Value holder for a set of danmaku display switches plus an AI level, compared, hashed and
 * printed field by field. Seven booleans record the main dmSwitch, the allowed kinds (scroll, top,
 * bottom, colour, special) and the aiEnabled flag, while aiLevel is a plain int that this class
 * neither checks nor limits.
 */
package app.feed;

public final /* data */ class DanmakuWebSetting {
    public final boolean aiEnabled;
    public final int aiLevel;
    public final boolean allowBottom;
    public final boolean allowColor;
    public final boolean allowScroll;
    public final boolean allowSpecial;
    public final boolean allowTop;
    public final boolean dmSwitch;

    /**
     * Arguments are positional: dmSwitch, allowScroll, allowTop, allowBottom, allowColor,
     * allowSpecial, aiEnabled, then aiLevel; passing two booleans in swapped order compiles
     * without any warning.
     */
    public DanmakuWebSetting(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, int i) {
        this.dmSwitch = z;
        this.allowScroll = z2;
        this.allowTop = z3;
        this.allowBottom = z4;
        this.allowColor = z5;
        this.allowSpecial = z6;
        this.aiEnabled = z7;
        this.aiLevel = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DanmakuWebSetting)) {
            return false;
        }
        DanmakuWebSetting danmakuWebSetting = (DanmakuWebSetting) obj;
        return this.dmSwitch == danmakuWebSetting.dmSwitch && this.allowScroll == danmakuWebSetting.allowScroll && this.allowTop == danmakuWebSetting.allowTop && this.allowBottom == danmakuWebSetting.allowBottom && this.allowColor == danmakuWebSetting.allowColor && this.allowSpecial == danmakuWebSetting.allowSpecial && this.aiEnabled == danmakuWebSetting.aiEnabled && this.aiLevel == danmakuWebSetting.aiLevel;
    }

    public int hashCode() {
        // Each boolean contributes 1231 or 1237 and the running sum is multiplied by 31 before the
        // next field, so field order affects the hash; aiLevel is added last unchanged.
        return ((((((((((((((this.dmSwitch ? 1231 : 1237) * 31) + (this.allowScroll ? 1231 : 1237)) * 31) + (this.allowTop ? 1231 : 1237)) * 31) + (this.allowBottom ? 1231 : 1237)) * 31) + (this.allowColor ? 1231 : 1237)) * 31) + (this.allowSpecial ? 1231 : 1237)) * 31) + (this.aiEnabled ? 1231 : 1237)) * 31) + this.aiLevel;
    }

    public String toString() {
        boolean z = this.dmSwitch;
        boolean z2 = this.allowScroll;
        boolean z3 = this.allowTop;
        boolean z4 = this.allowBottom;
        boolean z5 = this.allowColor;
        boolean z6 = this.allowSpecial;
        boolean z7 = this.aiEnabled;
        int i = this.aiLevel;
        StringBuilder sb = new StringBuilder("DanmakuWebSetting(dmSwitch=");
        sb.append(z);
        sb.append(", allowScroll=");
        sb.append(z2);
        sb.append(", allowTop=");
        sb.append(z3);
        sb.append(", allowBottom=");
        sb.append(z4);
        sb.append(", allowColor=");
        sb.append(z5);
        sb.append(", allowSpecial=");
        sb.append(z6);
        sb.append(", aiEnabled=");
        sb.append(z7);
        sb.append(", aiLevel=");
        sb.append(i);
        sb.append(")");
        return sb.toString();
    }
}

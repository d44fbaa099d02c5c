/*
 * Value holder for one root page. It stores the navId, config key, title and icon resources, an
 * optional startup page key, and three callbacks: isEnabled and fragmentFactory are called through
 * a() with no argument, and matchesFragment through b with a fragment. The primary constructor
 * rejects only a null isEnabled. The masked constructor supplies StartupAction.FACTORY_10, which
 * always returns true, and may drop the startup key. equals and hashCode cover all eight fields,
 * and the callbacks are compared by their own equality.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import app.util.FloatHashing;

/** 单个根页配置：导航 id、配置 key、资源、启用条件和页面工厂策略都集中在这里。 */
public final class RootNavSpec {
    public final int navId;
    public final String key;
    public final int titleRes;
    public final int iconRes;
    public final String startupPageKey;
    public final R3.a_2 isEnabled;
    public final R3.l_2 matchesFragment;
    public final R3.a_2 fragmentFactory;

    public RootNavSpec(int navId, String key, int titleRes, int iconRes, String startupPageKey, R3.a_2 isEnabled, R3.l_2 matchesFragment, R3.a_2 fragmentFactory) {
        Intrinsics.checkNotNullParameter(isEnabled, "isEnabled");
        this.navId = navId;
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.startupPageKey = startupPageKey;
        this.isEnabled = isEnabled;
        this.matchesFragment = matchesFragment;
        this.fragmentFactory = fragmentFactory;
    }

    /** Defaults: bit 0x10 of the mask drops startupPageKey; isEnabled is always on. */
    public RootNavSpec(int i, String str, int i2, int i3, String str2, R3.l_2 matcher, R3.a_2 factory, int i4) {
        // Mask 48 has bit 16 set, so search gets a null startupPageKey. Mask 32 leaves that bit
        // clear, so home keeps "home".
        this(i, str, i2, i3, (i4 & 16) != 0 ? null : str2, StartupAction.FACTORY_10, matcher, factory);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RootNavSpec)) {
            return false;
        }
        RootNavSpec rootNavSpec = (RootNavSpec) other;
        if (this.navId != rootNavSpec.navId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, rootNavSpec.key)) {
            return false;
        }
        if (this.titleRes != rootNavSpec.titleRes) {
            return false;
        }
        if (this.iconRes != rootNavSpec.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startupPageKey, rootNavSpec.startupPageKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isEnabled, rootNavSpec.isEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matchesFragment, rootNavSpec.matchesFragment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fragmentFactory, rootNavSpec.fragmentFactory)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 31 between them. A null
        // startupPageKey adds 0, but the callbacks are dereferenced directly, so a null matcher or
        // factory throws here.
        return this.fragmentFactory.hashCode() + ((this.matchesFragment.hashCode() + ((this.isEnabled.hashCode() + (((FloatHashing.mix(this.key, this.navId * 31, 31) + this.titleRes) * 31 + this.iconRes) * 31 + (this.startupPageKey == null ? 0 : this.startupPageKey.hashCode())) * 31)) * 31)) * 31;
    }

    public String toString() {
        return "RootNavSpec(navId=" + this.navId + ", key=" + this.key + ", titleRes=" + this.titleRes + ", iconRes=" + this.iconRes + ", startupPageKey=" + this.startupPageKey + ", isEnabled=" + this.isEnabled + ", matchesFragment=" + this.matchesFragment + ", fragmentFactory=" + this.fragmentFactory + ")";
    }
}

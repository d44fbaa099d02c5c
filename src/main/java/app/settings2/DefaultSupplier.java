/*
 * Zero-argument function object with two shared instances: DEFAULT_INSTANCE (index 0) returns
 * SettingKeys.defaultValue() on each call, and UNIT_INSTANCE returns Unit.
 */
package app.settings2;

import kotlin.Unit;

public final class DefaultSupplier extends S3.i implements R3.a_2 {
    public static final DefaultSupplier DEFAULT_INSTANCE = new DefaultSupplier(0, 0);
    public static final DefaultSupplier UNIT_INSTANCE = new DefaultSupplier(0, 1);

    public final int index;

    public DefaultSupplier(int arity, int i) {
        super(arity);
        this.index = i;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                return SettingKeys.defaultValue();
            default:
                return Unit.INSTANCE;
        }
    }
}

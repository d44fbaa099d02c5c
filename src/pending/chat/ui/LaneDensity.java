package chat.ui;

import tables.LookupTable;

public enum LaneDensity {
    /**
     * densityFactor scales lane spacing: above 1 gives fewer lanes, below 1 gives more.
     */
    Sparse("sparse", 1.25F),
    Standard("standard", 1.0F),
    Dense("dense", 0.85F);;

    public final String label;
    public final float densityFactor;
    public static final LookupTable lookup;

    private LaneDensity(String label, float densityFactor) {
        this.label = label;
        this.densityFactor = densityFactor;
    }

    static {
        lookup = new LookupTable(26);
    }
}

package y1;

/**
 * Stands for recyclerview's package-private StableIdStorage.StableIdLookup (minified y1.n0_2).
 */
public interface n0_2 {
    /** localToGlobal(localId). */
    long e(long localId);
}

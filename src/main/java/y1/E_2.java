package y1;

/**
 * Stands for recyclerview's package-private StableIdStorage (minified y1.E_2); the library
 * interface cannot be implemented outside its package, so the merged code implements this one.
 */
public interface E_2 {
    /** createStableIdLookup(). */
    n0_2 a();
}

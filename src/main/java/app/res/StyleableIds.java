/*
 * Holds one constant int array, attrIds, shared as a static table.
 */
package app.res;

public abstract class StyleableIds {
    public static final int[] attrIds = new int[]{16842948, 16842987, 16842993, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969229, 2130969549, 2130969624, 2130969635};
}

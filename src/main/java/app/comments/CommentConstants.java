/*
 * Holds one shared VERSION constant built from X3.c_2 with 0, 6, 1.
 */
package app.comments;

public abstract class CommentConstants {
    public static final X3.c_2 VERSION = new X3.c_2(0, 6, 1);
}

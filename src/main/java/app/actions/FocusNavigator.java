/*
 * Edge moves that DpadKeyListener hands off when focus leaves a paged list.
 */
package app.actions;

public interface FocusNavigator {
    boolean moveUp();

    void moveRight();

    void moveDown();

    boolean moveLeft();

    boolean canMoveDown();
}

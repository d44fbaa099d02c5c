package app.mainactivity.tasks;

/**
 * 由根页面实现；再次点击当前所在的导航项时会被调用。
 */
public interface BackHandler {
    /**
     * 处理该事件。
     */
    boolean handleBack();
}

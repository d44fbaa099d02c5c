package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by the ViewInfo message and its builder, following protobuf-lite accessor
 * conventions. Repeated and map getters never return null; an absent promptBar reads as its
 * default instance, so check hasPromptBar first. getDialogMapOrThrow throws
 * IllegalArgumentException for a missing key, while getDialogMapOrDefault returns the given
 * fallback.
 */
public interface ViewInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * @ToastBar | 评论栏
     * </pre>
     */
    List<ComprehensiveToast> getToastsList();

    /**
     * <pre>
     * @ToastBar | 评论栏
     * </pre>
     */
    ComprehensiveToast getToasts(int index);

    /**
     * <pre>
     * @ToastBar | 评论栏
     * </pre>
     */
    int getToastsCount();

    /**
     * <pre>
     * @PromptBar | 控制栏提示
     * </pre>
     */
    boolean hasPromptBar();

    /**
     * <pre>
     * @PromptBar | 控制栏提示
     * </pre>
     */
    PromptBar getPromptBar();

    /**
     * <pre>
     * @DialogMap | 提示弹窗
     * </pre>
     */
    int getDialogMapCount();

    /**
     * <pre>
     * @DialogMap | 提示弹窗
     * </pre>
     */
    boolean containsDialogMap(
            String key);

    /**
     * Use {@link #getDialogMapMap()} instead.
     */
    @Deprecated
    Map<String, Dialog>
    getDialogMap();

    /**
     * <pre>
     * @DialogMap | 提示弹窗
     * </pre>
     */
    Map<String, Dialog>
    getDialogMapMap();

    /**
     * <pre>
     * @DialogMap | 提示弹窗
     * </pre>
     */

    Dialog getDialogMapOrDefault(
            String key,
            Dialog defaultValue);

    /**
     * <pre>
     * @DialogMap | 提示弹窗
     * </pre>
     */

    Dialog getDialogMapOrThrow(
            String key);
}

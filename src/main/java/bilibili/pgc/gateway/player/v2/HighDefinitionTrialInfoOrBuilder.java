package bilibili.pgc.gateway.player.v2;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * 试用功能
 */
public interface HighDefinitionTrialInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 是否可设置为试用状态
     * </pre>
     *
     * @return The trialAble.
     */
    boolean getTrialAble();

    /**
     * <pre>
     * 剩下次数
     * </pre>
     *
     * @return The remainingTimes.
     */
    int getRemainingTimes();

    /**
     * <pre>
     * 试用开始强提示
     * </pre>
     *
     * @return Whether the startToast field is set.
     */
    boolean hasStartToast();

    /**
     * <pre>
     * 试用开始强提示
     * </pre>
     *
     * @return The startToast.
     */
    Toast getStartToast();

    /**
     * <pre>
     * 试用期结束强提示
     * </pre>
     *
     * @return Whether the endToast field is set.
     */
    boolean hasEndToast();

    /**
     * <pre>
     * 试用期结束强提示
     * </pre>
     *
     * @return The endToast.
     */
    Toast getEndToast();

    /**
     * <pre>
     * 试用次数已耗尽提示按钮
     * </pre>
     *
     * @return Whether the noLongerTrialBtn field is set.
     */
    boolean hasNoLongerTrialBtn();

    /**
     * <pre>
     * 试用次数已耗尽提示按钮
     * </pre>
     *
     * @return The noLongerTrialBtn.
     */
    ButtonInfo getNoLongerTrialBtn();

    /**
     * <pre>
     * 清晰度tab未开通试用文案提示按钮
     * </pre>
     *
     * @return Whether the qualityOpenTipBtn field is set.
     */
    boolean hasQualityOpenTipBtn();

    /**
     * <pre>
     * 清晰度tab未开通试用文案提示按钮
     * </pre>
     *
     * @return The qualityOpenTipBtn.
     */
    ButtonInfo getQualityOpenTipBtn();

    /**
     * @return Whether the report field is set.
     */
    boolean hasReport();

    /**
     * @return The report.
     */
    Report getReport();

    /**
     * @return The start.
     */
    int getStart();

    /**
     * @return The timeLength.
     */
    int getTimeLength();
}

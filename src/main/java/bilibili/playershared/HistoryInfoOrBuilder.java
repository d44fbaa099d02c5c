package bilibili.playershared;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the HistoryInfo message and its builder; Toast getters have matching
 * has-methods, so check hasToast or hasToastWithoutTime before trusting the value.
 */
public interface HistoryInfoOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The lastPlayAid.
     */
    long getLastPlayAid();

    /**
     * @return The lastPlayCid.
     */
    long getLastPlayCid();

    /**
     * @return The progress.
     */
    long getProgress();

    /**
     * @return Whether the toast field is set.
     */
    boolean hasToast();
    /**
     * @return The toast.
     */
    Toast getToast();

    /**
     * @return Whether the toastWithoutTime field is set.
     */
    boolean hasToastWithoutTime();
    /**
     * @return The toastWithoutTime.
     */
    Toast getToastWithoutTime();
}

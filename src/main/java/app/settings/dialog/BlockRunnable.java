/*
 * Runs a stored Kotlin Function0 as a Runnable. Kind 0 requires the block and fails the Intrinsics
 * null check if it is absent. Any other kind runs the block only when it is present and otherwise
 * does nothing.
 */
package app.settings.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class BlockRunnable implements Runnable {
    public final int kind;
    public final Function0 block;

    public BlockRunnable(Function0 block, int kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Function0 block = this.block;
                Intrinsics.checkNotNullParameter(block, "$block");
                block.invoke();
                return;
            default:
                Function0 optionalBlock = this.block;
                if (optionalBlock != null) {
                    optionalBlock.invoke();
                    return;
                }
                return;
        }
    }
}

package app.settings.dialog;

import R3.a_2;
import S3.h_2;

/**
 * Runs a block. Kind 0 requires a non-null block; any other kind skips a null one.
 */
public final class BlockRunnable implements Runnable {
    public final int kind;
    public final a_2 block;

    public BlockRunnable(a_2 block, int kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a_2 block = this.block;
                h_2.e(block, "$block");
                block.a();
                return;
            default:
                a_2 optionalBlock = this.block;
                if (optionalBlock != null) {
                    optionalBlock.a();
                    return;
                }
                return;
        }
    }
}

/*
 * Moves focus one item forward or back after a scroll, through the row holder's focusPosition.
 * Mode 0 targets the next position and any other mode the previous one.
 */
package app.up.detail;

public final class ScrollStepRunnable implements Runnable {
    public final int $r8$classId;
    public final int f$0;
    public final VideoRowViewHolder f$1;

    public ScrollStepRunnable(VideoRowViewHolder videoRowViewHolder, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = videoRowViewHolder;
        this.f$0 = i;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                VideoRowViewHolder holder = this.f$1;
                // -1 is RecyclerView.NO_POSITION: if the row was unbound before this ran, no focus
                // is attempted. focusPosition starts with attempt 0.
                if (holder.getBindingAdapterPosition() != -1) {
                    holder.focusPosition(this.f$0 + 1, 0);
                }
                return;
            }
            default: {
                VideoRowViewHolder holder = this.f$1;
                if (holder.getBindingAdapterPosition() != -1) {
                    holder.focusPosition(this.f$0 - 1, 0);
                }
                return;
            }
        }
    }
}

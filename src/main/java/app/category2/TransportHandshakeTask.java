package app.category2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import app.bindings.FooterBinding;
import app.browse.ActionRunner;

/**
 * Runnable with two modes. caseIndex 0 handles focus for position 0 of a RecyclerView; caseIndex 1
 * opens the socket for a transport. The field names fit mode 1, and mode 0 stores its values in
 * them as the first constructor shows. The merged library body of mode 1 (grpc okhttp transport
 * handshake) is left out: the real library runs its own.
 */
public final class TransportHandshakeTask implements Runnable {
    public final int caseIndex;
    public final Object gate;
    public final Object listener;
    public final Object barrier;
    public final Object doneLatch;
    public final Object transport;

    public TransportHandshakeTask(CurrentRoomPredicate isActive, RecyclerView recyclerView, PlayerFragment fragment, CurrentRoomPredicate retryCheck, FooterBinding binding) {
        this.caseIndex = 0;
        this.gate = isActive;
        this.listener = recyclerView;
        this.doneLatch = fragment;
        this.barrier = retryCheck;
        this.transport = binding;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                // Nothing happens unless the gate predicate still holds when the task runs.
                if ((Boolean) ((Function0) this.gate).invoke()) {
                    RecyclerView recyclerView = (RecyclerView) this.listener;
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    PlayerFragment fragment = (PlayerFragment) this.doneLatch;
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        // pendingFocus is cleared only when a holder existed and took focus.
                        fragment.pendingInitialFocus = false;
                    } else {
                        recyclerView.scrollToPosition(0);
                        FooterBinding binding = (FooterBinding) this.transport;
                        // When there is no holder yet, an ActionRunner carrying the retryCheck
                        // predicate is posted to run later on the view's queue.
                        recyclerView.post(new ActionRunner((CurrentRoomPredicate) this.barrier, recyclerView, binding, fragment, 3));
                    }
                }
                return;
            }
        }
    }
}

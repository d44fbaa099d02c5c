/*
 * Packs one thumbnail load (the block, the item index and the card holder) into a two-argument
 * function. Its invoke passes these, with the caller's continuation, to the top-level
 * ResultAssigner function.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** StripAdapter's thumbnail load job for one holder: runs ResultAssigner.kt for the index. */
public final class ResultAssigner implements Function2 {
    public final Function2 block;
    public final int index;
    public final CardViewHolder owner;

    public ResultAssigner(Function2 block, int index, CardViewHolder owner, Continuation continuation) {
        this.block = block;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ResultAssignerKt.ResultAssigner(block, index, owner, (Continuation) continuation);
    }
}

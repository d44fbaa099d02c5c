/*
 * Adapts four presenter behaviours to a single two-argument function, chosen by mode. Modes 0 and
 * 2 pass the card and its int argument to the presenter's onPrimaryAction or onSecondaryAction and
 * return Unit. Mode 1 and any other mode return whether the card's key equals the presenter's
 * focusedKey or pressedKey, read when the lambda is called.
 */
package app.detail.load;

import app.feed.card.VideoCardInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardActionLambda extends Lambda implements Function2 {

    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 takes the pressedKey check.
     */
    public final int mode;
    public final VideoCardPresenter this$0;

    public CardActionLambda(VideoCardPresenter videoCardPresenter, int i) {
        super(2);
        this.mode = i;
        this.this$0 = videoCardPresenter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        VideoCardInfo card = (VideoCardInfo) obj;
        // The second argument must be a Number, even for the key checks that ignore it.
        int intValue = ((Number) obj2).intValue();

        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(card, "card");
                this.this$0.onPrimaryAction.invoke(card, Integer.valueOf(intValue));
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(card, "card");
                return Boolean.valueOf(VideoCardPresenter.keyOf(card).equals(this.this$0.focusedKey));
            case 2:
                Intrinsics.checkNotNullParameter(card, "card");
                this.this$0.onSecondaryAction.invoke(card, Integer.valueOf(intValue));
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(card, "card");
                return Boolean.valueOf(VideoCardPresenter.keyOf(card).equals(this.this$0.pressedKey));
        }
    }
}

/*
 * Frame for DynamicFeedRepository.fetchByAid. p saves the delivered value in result and sets
 * label's sign bit, then calls fetchByAid with 0L and itself.
 */
package app.feed;

public final class FetchByIdContinuation extends K3.c_2 {
    public Object result;
    public int label;
    public final DynamicFeedRepository repository;

    public FetchByIdContinuation( final DynamicFeedRepository repository,  final I3.d_2 $completion) {
        super($completion);
        this.repository = repository;
    }

    @Override
    public final Object p( final Object $result) {
        this.result = $result;
        // The OR keeps the low bits: label 2 becomes -2147483646.
        this.label = (int)(this.label | Integer.MIN_VALUE);
        // Re-enters fetchByAid with this frame after setting the resume flag.
        return this.repository.fetchByAid(0L, this);
    }
}

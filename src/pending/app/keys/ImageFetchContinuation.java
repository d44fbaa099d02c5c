/*
 * Suspension state for KeyRepository.fetchImage. Besides the label and result, it keeps the image
 * URL, a source object, start and end times, a generic value and the repository across suspension
 * points.
 */
package app.keys;

import j4.a_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final KeyRepository repository;
    public String imageUrl;
    public a_2 source;

    public ImageFetchContinuation(KeyRepository keyRepository, Continuation continuation) {
        super(continuation);
        this.repository = keyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters fetchImage with this object.
        return this.repository.fetchImage(this);
    }
    
    public long endTime;
    public Object value;
    public KeyRepository store;
    public long startTime;
}

/*
 * Builds an unstarted coroutine around RestrictedContinuationImpl, which takes no context
 * argument. Its state machine matches the context version: the first resume invokes the block with
 * the receiver and this continuation, and a later resume passes the block's result on toward
 * completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Wraps the block in a continuation without a context; the block runs on the first resume.
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).createRestrictedCoroutine(
    receiver: R,
    completion: Continuation<T>,
): Continuation<Unit> =
    object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    label = 1
                    // A failed first resume rethrows here, so the block is never invoked.
                    result.getOrThrow()
                    (this@createRestrictedCoroutine as Function2<R, Continuation<T>, Any?>)
                        .invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
    }

/*
 * Builds an unstarted coroutine by hand, using the standard library's internal ContinuationImpl
 * base, which the file suppressions make reachable. The first resume invokes the block with the
 * receiver and this object as its continuation. If the block suspends, a later resume enters the
 * second branch, and the value returned there is what reaches completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Wraps the block in a continuation bound to the given context; the block runs on the first resume.
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).createContextCoroutine(
    receiver: R,
    completion: Continuation<T>,
    context: CoroutineContext,
): Continuation<Unit> =
    object : ContinuationImpl(completion as Continuation<Any?>, context) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    // Advanced before the block is invoked, so a resume after the block suspends
                    // takes the next branch.
                    label = 1
                    result.getOrThrow()
                    (this@createContextCoroutine as Function2<R, Continuation<T>, Any?>)
                        .invoke(receiver, this)
                }
                // The block's own result arrives here after a suspension; a failed result is
                // rethrown instead.
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
    }

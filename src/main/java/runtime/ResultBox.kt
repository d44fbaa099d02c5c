@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ResultBox")

package runtime

/**
 * Result.box-impl for Java callers, which cannot name it: wraps an unboxed result (a value, or
 * the failure made by ResultKt.createFailure) in a kotlin.Result object.
 */
fun box(value: Any?): Any = Result<Any?>(value)

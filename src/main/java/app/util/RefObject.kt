package app.util

import kotlin.jvm.internal.Ref

/** Key-capture dialog: a holder of a view of the key-capture dialog (a Kotlin captured-variable box). */
typealias RefObject = Ref.ObjectRef<Any?>

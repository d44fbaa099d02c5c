package app.util

import kotlin.jvm.internal.Ref

/** Key-capture dialog: the flag set once the capture dialog handled its key (a Kotlin captured-variable box). */
typealias KeyCaptureState = Ref.BooleanRef

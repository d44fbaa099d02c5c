package app.actions

import android.content.Context

/** ViewExtensions.applyUserFontScale as an extension, for the Kotlin dialog providers. */
fun Context.applyUserFontScale(): Context = ViewExtensions.applyUserFontScale(this)

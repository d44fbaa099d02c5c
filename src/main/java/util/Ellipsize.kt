package util

/** text cut to at most max characters, the cut marked with "…". */
fun ellipsize(max: Int, text: String): String = if (text.length <= max) text else text.take((max - 1).coerceAtLeast(0)) + "…"

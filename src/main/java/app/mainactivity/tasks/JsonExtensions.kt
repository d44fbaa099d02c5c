package app.mainactivity.tasks

import org.json.JSONObject

/** The int under name, or null when it is absent or JSON null. */
fun JSONObject.optIntOrNull(name: String): Int? = if (has(name) && !isNull(name)) optInt(name) else null

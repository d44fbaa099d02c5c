package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Lazy, so the view tree is walked again each time the sequence is iterated.
 */
internal val View.childrenSequence: Sequence<View>
    get() = sequence {
        yield(this@childrenSequence) // yield this view, and all descendants if it's ViewGroup.
        if (this@childrenSequence is ViewGroup) {
            // recursively yields all descendants.
            yieldAll(this@childrenSequence.descendants)
        }
    }

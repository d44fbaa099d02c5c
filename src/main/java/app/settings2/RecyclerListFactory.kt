/*
 * Creates the RecyclerView content of a choice dialog over the given items. ChoiceAdapter is bound
 * to the owner session and to an ActionLambda that carries the selection flag and the item
 * factory. The view is published through the holder ref, so anyone sharing that ref can reach it.
 */
package app.settings2

import blbl.cat3399.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionLambda
import app.player.RecyclerFocusTask
import kotlin.jvm.internal.Ref

class RecyclerListFactory(
    private val holder: Ref.ObjectRef<RecyclerView?>,
    private val items: List<*>,
    private val position: Int,
    private val onSelect: Ref.BooleanRef,
    private val itemFactory: PageEditor,
    private val owner: PlayerSession,
) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val rv = LayoutInflater.from(context).inflate(R.layout.dialog_recycler_picker, null, false) as RecyclerView
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.itemAnimator = null
        holder.element = rv
        rv.adapter =
            ChoiceAdapter(
                owner,
                items,
                ActionLambda(7, onSelect, itemFactory),
            )
        // An empty list skips scrolling and focusing, since position would not point at any row.
        if (items.isNotEmpty()) {
            rv.scrollToPosition(position)
            rv.post(RecyclerFocusTask(rv, position, 2))
        }
        return rv
    }
}

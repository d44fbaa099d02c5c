/*
 * Starts UpDetailActivity with the extras mid, name and avatar, taking the last two from the
 * card's ownerName and ownerFace; a fragment with no context opens nothing.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import app.feed.card.VideoCardInfo
import blbl.cat3399.feature.following.UpDetailActivity

/** Opens the uploader page of mid from a fragment, with the card's uploader name and avatar. */
fun openUpDetail(host: Fragment, mid: Long, card: VideoCardInfo) {
    val context = host.context ?: return
    context.startActivity(Intent(context, UpDetailActivity::class.java)
        .putExtra("mid", mid)
        .putExtra("name", card.ownerName)
        .putExtra("avatar", card.ownerFace))
}

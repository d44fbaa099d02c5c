/*
 * Receives the images fetched for a comment note and opens them in the image viewer at a chosen
 * start position. SearchScreen.loadImages creates it with the view mode that was active when the
 * request was made. That lets it drop results that arrive after the screen was detached or
 * switched between the comments and thread lists.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.notes.NoteImage;

public final class ImagesLoadedCallback extends S3.i implements R3.l_2 {
    public final SearchScreen screen;
    /**
     * isVideoMode as it was when the request was made; it is compared with the current mode when
     * the images arrive.
     */
    public final boolean videoMode;
    public final CommentImageViewer viewer;
    /**
     * Index the viewer opens on; for example, 2 shows the third converted picture first.
     */
    public final int startIndex;

    public ImagesLoadedCallback(SearchScreen searchScreen, boolean z, CommentImageViewer commentImageViewer, int i) {
        super(1);
        this.screen = searchScreen;
        this.videoMode = z;
        this.viewer = commentImageViewer;
        this.startIndex = i;
    }

    @Override // R3.l_2
    public final Object b(Object obj) {
        boolean z;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "images");
        SearchScreen searchScreen = this.screen;
        // Once isAttached yields false nothing is shown, though Unit is still returned to the
        // caller.
        if (((Boolean) searchScreen.isAttached.a()).booleanValue()) {
            // The result is dropped when the panel switched views while loading.
            if (this.videoMode == searchScreen.isVideoMode()) {
                z = false;
            } else {
                z = true;
            }
            // An empty result shows nothing; otherwise each NoteImage becomes a VideoCommentPicture with
            // the same url and size.
            if (!z && (!list.isEmpty())) {
                int capacity = F3.o_2.n0(list);
                ArrayList arrayList = new ArrayList(capacity);
                Iterator it = list.iterator();
                // The loop keeps the order of the input list, so startIndex points at the same
                // picture in the converted list.
                while (it.hasNext()) {
                    NoteImage noteImage = (NoteImage) it.next();
                    Intrinsics.checkNotNullParameter(noteImage, "<this>");
                    arrayList.add(new VideoCommentPicture(noteImage.url, noteImage.width, noteImage.height));
                }
                this.viewer.show(this.startIndex, arrayList);
            }
        }
        return Unit.INSTANCE;
    }
}

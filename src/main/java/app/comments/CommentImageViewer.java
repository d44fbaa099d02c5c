/*
 * Runs a full-screen picture viewer over the views in an ImageViewerViews. show filters and stores
 * a picture list, showCurrent loads the picture at currentIndex, and showNext and showPrevious
 * step through the list without wrapping. Taps reach it through ViewerClickListener and
 * ViewerNavigationAction, and key presses through onKeyEvent; all of them end in the same
 * navigation and hide methods. The container's visibility alone decides isShowing, and every entry
 * point checks it first. hide clears the image, list and index, then either hands focus to the
 * anchor view or clears the FocusState's stored target.
 */
package app.comments;

import kotlin.collections.CollectionsKt;
import android.view.KeyEvent;
import android.view.View;

import app.image.ImageLoader;
import app.compat.FocusState;
import F3.a_2;

import blbl.cat3399.feature.video.comment.VideoCommentImageView;

import java.util.ArrayList;
import java.util.List;

public final class CommentImageViewer {
    /**
     * Supplies the view passed to popup.focusFirstView when hide is called with true.
     */
    public final kotlin.jvm.functions.Function0 anchorProvider;
    public final ImageViewerViews binding;
    /**
     * Index into pictures. It is 0 while hidden, and showCurrent bounds it again before every get.
     */
    public int currentIndex;
    public final FocusState popup;
    /**
     * Holds only the pictures that survive show's filter. The list is replaced, never edited, and
     * goes back to an empty list on hide.
     */
    public List pictures;
    /**
     * Supplies the view stored with popup.setView each time show succeeds.
     */
    public final kotlin.jvm.functions.Function0 viewProvider;

    public CommentImageViewer(ImageViewerViews views, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2) {
        this.binding = views;
        this.viewProvider = callback;
        this.anchorProvider = callback2;
        this.popup = new FocusState(29, false);
        this.pictures = CollectionsKt.emptyList();
        // The viewer starts hidden (visibility 8 is GONE) with no image, size hint or zoom, the
        // same state hide leaves behind.
        View view = views.container;
        view.setVisibility(8);
        VideoCommentImageView videoCommentImageView = views.image;
        videoCommentImageView.setImageSize(null, null);
        ImageLoader.load(videoCommentImageView, null);
        videoCommentImageView.resetZoom();
        // The int given to each listener picks its action. For clicks, 0 on the container hides
        // the viewer, 1 steps back and 2 steps forward. For the image callbacks, 0 and 1 navigate
        // and 2 hides on a blank-area tap.
        view.setOnClickListener(new ViewerClickListener(this, 0));
        views.previous.setOnClickListener(new ViewerClickListener(this, 1));
        views.next.setOnClickListener(new ViewerClickListener(this, 2));
        videoCommentImageView.setOnNavigatePrevious(new ViewerNavigationAction(this, 0));
        videoCommentImageView.setOnNavigateNext(new ViewerNavigationAction(this, 1));
        videoCommentImageView.setOnBlankAreaTap(new ViewerNavigationAction(this, 2));
        // Zoom-state changes go to an F3.a_2 built around this viewer.
        videoCommentImageView.setOnZoomStateChanged(new F3.a_2(this, 19));
    }

    /**
     * Handles keys only while the viewer is visible; returning false lets other handlers see the
     * key.
     */
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        if (!isShowing()) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        // Action 0 is ACTION_DOWN. Back (4) hides the viewer and hands focus back. Enter (66), key
        // 160 and D-pad center (23) all fall through to the zoom toggle below. Keys 82, 165, 172
        // and 176 are consumed with no effect.
        if (keyEvent.getAction() == 0) {
            if (keyCode == 4) {
                hide(true);
                return true;
            }
            ImageViewerViews views = this.binding;
            if (keyCode != 66) {
                if (keyCode == 82) {
                    return true;
                }
                if (keyCode != 160) {
                    if (keyCode == 165 || keyCode == 172 || keyCode == 176) {
                        return true;
                    }
                    switch (keyCode) {
                        // D-pad up and down only pan, and only while zoomed, using the vertical
                        // step: up pans by the positive step and down by its negation.
                        case 19:
                            if (views.image.isZoomed()) {
                                VideoCommentImageView videoCommentImageView = views.image;
                                videoCommentImageView.panBy(0.0f, videoCommentImageView.panStep(false));
                            }
                            return true;
                        case 20:
                            if (views.image.isZoomed()) {
                                VideoCommentImageView videoCommentImageView2 = views.image;
                                videoCommentImageView2.panBy(0.0f, -videoCommentImageView2.panStep(false));
                            }
                            return true;
                        // Left and right pan horizontally while zoomed and otherwise move to the
                        // previous or next picture, so key navigation is also blocked during zoom.
                        case 21:
                            if (views.image.isZoomed()) {
                                VideoCommentImageView videoCommentImageView3 = views.image;
                                videoCommentImageView3.panBy(videoCommentImageView3.panStep(true), 0.0f);
                            } else {
                                showPrevious();
                            }
                            return true;
                        case 22:
                            if (views.image.isZoomed()) {
                                VideoCommentImageView videoCommentImageView4 = views.image;
                                videoCommentImageView4.panBy(-videoCommentImageView4.panStep(true), 0.0f);
                            } else {
                                showNext();
                            }
                            return true;
                        case 23:
                            break;
                        // Unlisted keys return false so the rest of the screen still receives
                        // them.
                        default:
                            return false;
                    }
                }
            }
            // Enter / center: toggle between fitted and 2x zoom around the view center
            VideoCommentImageView image = views.image;
            if (image.isZoomed()) {
                image.resetZoom();
            } else {
                // Example: on a 1080 by 1920 view the zoom focus is (540, 960), so the scale
                // doubles around the middle.
                image.zoomTo(2.0f, image.getWidth() / 2.0f, image.getHeight() / 2.0f);
            }
            return true;
        }
        // Action 1 is ACTION_UP. The keys handled on the way down are also consumed on release, so
        // no other handler gets half of a key press. Back's down event hides the viewer, so its up
        // event fails the first isShowing check and returns false.
        if (keyEvent.getAction() == 1) {
            if (keyCode != 4 && keyCode != 66 && keyCode != 82 && keyCode != 160 && keyCode != 165
                    && keyCode != 172 && keyCode != 176) {
                switch (keyCode) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default:
                        return false;
                }
            }
            return true;
        }

        // Any other action returns false.
        return false;
    }

    /**
     * Does nothing when already hidden, so the focus step runs at most once per showing.
     */
    public final void hide(boolean z) {
        if (!isShowing()) {
            return;
        }
        ImageViewerViews views = this.binding;
        views.container.setVisibility(8);
        VideoCommentImageView videoCommentImageView = views.image;
        videoCommentImageView.setImageSize(null, null);
        ImageLoader.load(videoCommentImageView, null);
        videoCommentImageView.resetZoom();
        // Resetting the list and index means a later showCurrent never reads pictures left over
        // from the previous showing.
        this.pictures = CollectionsKt.emptyList();
        this.currentIndex = 0;
        // With z false, the popup's target is cleared instead of moving focus.
        if (!z) {
            this.popup.target = null;
        } else {
            this.popup.focusFirstView((View) this.anchorProvider.invoke(), false);
        }
    }

    public final boolean isShowing() {
        return this.binding.container.getVisibility() == 0;
    }

    /**
     * Stops at the end instead of wrapping, and a list of zero or one pictures never advances. The
     * upper limit is the value F3.n_2.i0 returns for pictures.
     */
    public final void showNext() {
        if (this.pictures.size() <= 1) {
            return;
        }
        if (this.currentIndex >= F3.n_2.i0(this.pictures)) {
            return;
        }
        this.currentIndex++;
        showCurrent();
    }

    /**
     * Expects every element of list to be a VideoCommentPicture. Each URL is rewritten through
     * a4.h_2.T0(...).toString(), and pictures whose rewritten URL a4.p_2.i0 flags are dropped. A
     * changed URL gets a new picture with the same width and height; an unchanged one keeps the
     * original object.
     */
    public final void show(int i, List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            VideoCommentPicture picture = (VideoCommentPicture) obj;
            String url = a4.h_2.T0(picture.url).toString();
            if (a4.p_2.i0(url)) {
                url = null;
            }

            if (url == null) {
                picture = null;
            } else if (!url.equals(picture.url)) {
                picture = new VideoCommentPicture(url, picture.width, picture.height);
            }
            if (picture != null) {
                arrayList.add(picture);
            }
        }

        // If no picture survives the filter, the call returns and the viewer keeps its earlier
        // state, hidden or showing.
        if (arrayList.isEmpty()) {
            return;
        }
        this.pictures = arrayList;
        // The requested index goes through k0.c_2.k with 0 and F3.n_2.i0 of the filtered list
        // before it is used.
        this.currentIndex = k0.c_2.k(i, 0, F3.n_2.i0(arrayList));
        // The popup records the provider's view before the container is made visible, brought to
        // front, laid out again and given focus.
        this.popup.setView((View) this.viewProvider.invoke());
        this.binding.container.setVisibility(0);
        this.binding.container.bringToFront();
        this.binding.container.invalidate();
        this.binding.container.requestLayout();
        this.binding.container.requestFocus();
        showCurrent();
    }

    /**
     * Mirror of showNext with no wrap-around. For example, three pictures at index 0 stay at index
     * 0, and a single picture never moves.
     */
    public final void showPrevious() {
        if (this.pictures.size() <= 1) {
            return;
        }
        int i = this.currentIndex;
        if (i <= 0) {
            return;
        }
        this.currentIndex = i - 1;
        showCurrent();
    }

    /**
     * The one place that puts a picture on screen. An empty list hides the viewer and moves focus
     * back instead of failing on get.
     */
    public final void showCurrent() {
        List list = this.pictures;
        if (list.isEmpty()) {
            hide(true);
            return;
        }

        currentIndex = k0.c_2.k(this.currentIndex, 0, F3.n_2.i0(list));
        VideoCommentPicture picture = (VideoCommentPicture) list.get(this.currentIndex);
        // Zoom is reset before the new picture loads, so it never opens at the previous picture's
        // scale. The reset also comes before updateButtons, which reads isZoomed.
        binding.image.resetZoom();
        Integer width = picture.width;
        Integer height = picture.height;
        VideoCommentImageView image = binding.image;
        // Width and height may be null. They are passed as a size hint before the load starts.
        image.setImageSize(width, height);
        ImageLoader.load(image, picture.url);

        updateButtons();
    }

    /**
     * Arrows appear only when there is more than one picture and no zoom. Example: three unzoomed
     * pictures at index 2 show the previous arrow, while a single picture hides both arrows at any
     * index. Next shows while currentIndex is below F3.n_2.i0(pictures).
     */
    public final void updateButtons() {
        boolean flag;
        ImageViewerViews views = this.binding;
        boolean z = false;
        if (this.pictures.size() > 1 && !views.image.isZoomed()) {
            flag = true;
        } else {
            flag = false;
        }
        View view = views.previous;
        int i = this.currentIndex;
        boolean previousVisible = z;
        if (flag) {
            if (i > 0) {
                previousVisible = true;
            }
        }

        view.setVisibility(previousVisible ? 0 : 8);
        View view2 = views.next;

        if (flag) {
            if (i < F3.n_2.i0(this.pictures)) {
                z = true;
            }
        }

        view2.setVisibility(z ? 0 : 8);
    }
}

/*
 * Builds the content view for the comments dialog when invoked with the dialog's context. It
 * inflates the layout, checks that the image-viewer and comment-panel children exist, and pads and
 * wires both comment lists. It then builds a CommentImageViewer and a SearchScreen controller
 * around the bound views. Results are published through the shared Ref holders passed in, so the
 * caller can reach the binding, the viewer and the controller once the view exists. The viewer
 * must be stored before the controller is built, because the controller receives the viewer read
 * back out of its Ref.
 */
package app.detail.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionLambda;
import app.actions.CallbackAction;
import app.category2.ViewerKeyListener;
import app.comments.CommentImageViewer;
import app.comments.CommentsPanelViews;
import app.comments.ImageViewerViews;
import app.comments.SearchScreen;
import app.compat.PlayerSource;
import g2.CommentPanelBinding;
import app.databinding.CommentDialogBinding;
import app.actions.TabClickAction;
import blbl.cat3399.R;
import blbl.cat3399.feature.video.VideoDetailActivity;
import blbl.cat3399.feature.video.comment.VideoCommentImageView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CommentDialogFactory extends Lambda implements Function1 {
    public final Ref.ObjectRef commentImageViewerRef;
    public final Ref.ObjectRef commentPresenterRef;
    public final Ref.ObjectRef commentHeaderRef;
    public final VideoDetailActivity activity;
    /**
     * May be null. It is forwarded unchanged into the TabClickAction given to the comments
     * controller.
     */
    public final Long rootCommentId;
    /**
     * Shared flag handed to the controller's ActionLambda, together with the activity and sortRef.
     */
    public final Ref.BooleanRef refreshCallback;
    public final Ref.ObjectRef sortRef;

    public CommentDialogFactory(Ref.ObjectRef commentImageViewerRef, Ref.ObjectRef commentPresenterRef, Ref.ObjectRef commentHeaderRef, VideoDetailActivity activity, Long l, Ref.BooleanRef refreshCallback, Ref.ObjectRef refObject) {
        super(1);
        this.commentImageViewerRef = commentImageViewerRef;
        this.commentPresenterRef = commentPresenterRef;
        this.commentHeaderRef = commentHeaderRef;
        this.activity = activity;
        this.rootCommentId = l;
        this.refreshCallback = refreshCallback;
        this.sortRef = refObject;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "dialogContext");
        // Inflated without a parent and without attaching; the returned root is placed by whoever
        // shows the dialog.
        View inflate = LayoutInflater.from(context).inflate(R.layout.comment_dialog, null, false);
        // i records which required ID is currently being looked up, so the exception at the end
        // can name the one that was missing.
        int i = R.id.comment_image_viewer;
        FrameLayout frameLayout = (FrameLayout) CardPlaylistUtil.findChildView(inflate, R.id.comment_image_viewer);
        if (frameLayout != null) {
            i = R.id.comment_panel;
            ConstraintLayout constraintLayout = (ConstraintLayout) CardPlaylistUtil.findChildView(inflate, R.id.comment_panel);
            if (constraintLayout != null) {
                FrameLayout root = (FrameLayout) inflate;
                CommentDialogBinding commentDialogBinding = new CommentDialogBinding(root, frameLayout, constraintLayout);
                CommentPanelBinding adapterBuilderBind = CommentPanelBinding.bind(constraintLayout);
                PlayerSource playerSourceBind = PlayerSource.bind(frameLayout);
                // A single card_spacing_lg value in pixels drives all of the list padding below.
                int iDimensionPixelSize = root.getResources().getDimensionPixelSize(R.dimen.card_spacing_lg);
                RecyclerView recyclerView = adapterBuilderBind.recyclerComments;
                RecyclerView recyclerView2 = adapterBuilderBind.recyclerCommentThread;
                for (RecyclerView recyclerView3 : CollectionsKt.listOf(recyclerView, recyclerView2)) {
                    // Horizontal padding becomes twice the spacing, and bottom padding gains eight
                    // times the spacing on top of its existing value; top padding is kept. With 16
                    // px spacing and an existing bottom of 4 px, this gives 32 px left and right
                    // and 128 + 4 = 132 px at the bottom.
                    recyclerView3.setPadding(iDimensionPixelSize * 2, recyclerView3.getPaddingTop(), iDimensionPixelSize * 2, (iDimensionPixelSize * 8) + recyclerView3.getPaddingBottom());
                    // Kind 1 makes each attached comment row scroll into view when it gains focus,
                    // using the spacing as the offset.
                    recyclerView3.addOnChildAttachStateChangeListener(new ChildAttachListener(recyclerView3, iDimensionPixelSize, 1));
                }
                // This Ref receives the CommentDialogBinding itself, and it is filled before the
                // viewer or the controller exists.
                this.commentImageViewerRef.element = commentDialogBinding;
                FrameLayout frameLayout2 = commentDialogBinding.commentImageViewer;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "commentImageViewer");
                VideoCommentImageView videoCommentImageView = (VideoCommentImageView) playerSourceBind.commentImage;
                Intrinsics.checkNotNullExpressionValue(videoCommentImageView, "ivCommentImage");
                ImageView imageView = (ImageView) playerSourceBind.prevButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivCommentImagePrev");
                ImageView imageView2 = (ImageView) playerSourceBind.nextButton;
                Intrinsics.checkNotNullExpressionValue(imageView2, "ivCommentImageNext");
                ImageViewerViews imageViewerViews = new ImageViewerViews(frameLayout2, videoCommentImageView, imageView, imageView2);
                VideoDetailActivity videoDetailActivity = this.activity;
                VideoDetailActionRunner videoDetailActionRunner = new VideoDetailActionRunner(videoDetailActivity, 11);
                // Gets the binding Ref rather than the binding, so the callback reads whatever the
                // Ref holds at the moment it runs.
                CallbackAction callbackAction = new CallbackAction(20, this.commentImageViewerRef, adapterBuilderBind);
                CommentImageViewer commentImageViewer = new CommentImageViewer(imageViewerViews, videoDetailActionRunner, callbackAction);
                Ref.ObjectRef refObject2 = this.commentPresenterRef;
                // Stored now because both the key listener below and the controller read the
                // viewer from this Ref.
                refObject2.element = commentImageViewer;
                // The key listener holds the Ref, not the viewer, so key events on the image
                // overlay reach whatever viewer the Ref holds when they arrive.
                frameLayout2.setOnKeyListener(new ViewerKeyListener(refObject2, 2));
                // Coroutines started by the controller are tied to the activity's lifecycle rather
                // than the dialog's.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(videoDetailActivity);
                LinearLayout linearLayout = adapterBuilderBind.rowCommentSort;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "rowCommentSort");
                TextView textView = adapterBuilderBind.chipCommentSortHot;
                Intrinsics.checkNotNullExpressionValue(textView, "chipCommentSortHot");
                TextView textView2 = adapterBuilderBind.chipCommentSortNew;
                Intrinsics.checkNotNullExpressionValue(textView2, "chipCommentSortNew");
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerComments");
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerCommentThread");
                TextView textView3 = adapterBuilderBind.tvCommentsHint;
                Intrinsics.checkNotNullExpressionValue(textView3, "tvCommentsHint");
                CommentsPanelViews commentsPanelViews = new CommentsPanelViews(linearLayout, textView, textView2, recyclerView, recyclerView2, textView3);
                Long l = this.rootCommentId;
                TabClickAction tabClickAction = new TabClickAction(l, 17);
                VideoDetailActionRunner videoDetailActionRunner2 = new VideoDetailActionRunner(videoDetailActivity, 12);
                // Read back from the Ref that was just set, so this is the viewer built above.
                CommentImageViewer imageViewer = (CommentImageViewer) refObject2.element;
                SearchScreen resultsController = new SearchScreen(videoDetailActivity, lifecycleScope, commentsPanelViews, tabClickAction, videoDetailActionRunner2, imageViewer, new ActionLambda(this.refreshCallback, videoDetailActivity, this.sortRef, 4));
                // The controller is published last; after this point all three Refs are filled.
                this.commentHeaderRef.element = resultsController;
                FrameLayout root2 = commentDialogBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                return root2;
            }
        }
        // Reached when either required child is absent. i still holds the ID of the lookup that
        // failed, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

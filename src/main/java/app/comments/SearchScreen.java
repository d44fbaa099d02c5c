/*
 * Drives a comment panel with two RecyclerViews. One is a paged list of comments for the page id
 * from pageIdSupplier with hot and new sort tabs; the other is a paged thread of replies under one
 * root comment. The constructor wires adapters, scroll listeners and PagingControllers to the
 * per-kind classes in this package, which call back into this screen. isVideoMode is true exactly
 * when the thread list is visible. Each list keeps its paging in a ReplyState plus a Job and a
 * generation counter, and every restart or cancel replaces the Job and bumps the counter.
 */
package app.comments;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.HashSet;

import app.actions.PagingConfig;
import app.actions.PagingController;
import app.actions.ToastHelper;
import app.feed.BiliApiException;
import app.keys.ActionThrottle;
import app.keys.AppSession;
import app.keys.CommentRepository;
import app.notes.NoteImageLoader;
import app.settings.AppSettings;
import app.tasks.BoundTask;
import app.tasks.SingleTask;

public final class SearchScreen {
    /**
     * Job for the comments list; loadNextImagePage and the scroll listener skip while it is
     * active, while startImageSearch cancels it.
     */
    public Job searchJob;
    /**
     * Bumped for each new comments request and by cancelLoads; each job gets the value current at
     * its start, so an older job holds a number that no longer matches.
     */
    public int searchGeneration;
    /**
     * The same Job and counter pair for the thread list, used by loadNextVideoPage,
     * showVideoResults and cancelLoads.
     */
    public Job videoJob;
    public int videoGeneration;
    public final CommentsPanelViews binding;
    public final Context context;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ReplyState imageSearchState;
    /**
     * Both pagers become null after release, and every method here and in PendingLoadRunnable
     * checks for null before using them.
     */
    public PagingController imagePager;
    public PagingController videoPager;
    /**
     * Yields a Boolean that gates clicks, scroll paging, mode changes and arriving images; when it
     * is false those are ignored.
     */
    public final R3.a_2 isAttached;
    /**
     * May be null; each method that uses the viewer checks for that first.
     */
    public final CommentImageViewer listener;
    /**
     * Yields the page id as a Long; null or a value of 0 or less means there is nothing to load,
     * and each loader returns early in that case.
     */
    public final R3.a_2 pageIdSupplier;
    public final ActionThrottle throttle;
    public final CommentRepository repository = new CommentRepository();
    /**
     * In updateSortTabs, 1 highlights sortHot and 0 highlights sortNew; the panel starts on
     * sortHot.
     */
    public int mode = 1;
    /**
     * One selection set shared by both adapters, so clear empties it for both lists at once.
     */
    public final HashSet selectedItems = new HashSet();
    /**
     * rootId is positive while a thread is open and is zeroed by showImageResults; returnId is
     * read once by onBackPressed and then zeroed.
     */
    public final ReplyState videoState = new ReplyState();

    public SearchScreen(Context context, androidx.lifecycle.LifecycleCoroutineScope lifecycleScope, CommentsPanelViews commentsPanelViews, R3.a_2 callback, R3.a_2 callback2, CommentImageViewer commentImageViewer, R3.a_2 callback3) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.scope = lifecycleScope;
        this.binding = commentsPanelViews;
        this.pageIdSupplier = callback;
        this.listener = commentImageViewer;
        this.isAttached = callback3;
        this.throttle = new ActionThrottle(callback2);
        this.imageSearchState = new ReplyState();
        commentsPanelViews.sortHot.setOnClickListener(new DownloadState(this, 0));
        commentsPanelViews.sortNew.setOnClickListener(new DownloadState(this, 1));
        commentsPanelViews.sortHot.setOnFocusChangeListener(new ShowRunnable(this, 0));
        commentsPanelViews.sortNew.setOnFocusChangeListener(new ShowRunnable(this, 1));
        // Colors are applied before any click, so the initial mode 1 shows sortHot as selected.
        updateSortTabs();
        // One shared pool lets the two lists, which use the same adapter class, reuse each other's
        // item views when the panel switches between them.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        commentsPanelViews.comments.setRecycledViewPool(pool);
        commentsPanelViews.thread.setRecycledViewPool(pool);
        commentsPanelViews.comments.setHasFixedSize(true);
        commentsPanelViews.thread.setHasFixedSize(true);
        commentsPanelViews.comments.setItemAnimator(null);
        commentsPanelViews.thread.setItemAnimator(null);
        // The comments adapter gets click kinds 0, 1 and 2 and action kind 0, which act only in
        // comments mode.
        CommentAdapter commentAdapter = new CommentAdapter(this.selectedItems, new ItemClickHandler(this, 0), new ItemClickHandler(this, 1), new ItemActionHandler(this, 0), new ItemClickHandler(this, 2));
        commentsPanelViews.comments.setAdapter(commentAdapter);
        commentsPanelViews.comments.setLayoutManager(new LinearLayoutManager(commentsPanelViews.comments.getContext(), 1, false));
        // Clearing first leaves exactly one paging listener on each list.
        commentsPanelViews.comments.clearOnScrollListeners();
        commentsPanelViews.comments.addOnScrollListener(new PagingScrollListener(0, this, commentAdapter));
        // The thread adapter gets click kind 3 and action kind 1, with CommentItemFunction
        // constants in the other two slots.
        CommentAdapter commentAdapter2 = new CommentAdapter(this.selectedItems, new ItemClickHandler(this, 3), CommentItemFunction.ITEM_ACTION, new ItemActionHandler(this, 1), CommentItemFunction.ITEM_FILTER);
        commentsPanelViews.thread.setAdapter(commentAdapter2);
        commentsPanelViews.thread.setLayoutManager(new LinearLayoutManager(commentsPanelViews.thread.getContext(), 1, false));
        commentsPanelViews.thread.clearOnScrollListeners();
        commentsPanelViews.thread.addOnScrollListener(new PagingScrollListener(1, this, commentAdapter2));
        // The comments pager pairs FocusTabAction kind 1 with LoadingCondition kind 1, and the
        // thread pager below uses kind 0 of both, so each pager is tied to its own list's state.
        PagingController pagingController = new PagingController(commentsPanelViews.comments, new FocusTabAction(this, 1), new PagingConfig(28, new LoadingCondition(this, 1), true));
        pagingController.attach();
        this.imagePager = pagingController;
        PagingController pagingController2 = new PagingController(commentsPanelViews.thread, new FocusTabAction(this, 0), new PagingConfig(28, new LoadingCondition(this, 0), true));
        pagingController2.attach();
        this.videoPager = pagingController2;
    }

    /**
     * Requests the page after imageSearchState.page: with page 3 loaded, page 4 is requested under
     * the next generation. It returns early without a positive page id, while searchJob is active,
     * or once the state is finished.
     */
    public static final void loadNextImagePage(SearchScreen searchScreen) {
        Long l = (Long) searchScreen.pageIdSupplier.a();
        if (l == null) {
            return;
        }
        if (l.longValue() <= 0L) {
            l = null;
        }
        if (l == null) {
            return;
        }
        long longValue = l.longValue();
        Job job = searchScreen.searchJob;
        ReplyState imageSearchState = searchScreen.imageSearchState;
        if ((job == null || !job.isActive()) && !imageSearchState.finished) {
            int i = imageSearchState.page + 1;
            int i2 = searchScreen.searchGeneration + 1;
            searchScreen.searchGeneration = i2;
            LoadMoreCommentsJob loadMoreCommentsJob = new LoadMoreCommentsJob(searchScreen, longValue, i, i2, null);
            searchScreen.searchJob = b4.B_2.s(searchScreen.scope, null, loadMoreCommentsJob, 3);
        }
    }

    /**
     * Works like loadNextImagePage but also needs a positive videoState.rootId, so once
     * showImageResults has reset it to 0 no reply page is requested.
     */
    public static final void loadNextVideoPage(SearchScreen searchScreen) {
        Long l = (Long) searchScreen.pageIdSupplier.a();
        if (l == null) {
            return;
        }
        if (l.longValue() <= 0L) {
            l = null;
        }
        if (l == null) {
            return;
        }
        long longValue = l.longValue();
        ReplyState replyState = searchScreen.videoState;
        long rootId = replyState.rootId;
        Long l2;
        if (rootId > 0L) {
            l2 = Long.valueOf(rootId);
        } else {
            l2 = null;
        }
        if (l2 == null) {
            return;
        }
        long longValue2 = l2.longValue();
        Job job = searchScreen.videoJob;
        if ((job == null || !job.isActive()) && !replyState.finished) {
            int i = replyState.page + 1;
            int i2 = searchScreen.videoGeneration + 1;
            searchScreen.videoGeneration = i2;
            LoadRepliesJob loadRepliesJob = new LoadRepliesJob(searchScreen, longValue, longValue2, i, i2, null);
            searchScreen.videoJob = b4.B_2.s(searchScreen.scope, null, loadRepliesJob, 3);
        }
    }

    /**
     * Changes the sort mode only while attached in comments mode and only when isTabFocusEnabled
     * is on. AppSession.prefs must already be set, or an uninitialized-property exception is
     * thrown.
     */
    public static final void selectModeIfAllowed(SearchScreen searchScreen, int i) {
        if (!((Boolean) searchScreen.isAttached.a()).booleanValue() || searchScreen.isVideoMode()) {
            return;
        }
        AppSettings appSettings = AppSession.prefs;
        if (appSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        if (appSettings.isTabFocusEnabled()) {
            searchScreen.setMode(i);
        }
    }

    /**
     * Switches back to the comments list with the sort row visible, and zeroes rootId so
     * loadNextVideoPage stops requesting replies.
     */
    public final void showImageResults() {
        CommentsPanelViews commentsPanelViews = this.binding;
        commentsPanelViews.comments.setVisibility(0);
        commentsPanelViews.thread.setVisibility(8);
        commentsPanelViews.sortRow.setVisibility(0);
        this.videoState.rootId = 0L;
        RecyclerView.Adapter adapter = commentsPanelViews.comments.getAdapter();
        CommentAdapter commentAdapter = null;
        if (adapter instanceof CommentAdapter) {
            commentAdapter = (CommentAdapter) adapter;
        }
        if (commentAdapter != null) {
            commentAdapter.refresh();
        }
    }

    /**
     * Opens the reply thread rooted at comment j2; an id of 0 or less changes nothing. The list
     * switch happens before the page-id check, so without a valid page id the thread list is shown
     * but no load starts.
     */
    public final void showVideoResults(long j2) {
        Long l;
        if (j2 > 0) {
            l = Long.valueOf(j2);
        } else {
            l = null;
        }
        if (l == null) {
            return;
        }
        long longValue = l.longValue();
        ReplyState replyState = this.videoState;
        // returnId starts equal to the root so that onBackPressed can pass it on after leaving the
        // thread.
        replyState.rootId = longValue;
        replyState.returnId = longValue;
        CommentsPanelViews commentsPanelViews = this.binding;
        commentsPanelViews.comments.setVisibility(8);
        RecyclerView thread = commentsPanelViews.thread;
        thread.setVisibility(0);
        commentsPanelViews.sortRow.setVisibility(8);
        RecyclerView.Adapter adapter = thread.getAdapter();
        CommentAdapter commentAdapter = null;
        if (adapter instanceof CommentAdapter) {
            commentAdapter = (CommentAdapter) adapter;
        }
        if (commentAdapter != null) {
            commentAdapter.refresh();
        }
        Long l2 = (Long) this.pageIdSupplier.a();
        if (l2 != null) {
            if (l2.longValue() <= 0L) {
                l2 = null;
            }
            if (l2 != null) {
                long longValue2 = l2.longValue();
                long rootId = replyState.rootId;
                Long l3 = null;
                if (rootId > 0) {
                    l3 = Long.valueOf(rootId);
                }
                if (l3 != null) {
                    long longValue3 = l3.longValue();
                    // A new thread discards the pager position and any running reply load before
                    // page 1 is requested, and bumps videoGeneration so the replaced job's number
                    // is stale.
                    PagingController pagingController = this.videoPager;
                    if (pagingController != null) {
                        pagingController.reset();
                    }
                    Job job = this.videoJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    this.videoJob = null;
                    int i = this.videoGeneration + 1;
                    this.videoGeneration = i;
                    // These are the same reset values startImageSearch uses for the comments
                    // state: page 1, totalCount -1, not finished, no items.
                    replyState.page = 1;
                    replyState.totalCount = -1;
                    replyState.finished = false;
                    replyState.items.clear();
                    String string = this.context.getString(2131820799);
                    TextView hint = commentsPanelViews.hint;
                    hint.setText(string);
                    hint.setVisibility(0);
                    RecyclerView.Adapter adapter2 = thread.getAdapter();
                    CommentAdapter commentAdapter2 = null;
                    if (adapter2 instanceof CommentAdapter) {
                        commentAdapter2 = (CommentAdapter) adapter2;
                    }
                    if (commentAdapter2 != null) {
                        commentAdapter2.submitItems(CollectionsKt.emptyList());
                    }
                    ReloadRepliesJob reloadRepliesJob = new ReloadRepliesJob(this, longValue2, longValue3, i, null);
                    this.videoJob = b4.B_2.s(this.scope, null, reloadRepliesJob, 3);
                }
            }
        }
        // Posted to the thread view's queue, so it runs after this method and the visibility
        // change have completed, whether or not a load was started.
        thread.post(new SingleTask(this, 11));
    }

    /**
     * Stops both loads and bumps both generations without touching items or views; release calls
     * it before detaching the pagers.
     */
    public final void cancelLoads() {
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = null;
        this.searchGeneration++;
        Job job2 = this.videoJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        this.videoJob = null;
        this.videoGeneration++;
    }

    /**
     * Builds the text for a failed load. It uses a BiliApiException's apiMessage when a4.p_2.i0 is
     * false for it, otherwise the throwable's own message, and as a last resort a string resource.
     * The result is never null.
     */
    public static final String access$errorMessage(SearchScreen searchScreen, Throwable th) {
        searchScreen.getClass();
        String message = null;
        BiliApiException apiException;
        if (th instanceof BiliApiException) {
            apiException = (BiliApiException) th;
        } else {
            apiException = null;
        }
        if (apiException != null) {
            String serverMessage = apiException.apiMessage;
            if (serverMessage != null) {
                if (!a4.p_2.i0(serverMessage)) {
                    message = serverMessage;
                }
                if (message != null) {
                    return message;
                }
            }
        }
        message = th.getMessage();
        if (message == null) {
            message = searchScreen.context.getString(2131820798);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        return message;
    }

    /**
     * The same mode returns at once. A change recolors the tabs and restarts the comments search
     * from page 1 only while attached in comments mode; in thread mode only the tabs change.
     */
    public final void setMode(int i) {
        if (this.mode == i) {
            return;
        }
        this.mode = i;
        updateSortTabs();
        if (((Boolean) this.isAttached.a()).booleanValue() && !isVideoMode()) {
            startImageSearch();
        }
    }

    /**
     * Hides the viewer, empties the shared selection and refreshes both adapters; loaded items and
     * running jobs are left as they are.
     */
    public final void clear() {
        CommentImageViewer commentImageViewer = this.listener;
        if (commentImageViewer != null) {
            commentImageViewer.hide(false);
        }
        this.selectedItems.clear();
        CommentsPanelViews commentsPanelViews = this.binding;
        RecyclerView.Adapter adapter = commentsPanelViews.comments.getAdapter();
        CommentAdapter commentAdapter = null;
        if (adapter instanceof CommentAdapter) {
            commentAdapter = (CommentAdapter) adapter;
        }
        if (commentAdapter != null) {
            commentAdapter.refresh();
        }
        RecyclerView.Adapter adapter2 = commentsPanelViews.thread.getAdapter();
        CommentAdapter commentAdapter2 = null;
        if (adapter2 instanceof CommentAdapter) {
            commentAdapter2 = (CommentAdapter) adapter2;
        }
        if (commentAdapter2 != null) {
            commentAdapter2.refresh();
        }
    }

    /**
     * Searches only when needed: without a valid page id it shows a hint, with items already
     * loaded it does nothing, and with totalCount 0 it shows another hint instead of searching.
     * Resets set totalCount to -1, so only a 0 stored later takes that branch.
     */
    public final void loadIfNeeded() {
        Number number = (Long) this.pageIdSupplier.a();
        Number pageId = number == null || number.longValue() <= 0L ? null : number;
        Context context = this.context;
        CommentsPanelViews commentsPanelViews = this.binding;
        if (pageId == null) {
            commentsPanelViews.hint.setText(context.getString(2131820800));
            commentsPanelViews.hint.setVisibility(0);
            return;
        }
        ReplyState imageSearchState = this.imageSearchState;
        if (!((ArrayList) imageSearchState.items).isEmpty()) {
            return;
        }
        if (imageSearchState.totalCount == 0) {
            commentsPanelViews.hint.setText(context.getString(2131820794));
            commentsPanelViews.hint.setVisibility(0);
            return;
        }
        startImageSearch();
    }

    /**
     * The thread list's visibility is the only mode flag: VISIBLE (0) means thread mode.
     */
    public final boolean isVideoMode() {
        if (this.binding.thread.getVisibility() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Pictures already on the item open immediately at index i. Otherwise a toast appears and the
     * pictures are fetched by noteCvid, with z recording which list asked so ImagesLoadedCallback
     * can drop a stale result.
     */
    public final void loadImages(VideoCommentItem videoCommentItem, int i, boolean z) {
        CommentImageViewer commentImageViewer = this.listener;
        if (commentImageViewer == null) {
            return;
        }
        if (!videoCommentItem.pictures.isEmpty()) {
            commentImageViewer.show(i, videoCommentItem.pictures);
            return;
        }
        Handler handler = ToastHelper.handler;
        ToastHelper.show(this.context, "加载图片中…");
        NoteImageLoader loader = NoteImageLoader.INSTANCE;
        ImagesLoadedCallback imagesLoadedCallback = new ImagesLoadedCallback(this, z, commentImageViewer, i);
        NoteImageLoader.load(videoCommentItem.noteCvid, imagesLoadedCallback);
    }

    /**
     * Handles back in order: a showing viewer is hidden first, then the thread list closes to the
     * comments list. A false result means the panel did not consume the press.
     */
    public final boolean onBackPressed() {
        CommentImageViewer commentImageViewer = this.listener;
        if (commentImageViewer != null && commentImageViewer.isShowing()) {
            commentImageViewer.hide(true);
            return true;
        }
        if (isVideoMode()) {
            showImageResults();
            ReplyState replyState = this.videoState;
            long j2 = replyState.returnId;
            // returnId is used once and zeroed, so it is not handed on again.
            replyState.returnId = 0L;
            Long l = null;
            if (j2 > 0) {
                l = Long.valueOf(j2);
            }
            this.binding.comments.post(new BoundTask(10, this, l));
            return true;
        }
        return false;
    }

    /**
     * Cancels both loads, detaches and drops both pagers, and hides the viewer. Afterwards the
     * null checks in PendingLoadRunnable and elsewhere find no pager and do nothing.
     */
    public final void release() {
        cancelLoads();
        PagingController pagingController = this.imagePager;
        if (pagingController != null) {
            pagingController.detach();
        }
        this.imagePager = null;
        PagingController pagingController2 = this.videoPager;
        if (pagingController2 != null) {
            pagingController2.detach();
        }
        this.videoPager = null;
        CommentImageViewer commentImageViewer = this.listener;
        if (commentImageViewer != null) {
            commentImageViewer.hide(false);
        }
    }

    /**
     * Restarts the comments list from page 1. Without a valid page id it only shows a toast.
     * Otherwise it resets the pager, cancels the old job, bumps searchGeneration, and clears the
     * state and the adapter. It then shows a hint and starts ReloadCommentsJob with the new
     * generation.
     */
    public final void startImageSearch() {
        Long l = (Long) this.pageIdSupplier.a();
        if (l == null || l.longValue() <= 0L) {
            l = null;
        }
        Context context = this.context;
        if (l == null) {
            Handler handler = ToastHelper.handler;
            String string = context.getString(2131820800);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.show(context, string);
            return;
        }
        PagingController pagingController = this.imagePager;
        if (pagingController != null) {
            pagingController.reset();
        }
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = null;
        int i = this.searchGeneration + 1;
        this.searchGeneration = i;
        ReplyState imageSearchState = this.imageSearchState;
        imageSearchState.page = 1;
        imageSearchState.totalCount = -1;
        imageSearchState.finished = false;
        ((ArrayList) imageSearchState.items).clear();
        CommentsPanelViews commentsPanelViews = this.binding;
        RecyclerView.Adapter adapter = commentsPanelViews.comments.getAdapter();
        CommentAdapter commentAdapter = null;
        if (adapter instanceof CommentAdapter) {
            commentAdapter = (CommentAdapter) adapter;
        }
        if (commentAdapter != null) {
            commentAdapter.submitItems(CollectionsKt.emptyList());
        }
        String string2 = context.getString(2131820799);
        TextView hint = commentsPanelViews.hint;
        hint.setText(string2);
        hint.setVisibility(0);
        ReloadCommentsJob reloadCommentsJob = new ReloadCommentsJob(this, l, i, null);
        this.searchJob = b4.B_2.s(this.scope, null, reloadCommentsJob, 3);
    }

    /**
     * Marks the tab for the current mode as selected and gives it one resource color, with the
     * other tab in a second color; a mode other than 0 or 1 leaves both unselected.
     */
    public final void updateSortTabs() {
        Context context = this.context;
        int selectedColor = androidx.core.content.ContextCompat.getColor(context, 2131099720);
        int normalColor = androidx.core.content.ContextCompat.getColor(context, 2131099723);
        int i = this.mode;
        boolean z = false;
        boolean z2;
        if (i == 1) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (i == 0) {
            z = true;
        }
        CommentsPanelViews commentsPanelViews = this.binding;
        commentsPanelViews.sortHot.setSelected(z2);
        commentsPanelViews.sortNew.setSelected(z);
        commentsPanelViews.sortHot.setTextColor(z2 ? selectedColor : normalColor);
        commentsPanelViews.sortNew.setTextColor(!z ? normalColor : selectedColor);
    }
}

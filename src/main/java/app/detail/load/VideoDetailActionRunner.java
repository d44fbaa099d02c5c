/*
 * Runs one parameterless action of the video detail screen, chosen by the kind fixed at
 * construction, against the VideoDetailActivity it holds. Most branches read the activity's ids
 * and flags, validate them and then show a toast, start another activity with the ids as intent
 * extras, or start background work whose Job is written back to the activity. Those Job fields are
 * shared across branches: each network action first checks the Jobs it could conflict with and
 * ignores the tap or shows a toast while one is active. The focus, owner-id and default branches
 * return values; all others return Unit.
 */
package app.detail.load;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionLambda;
import app.actions.ToastHelper;
import app.actions.ViewExtensions;
import app.databinding.DetailBinding;
import app.comments.CommentImageViewer;
import app.comments.SearchScreen;
import app.ijkplayer.PlaybackReleaser;
import app.keybind.SearchDialogLambda;
import app.keys.AppSession;
import app.net.ApiClient;
import app.player.ArchiveTripleActionState;
import app.settings.dialog.DialogHandle;
import app.settings.dialog.DialogHelper;
import app.settings.dialog.PopupModalSizing;
import blbl.cat3399.feature.following.UpDetailActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;
import app.tasks.BoundTask;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

public final class VideoDetailActionRunner extends Lambda<Object> implements R3.a_2 {
    /**
     * Selects the branch in invoke: 0 comments dialog, 1 scroll to top, 2 and 3 order toggles, 4
     * player, 5 uploader page, 6 like, 7 triple action, 8 coin, 9 favorite, 10 posts
     * HeaderRefreshTask, 11 focused view, 12 owner mid; any other value takes the default liveness
     * check.
     */
    public final int kind;
    public final VideoDetailActivity activity;

    public VideoDetailActionRunner(VideoDetailActivity videoDetailActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = videoDetailActivity;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        String str;
        String str2;
        String str4;
        // Each branch returns or throws on its own; none falls through to the next.
        switch (this.kind) {
            case 0:
                VideoDetailActivity videoDetailActivity = this.activity;
                DialogHandle dialogHandle = videoDetailActivity.dialogHandle;
                // A dialog already on screen is reused: its results controller gets a BoundTask
                // posted onto the comments view and no second dialog is built.
                if (dialogHandle != null && dialogHandle.isShowing()) {
                    SearchScreen resultsController = videoDetailActivity.resultsController;
                    if (resultsController != null) {
                        resultsController.binding.comments.post(new BoundTask(10, resultsController, null));
                    }
                } else {
                    // Only a positive currentAid opens the dialog; null, 0 or a negative value all
                    // collapse to null and produce the string-resource toast instead.
                    Long l3 = videoDetailActivity.currentAid;
                    if (l3 != null) {
                        l3.longValue();
                        if (l3.longValue() <= 0) {
                            l3 = null;
                        }
                    } else {
                        l3 = null;
                    }
                    if (l3 == null) {
                        Handler handler = ToastHelper.mainHandler;
                        String string = videoDetailActivity.getString(2131820800);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ToastHelper.show(videoDetailActivity, string);
                    } else {
                        // These holders are shared by the callbacks handed to createDialog; after
                        // it returns, refObject3 and refObject2 are read back as the SearchScreen
                        // and CommentImageViewer, so whatever the callbacks stored during creation
                        // becomes the activity's state.
                        Ref.ObjectRef refObject = new Ref.ObjectRef();
                        Ref.ObjectRef refObject2 = new Ref.ObjectRef();
                        Ref.ObjectRef refObject3 = new Ref.ObjectRef();
                        Ref.ObjectRef refObject4 = new Ref.ObjectRef();
                        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
                        Handler dialogHandler = DialogHelper.mainHandler;
                        String string2 = videoDetailActivity.getString(2131820789);
                        EmptyList emptyList = EmptyList.INSTANCE;
                        PopupModalSizing popupModalSizing = new PopupModalSizing(0.86f, 1120.0f, 0.9f);
                        ActionLambda actionLambda = new ActionLambda(10, booleanRef, refObject3);
                        DialogHandle createDialog = DialogHelper.createDialog(new SearchDialogLambda(booleanRef, refObject3, videoDetailActivity, refObject2, refObject4, refObject), new PlaybackReleaser(refObject3, 1), actionLambda, new CommentDialogFactory(refObject, refObject2, refObject3, videoDetailActivity, l3, booleanRef, refObject4), videoDetailActivity, null, popupModalSizing, string2, emptyList, true, false);
                        // The handle goes into refObject4 only after createDialog returns, so
                        // callbacks that captured it find null if they run during creation.
                        refObject4.element = createDialog;
                        videoDetailActivity.dialogHandle = createDialog;
                        videoDetailActivity.resultsController = (SearchScreen) refObject3.element;
                        videoDetailActivity.imageViewer = (CommentImageViewer) refObject2.element;
                        // The dialog could not be shown, so drop the controllers it would have owned
                        if (createDialog == null) {
                            // dialogHandle is already null at this point, so the next tap takes
                            // the create path again with fresh holders.
                            SearchScreen resultsController2 = (SearchScreen) refObject3.element;
                            if (resultsController2 != null) {
                                resultsController2.release();
                            }
                            videoDetailActivity.resultsController = null;
                            videoDetailActivity.imageViewer = null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                DetailBinding detailBinding = this.activity.binding;
                // Scrolls only when the list is not already at the top, where
                // canScrollVertically(-1) is false; an unset binding makes this branch do nothing.
                if (detailBinding != null && ((RecyclerView) detailBinding.recycler).canScrollVertically(-1)) {
                    DetailBinding detailBinding2 = this.activity.binding;
                    if (detailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) detailBinding2.recycler;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler");
                    ViewExtensions.scrollToTop(recyclerView);
                }
                return Unit.INSTANCE;
            case 2:
                VideoDetailActivity videoDetailActivity2 = this.activity;
                // Flips the ascending flag and rebuilds through refreshPages; running this branch
                // twice leaves the flag as it started.
                videoDetailActivity2.ascending = !videoDetailActivity2.ascending;
                VideoDetailActivity.refreshPages(videoDetailActivity2);
                return Unit.INSTANCE;
            case 3:
                VideoDetailActivity videoDetailActivity3 = this.activity;
                // Same pattern for reversed, which is toggled independently of ascending.
                videoDetailActivity3.reversed = !videoDetailActivity3.reversed;
                VideoDetailActivity.refreshPages(videoDetailActivity3);
                return Unit.INSTANCE;
            case 4:
                VideoDetailActivity videoDetailActivity4 = this.activity;
                String obj = StringsKt.trim((CharSequence) videoDetailActivity4.currentBvid).toString();
                // Needs a non-blank trimmed bvid or a non-null currentAid; with both missing only
                // a toast is shown. A null cid is sent as -1, while aid, playlist_token and
                // playlist_index are added only when set.
                if (!StringsKt.isBlank(obj) || videoDetailActivity4.currentAid != null) {
                    Intent putExtra = new Intent(videoDetailActivity4, (Class<?>) PlayerActivity.class).putExtra("bvid", obj);
                    Long l4 = videoDetailActivity4.currentCid;
                    Intent putExtra2 = putExtra.putExtra("cid", l4 != null ? l4.longValue() : -1L);
                    Number number = videoDetailActivity4.currentAid;
                    if (number != null) {
                        putExtra2.putExtra("aid", number.longValue());
                    }
                    String str5 = videoDetailActivity4.playlistToken;
                    if (str5 != null) {
                        putExtra2.putExtra("playlist_token", str5);
                    }
                    Number number2 = videoDetailActivity4.playlistIndex;
                    if (number2 != null) {
                        putExtra2.putExtra("playlist_index", number2.intValue());
                    }
                    videoDetailActivity4.startActivity(putExtra2);
                } else {
                    ToastHelper.show(videoDetailActivity4, "缺少 bvid");
                }
                return Unit.INSTANCE;
            case 5:
                VideoDetailActivity videoDetailActivity5 = this.activity;
                // The uploader page needs ownerMid above 0; for example ownerMid 0 or null gives
                // the missing-info toast.
                Long l5 = videoDetailActivity5.ownerMid;
                if (l5 != null) {
                    l5.longValue();
                    if (l5.longValue() <= 0) {
                        l5 = null;
                    }
                } else {
                    l5 = null;
                }
                if (l5 == null) {
                    ToastHelper.show(videoDetailActivity5, "未获取到 UP 主信息");
                } else {
                    Intent putExtra3 = new Intent(videoDetailActivity5, (Class<?>) UpDetailActivity.class).putExtra("mid", l5.longValue());
                    // name and avatar extras are added only when non-null and non-blank; a blank
                    // string is dropped, not sent.
                    String str6 = videoDetailActivity5.ownerName;
                    if (str6 != null) {
                        if (StringsKt.isBlank(str6)) {
                            str6 = null;
                        }
                        if (str6 != null) {
                            putExtra3.putExtra("name", str6);
                        }
                    }
                    String str7 = videoDetailActivity5.ownerAvatar;
                    if (str7 != null) {
                        if (!StringsKt.isBlank(str7)) {
                            str = str7;
                        } else {
                            str = null;
                        }
                        if (str != null) {
                            putExtra3.putExtra("avatar", str);
                        }
                    }
                    videoDetailActivity5.startActivity(putExtra3);
                }
                return Unit.INSTANCE;
            case 6:
                VideoDetailActivity videoDetailActivity6 = this.activity;
                // Like waits only for actionJob and likeJob; coin, favorite or follow work in
                // flight does not block it. An active one makes the tap silent.
                Job job = videoDetailActivity6.actionJob;
                if (job == null || !job.isActive()) {
                    Job job2 = videoDetailActivity6.likeJob;
                    if (job2 == null || !job2.isActive()) {
                        // An unset AppSession.cookies throws UninitializedPropertyAccessException
                        // instead of counting as logged out.
                        ApiClient cookieStore = AppSession.cookies;
                        if (cookieStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cookies");
                            throw null;
                        }
                        if (!cookieStore.isLoggedIn()) {
                            ToastHelper.show(videoDetailActivity6, "请先登录后再点赞");
                        } else {
                            String obj2 = StringsKt.trim((CharSequence) videoDetailActivity6.currentBvid).toString();
                            // A blank trimmed bvid ends the action without any message.
                            if (!StringsKt.isBlank(obj2)) {
                                str4 = obj2;
                            } else {
                                str4 = null;
                            }
                            if (str4 != null) {
                                // The request asks for the opposite of liked: liked true sends
                                // false, liked false sends true.
                                boolean z = !videoDetailActivity6.liked;
                                // Keeping the Job in likeJob is what makes the guard above reject
                                // further taps until it completes.
                                videoDetailActivity6.likeJob = b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(videoDetailActivity6), null, new LoadPageCoroutine(videoDetailActivity6, str4, z, null), 3);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 7:
                VideoDetailActivity videoDetailActivity7 = this.activity;
                // The triple action needs all five Jobs idle. An active actionJob returns
                // silently, while an active like, coin, favorite or follow Job breaks out of the
                // nesting to the busy toast below.
                Job job3 = videoDetailActivity7.actionJob;
                if (job3 == null || !job3.isActive()) {
                    Job job4 = videoDetailActivity7.likeJob;
                    if (job4 == null || !job4.isActive()) {
                        Job job5 = videoDetailActivity7.coinJob;
                        if (job5 == null || !job5.isActive()) {
                            Job job6 = videoDetailActivity7.favoriteJob;
                            if (job6 == null || !job6.isActive()) {
                                Job job7 = videoDetailActivity7.followJob;
                                if (job7 == null || !job7.isActive()) {
                                    ApiClient cookieStore2 = AppSession.cookies;
                                    if (cookieStore2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("cookies");
                                        throw null;
                                    }
                                    if (!cookieStore2.isLoggedIn()) {
                                        ToastHelper.show(videoDetailActivity7, "请先登录后再一键三连");
                                    } else {
                                        // The bvid must be non-blank; the aid is optional and
                                        // passed as null unless positive.
                                        String obj3 = StringsKt.trim((CharSequence) videoDetailActivity7.currentBvid).toString();
                                        if (!StringsKt.isBlank(obj3)) {
                                            str2 = obj3;
                                        } else {
                                            str2 = null;
                                        }
                                        if (str2 != null) {
                                            Long l6 = videoDetailActivity7.currentAid;
                                            if (l6 != null) {
                                                l6.longValue();
                                                if (l6.longValue() <= 0) {
                                                    l6 = null;
                                                }
                                            } else {
                                                l6 = null;
                                            }
                                            ApiClient cookieStore3 = AppSession.cookies;
                                            if (cookieStore3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("cookies");
                                                throw null;
                                            }
                                            // The DedeUserID cookie is trimmed and parsed as a
                                            // long; missing, non-numeric or non-positive values
                                            // give null, e.g. " 42 " becomes 42 while "abc" or "0"
                                            // become null.
                                            String cookie = cookieStore3.getCookie("DedeUserID");
                                            String str3;
                                            Long longOrNull;
                                            if (cookie == null || (str3 = StringsKt.trim((CharSequence) cookie).toString()) == null || (longOrNull = StringsKt.toLongOrNull(str3)) == null || longOrNull.longValue() <= 0) {
                                                longOrNull = null;
                                            }
                                            // The state is taken from coinCount, liked and
                                            // hasFavoriteFolders at tap time; when isComplete is
                                            // true only a toast is shown and no work starts,
                                            // otherwise the Job goes into actionJob, which the
                                            // like, coin and favorite branches also check.
                                            ArchiveTripleActionState archiveTripleActionState = new ArchiveTripleActionState(videoDetailActivity7.coinCount, videoDetailActivity7.liked, videoDetailActivity7.hasFavoriteFolders);
                                            if (archiveTripleActionState.isComplete()) {
                                                ToastHelper.show(videoDetailActivity7, "已完成三连");
                                            } else {
                                                // TripleActionCoroutine receives the bvid, the
                                                // optional aid, the optional cookie id, the state
                                                // snapshot and the activity.
                                                videoDetailActivity7.actionJob = b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(videoDetailActivity7), null, new TripleActionCoroutine(str2, l6, longOrNull, archiveTripleActionState, videoDetailActivity7, null), 3);
                                            }
                                        }
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                    }
                    // One of the single actions is still running
                    ToastHelper.show(videoDetailActivity7, "操作进行中，请稍后");
                }
                return Unit.INSTANCE;
            case 8:
                VideoDetailActivity videoDetailActivity8 = this.activity;
                // Coin needs actionJob and coinJob idle and coinCount below 2; with coinCount 2 or
                // more the tap does nothing and shows no message. Login and a non-blank bvid are
                // checked next, as in the like branch.
                Job job8 = videoDetailActivity8.actionJob;
                if (job8 == null || !job8.isActive()) {
                    Job job9 = videoDetailActivity8.coinJob;
                    if ((job9 == null || !job9.isActive()) && videoDetailActivity8.coinCount < 2) {
                        ApiClient cookieStore4 = AppSession.cookies;
                        if (cookieStore4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cookies");
                            throw null;
                        }
                        if (!cookieStore4.isLoggedIn()) {
                            ToastHelper.show(videoDetailActivity8, "请先登录后再投币");
                        } else {
                            String obj4 = StringsKt.trim((CharSequence) videoDetailActivity8.currentBvid).toString();
                            if (!StringsKt.isBlank(obj4)) {
                                str = obj4;
                            } else {
                                str = null;
                            }
                            if (str != null) {
                                // coinJob holds the new work so the guard above ignores taps until
                                // it finishes.
                                videoDetailActivity8.coinJob = b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(videoDetailActivity8), null, new CoinDonateCoroutine(videoDetailActivity8, str, null), 3);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 9:
                VideoDetailActivity videoDetailActivity9 = this.activity;
                // Favorite waits for actionJob, favoriteJob and followJob, but not for likeJob or
                // coinJob.
                Job job10 = videoDetailActivity9.actionJob;
                if (job10 == null || !job10.isActive()) {
                    Job job11 = videoDetailActivity9.favoriteJob;
                    if (job11 == null || !job11.isActive()) {
                        Job job12 = videoDetailActivity9.followJob;
                        if (job12 == null || !job12.isActive()) {
                            ApiClient cookieStore5 = AppSession.cookies;
                            if (cookieStore5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cookies");
                                throw null;
                            }
                            // Login here is judged by the parsed DedeUserID cookie rather than
                            // isLoggedIn: a missing or non-positive id shows the login toast, and
                            // a valid one is passed on to LoadFavoriteFoldersCoroutine.
                            String cookie2 = cookieStore5.getCookie("DedeUserID");
                            String str5;
                            Long longOrNull2;
                            if (cookie2 == null || (str5 = StringsKt.trim((CharSequence) cookie2).toString()) == null || (longOrNull2 = StringsKt.toLongOrNull(str5)) == null || longOrNull2.longValue() <= 0) {
                                longOrNull2 = null;
                            }
                            if (longOrNull2 == null) {
                                ToastHelper.show(videoDetailActivity9, "请先登录后再收藏");
                            } else {
                                // A positive aid is also required; currentBvid is passed as is,
                                // without trimming or a blank check.
                                Long l7 = videoDetailActivity9.currentAid;
                                if (l7 != null) {
                                    l7.longValue();
                                    if (l7.longValue() <= 0) {
                                        l7 = null;
                                    }
                                } else {
                                    l7 = null;
                                }
                                if (l7 == null) {
                                    ToastHelper.show(videoDetailActivity9, "未获取到 aid，暂不支持收藏");
                                } else {
                                    // The Job goes into favoriteJob, which both this branch and
                                    // the triple action check.
                                    videoDetailActivity9.favoriteJob = b4.B_2.s(LifecycleOwnerKt.getLifecycleScope(videoDetailActivity9), null, new LoadFavoriteFoldersCoroutine(videoDetailActivity9, videoDetailActivity9.currentBvid, longOrNull2, l7, null), 3);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 10:
                // Posts HeaderRefreshTask to the recycler so it runs on a later turn of the main
                // thread rather than inside this call; an unset binding throws.
                DetailBinding detailBinding3 = this.activity.binding;
                if (detailBinding3 != null) {
                    ((RecyclerView) detailBinding3.recycler).post(new HeaderRefreshTask(this.activity, 1));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                // Returns whichever view currently holds focus under the window's decor view, or
                // null when the window, the decor view or a focused view is missing.
                Window window = this.activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        return decorView.findFocus();
                    }
                    return null;
                }
                return null;
            case 12:
                // Returns ownerMid boxed, with 0 when it is null; unlike the uploader branch, zero
                // and negative values come back unchanged.
                Long l8 = this.activity.ownerMid;
                if (l8 != null) {
                    return Long.valueOf(l8.longValue());
                }
                return 0L;
            default:
                // Boxed Boolean: true only while the activity is neither finishing nor destroyed.
                return !this.activity.isFinishing() && !this.activity.isDestroyed();
        }
    }
}

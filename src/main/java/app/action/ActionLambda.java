/*
 * Packs four small zero-argument callbacks into one Lambda subclass, picking the body by an
 * integer kind fixed at construction, with up to three captured objects whose types depend on that
 * kind. Kinds 1 and 3 answer whether a player or video-detail activity still shows a given bvid
 * and, when a cid is given, that cid. Kind 2 clears the custom player shortcuts, opens their page
 * and shows the shortcut dialog, while the remaining branch checks a flag, the activity's lifetime
 * and an optional dialog. a() just forwards to invoke(), so both entry points give the same
 * result.
 */
package app.action;


import kotlin.collections.CollectionsKt;
import android.app.Activity;

import app.core.AppState;
import app.settings.AppSettings;
import app.settings2.PageEditor;
import app.settings2.PlayerSession;
import app.settings2.UserId;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.video.VideoDetailActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Several zero-argument lambdas merged into one class; {@code kind} selects the body. The merged
 * library body (kind 0, an okhttp certificate-pinning step reading okhttp internals) is left out:
 * the real library runs its own.
 */
public final class ActionLambda extends Lambda<Object> implements R3.a_2 {
    /**
     * Chooses the branch in invoke() and so decides how first, second and third are cast; captured
     * objects of the wrong type throw ClassCastException there.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionLambda(Object first, Object second, Object third, int kind) {
        // Arity zero tells the Kotlin runtime this function takes no arguments, matching invoke().
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                {
                    // Still the same video (and part, if one was given) as when the work started?
                    PlayerActivity activity = (PlayerActivity) this.first;
                    boolean matches;
                    // The current bvid goes through a4.h_2.T0 and toString() before comparison,
                    // and areEqual treats two nulls as equal.
                    if (Intrinsics.areEqual(a4.h_2.T0(activity.currentBvid).toString(), (String) second)) {
                        Long cid = (Long) this.third;
                        // With third null any cid passes; with third 5L, currentCid must also
                        // equal 5L for a match.
                        if (cid == null || Intrinsics.areEqual(activity.currentCid, cid)) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    return matches;
                }
            case 2:
                {
                    ((Ref.BooleanRef) this.first).element = true;
                    AppSettings prefs = AppState.prefs;
                    // prefs is a late-initialised global; reaching here before it is set throws
                    // UninitializedPropertyAccessException rather than a plain
                    // NullPointerException.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // Storing an empty list wipes every custom shortcut before the page is
                    // selected and the dialog is opened with both arguments null.
                    prefs.setPlayerCustomShortcuts(CollectionsKt.emptyList());
                    ((PlayerSession) this.third).getPages().select(UserId.PlayerCustomShortcuts);
                    ((PageEditor) second).showCustomShortcutDialog(null, null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    VideoDetailActivity activity = (VideoDetailActivity) this.first;
                    boolean matches;
                    // Same test as kind 1, except the bvid from getBvid() is compared as is, with
                    // no conversion.
                    if (Intrinsics.areEqual(activity.getBvid(), (String) second)) {
                        Long cid = (Long) this.third;
                        if (cid == null || Intrinsics.areEqual(activity.currentCid, cid)) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    return matches;
                }
            default:
                {
                    // Flag set, activity alive, and the comments dialog (if any) still showing.
                    boolean proceed;
                    // The checks short-circuit in order: the flag is read before the activity is
                    // touched, and the activity's state before the dialog.
                    if (((Ref.BooleanRef) this.first).element) {
                        Activity activity = (VideoDetailActivity) second;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            // The cast to DialogHandle happens only for a non-null value, so a
                            // null element never reaches isShowing().
                            Object task = ((Ref.ObjectRef) this.third).element;
                            proceed = true;
                            // A null dialog does not block; only a dialog that exists and is no
                            // longer showing does.
                            if (task != null && !((app.settings.dialog.DialogHandle) task).isShowing()) {
                                proceed = false;
                            }
                        } else {
                            proceed = false;
                        }
                    } else {
                        proceed = false;
                    }
                    return proceed;
                }
        }
    }
}

/*
 * Routes a view click to one of several actions chosen by mode, keeping the acting object and its
 * item together so one listener class serves list rows, the player, search suggestions, video
 * cards, tags and the account panel. Modes 0, 1, 3 and 5 hand the argument to a Function1
 * callback, and mode 4 hands over only the suggestion's keyword. Mode 2 opens subtitle settings
 * when the player engine has an ExoPlayer. Mode 6 forwards a card click with its adapter position
 * and focus state. Any mode outside 0 to 7 switches the signed-in account under the AccountStore
 * lock, then refreshes MainActivity.
 */
package app.feed2;

import android.os.Handler;
import android.view.View;

import app.account.AccountInfo;
import app.account.AccountStore;
import app.account.AccountEntry;
import app.actions.ToastHelper;
import app.net.ApiClient;
import app.collections.CollectionOps;
import app.detail.load.TagListAdapter;
import app.detail.load.VideoCardViewHolder;
import androidx.media3.exoplayer.ExoPlayer;
import app.feed.card.Following;
import app.feed.card.VideoCardInfo;
import app.feed.card.VideoTag;
import app.ijkplayer.HttpStatsRecorder;
import app.ijkplayer.PlayerController;
import app.keys.AppSession;
import app.player.SettingItem;
import app.player.PlayerUiHelper;
import app.search.ui.SearchSuggestionItem;
import app.settings.AppSettings;
import app.settings2.FollowItem;
import app.strings.TextChecks;
import app.strings.TextTrimming;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener for many screens. The mode decides how receiver and argument are cast, so a
 * mismatched mode and argument pair fails with ClassCastException. Mode 7 is a tag click of the
 * video detail page's tag row.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and re-read on every click; any value outside 0 to 7 falls into the
     * account-switch branch.
     */
    public final int mode;
    /**
     * The object that acts on the click: a callback, player engine, view holder, tag adapter or
     * AccountInfo, depending on mode.
     */
    public final Object receiver;
    /**
     * The item or owner paired with receiver, such as the row's model, the PlayerActivity or the
     * MainActivity.
     */
    public final Object argument;

    public ClickListener(int i, Object obj, Object obj2) {
        mode = i;
        receiver = obj;
        argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Function1 lVar = (Function1) receiver;
                FollowingUi tVar = (FollowingUi) this.argument;
                // Each checkNotNullParameter throws a NullPointerException naming the captured
                // value if it is null, so a null item fails here before the callback runs.
                Intrinsics.checkNotNullParameter(lVar, "$onClick");
                Intrinsics.checkNotNullParameter(tVar, "$item");
                lVar.invoke(tVar);
                return;
            case 1:
                Function1 lVar2 = (Function1) receiver;
                Following yVar = (Following) this.argument;
                Intrinsics.checkNotNullParameter(lVar2, "$onClick");
                Intrinsics.checkNotNullParameter(yVar, "$item");
                lVar2.invoke(yVar);
                return;
            case 2:
                PlayerController j0Var = (PlayerController) receiver;
                PlayerActivity playerActivity = (PlayerActivity) this.argument;
                int i = PlayerActivity.instanceCount;
                Intrinsics.checkNotNullParameter(j0Var, "$engine");
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Only an HttpStatsRecorder exposes an ExoPlayer; any other engine gets the "not
                // supported" toast instead of subtitle settings.
                HttpStatsRecorder httpStatsRecorder = j0Var instanceof HttpStatsRecorder ? (HttpStatsRecorder) j0Var : null;
                ExoPlayer nativePlayer = httpStatsRecorder != null ? httpStatsRecorder.player : null;
                // Null here means either the engine is another type or its player field is null;
                // both cases end with the toast and no panel.
                if (nativePlayer == null) {
                    ToastHelper.show(playerActivity, "当前播放器内核不支持字幕");
                    return;
                } else {
                    // The ExoPlayer is bound as the subtitle source first, and the settings panel
                    // is shown only afterwards.
                    playerActivity.bindSubtitleSource(nativePlayer);
                    PlayerUiHelper.showSettingsPanel(playerActivity, true);
                    return;
                }
            case 3:
                Function1 lVar4 = (Function1) receiver;
                SettingItem cVar = (SettingItem) this.argument;
                Intrinsics.checkNotNullParameter(lVar4, "$onClick");
                Intrinsics.checkNotNullParameter(cVar, "$item");
                lVar4.invoke(cVar);
                return;
            case 4:
                Function1 lVar5 = (Function1) receiver;
                SearchSuggestionItem suggestion = (SearchSuggestionItem) this.argument;
                Intrinsics.checkNotNullParameter(lVar5, "$onClick");
                Intrinsics.checkNotNullParameter(suggestion, "$item");
                // Unlike the other callback modes, the callback receives the keyword string rather
                // than the whole item.
                lVar5.invoke(suggestion.keyword);
                return;
            case 5:
                Function1 lVar3 = (Function1) receiver;
                FollowItem settingsAdapter = (FollowItem) this.argument;
                Intrinsics.checkNotNullParameter(lVar3, "$onClick");
                Intrinsics.checkNotNullParameter(settingsAdapter, "$item");
                lVar3.invoke(settingsAdapter);
                return;
            case 6:
                VideoCardViewHolder holder = (VideoCardViewHolder) receiver;
                VideoCardInfo fVar = (VideoCardInfo) this.argument;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(fVar, "$item");
                // getBindingAdapterPosition returns -1 when the holder has no adapter position,
                // for instance while it is being removed; that case is mapped to null and the
                // click is dropped.
                int iK = holder.getBindingAdapterPosition();
                Integer numValueOf = Integer.valueOf(iK);
                if (iK == -1) {
                    numValueOf = null;
                }
                if (numValueOf != null) {
                    int iIntValue = numValueOf.intValue();
                    // Whether the card's root view has focus at click time is passed as the third
                    // argument, beside the item and its position, e.g. (card, 3, true).
                    Boolean blVar = Boolean.valueOf(holder.binding.root.isFocused());
                    holder.onPrimaryAction.invoke(fVar, Integer.valueOf(iIntValue), blVar);
                    return;
                }
                return;
            case 7:
                TagListAdapter tagAdapter = (TagListAdapter) receiver;
                Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
                VideoTag tag = (VideoTag) this.argument;
                Intrinsics.checkNotNullParameter(tag, "$tag");
                // Tag clicks go straight to the adapter's onTagClick callback with the tag bound
                // to this listener.
                tagAdapter.onTagClick.invoke(tag);
                return;
            default:
                AccountInfo accountInfo = (AccountInfo) receiver;
                MainActivity mainActivity = (MainActivity) this.argument;
                int i2 = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(accountInfo, "$account");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Clicking the account that is already current skips every lookup and only closes
                // the panel.
                if (!accountInfo.isCurrent) {
                    AccountStore aVar = AppSession.accounts;
                    // AppSession holds these as late-initialized values; reading one before it is
                    // set throws UninitializedPropertyAccessException instead of continuing with
                    // null.
                    if (aVar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accounts");
                        throw null;
                    }
                    String str = accountInfo.id;
                    AppSettings aVar2 = AppSession.prefs;
                    if (aVar2 != null) {
                        ApiClient client = AppSession.cookies;
                        if (client != null) {
                            AccountInfo account = null;
                            // The lookup, snapshot, activation and save all run under the
                            // AccountStore's monitor, so another thread holding the same lock
                            // cannot interleave a change to the stored list.
                            synchronized (aVar) {
                                Intrinsics.checkNotNullParameter(str, "accountId");
                                // The id is trimmed, and a blank result becomes null, which leaves
                                // account null; e.g. an id of "  " ends at the account-missing
                                // toast.
                                String string = TextTrimming.trim(str).toString();
                                if (TextChecks.isBlank(string)) {
                                    string = null;
                                }
                                if (string != null) {
                                    String accountId = aVar.currentAccountKey();
                                    // When the store already names this id as current, the entry
                                    // is only looked up and turned into AccountInfo; nothing is
                                    // activated or saved.
                                    if (Intrinsics.areEqual(accountId, string)) {
                                        Object objH = null;
                                        Iterator it = aVar.accounts().iterator();
                                        while (it.hasNext()) {
                                            Object next = it.next();
                                            if (Intrinsics.areEqual(((AccountEntry) next).id, string)) {
                                                objH = next;
                                                break;
                                            }
                                        }
                                        AccountEntry aVar3 = (AccountEntry) objH;
                                        if (aVar3 != null) {
                                            account = AccountStore.infoFor(aVar3, string);
                                        }
                                    } else {
                                        List currentAccounts;
                                        if (accountId != null) {
                                            // Save the session being left before switching away from it.
                                            AccountEntry snapshot = AccountStore.snapshotAccount(aVar, aVar2, client, accountId, null, null, null, 56);
                                            if (snapshot != null) {
                                                // The snapshot replaces any stored entry with the
                                                // same id and is appended at the end: stored [A, B,
                                                // C] with a snapshot of B gives [A, C, B'].
                                                ArrayList others = new ArrayList<>();
                                                for (Object stored : aVar.accounts()) {
                                                    if (!Intrinsics.areEqual(((AccountEntry) stored).id, snapshot.id)) {
                                                        others.add(stored);
                                                    }
                                                }
                                                currentAccounts = CollectionOps.plus(others, snapshot);
                                            } else {
                                                currentAccounts = null;
                                            }
                                            // If no snapshot could be made, the stored list is
                                            // used unchanged, so the switch can still go ahead.
                                            if (currentAccounts == null) {
                                                currentAccounts = aVar.accounts();
                                            }
                                        } else {
                                            currentAccounts = aVar.accounts();
                                        }
                                        Object objH = null;
                                        // The target is searched in the list that is about to be
                                        // saved, so the saved list and the activated entry come
                                        // from the same data.
                                        Iterator it2 = currentAccounts.iterator();
                                        while (it2.hasNext()) {
                                            Object next2 = it2.next();
                                            if (Intrinsics.areEqual(((AccountEntry) next2).id, string)) {
                                                objH = next2;
                                                break;
                                            }
                                        }
                                        AccountEntry aVar4 = (AccountEntry) objH;
                                        if (aVar4 != null) {
                                            // The target is activated against prefs and cookies
                                            // before the list is saved with its id as the current
                                            // key, and its AccountInfo is built from that same
                                            // entry.
                                            AccountStore.activate(aVar4, aVar2, client);
                                            aVar.saveAccounts(aVar4.id, currentAccounts);
                                            account = AccountStore.infoFor(aVar4, aVar4.id);
                                        }
                                    }
                                }
                            }
                            // account stays null when the id was blank or no entry matched; this
                            // path returns early, so the panel is not closed and the switcher is
                            // shown again.
                            if (account == null) {
                                ToastHelper.show(mainActivity, "帐号不存在");
                                mainActivity.showAccountSwitcher(true);
                                return;
                            } else {
                                Handler handler = ToastHelper.handler;
                                ToastHelper.show(mainActivity, "已切换：" + account.name);
                                // After a successful switch, the root pages are reloaded and the
                                // sidebar profile is refreshed so they reflect the new account.
                                mainActivity.reloadRootPages();
                                mainActivity.refreshSidebarProfile();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cookies");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                }
                // Reached both when the clicked account was already current and after a successful
                // switch.
                mainActivity.closeAccountPanel(true);
                return;
        }
    }
}

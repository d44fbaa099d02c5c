/*
 * Bundles many small UI callbacks into one Function0 whose invoke branches on an integer kind
 * fixed at construction, and casts the two stored objects to whatever that branch needs. Depending
 * on the kind, invoke returns Unit after a side effect, a Boolean guard, a newly built Fragment, a
 * RecyclerView, or null. The Boolean kinds check that a captured view holder, binding or flag is
 * still current, which lets deferred work such as DeferredAction skip stale runs. Kinds that start
 * settings tasks store the started job on the PlayerSession, and the log export kind cancels the
 * previous export job first.
 */
package app.actions;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.CustomPageSearchSourceKind;
import app.category2.CategoryFragment;
import app.category2.EngineSwitchHandler;
import app.category2.PagerTabFragment;
import app.category2.SearchViewModel;
import app.binding.PlayerSource;
import app.comments.SearchScreen;
import g2.CommentPanelBinding;
import g2.FeedBinding;
import app.detail.load.FeedFragment;
import androidx.fragment.app.Fragment;
import app.home.SearchFragment;
import app.ijkplayer.PlayerKind;
import kotlinx.coroutines.Job;
import app.update.UpdateInfo;
import app.keys.AppSession;
import app.mainactivity.tasks.NavItem;
import app.player.CardListKt;
import app.player.SessionSettingUpdater;
import app.search.ui.SearchViewController;
import app.settings.AppSettings;
import app.settings.BackupMode;
import app.settings.CustomPageTabConfig;
import app.settings.ParsedBackup;
import app.settings.PlayerCustomShortcut;
import app.settings.PreparedExport;
import app.settings2.ChipViewHolder;
import app.settings2.ChoiceAdapter;
import app.settings2.ConfigImportJob;
import app.settings2.ImportSettingsAction;
import app.settings2.PlayerSession;
import app.settings2.PreparedLogsExport;
import app.settings2.SelectionAdapter;
import app.settings2.SettingsActionHandler;
import app.up.detail.VideoRowViewHolder;

import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.player.PlayerActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Zero-argument callback whose behavior is picked by kind. receiver and argument are cast per
 * case, so each construction must pass the types its kind expects. Kind 10 (the player's comment
 * list pick) waits in CallbackAction.kinds.txt.
 */
public final class CallbackAction extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke; any value outside the numbered cases runs the default NavItem
     * branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a receiver that does not match its kind throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object receiver;
    public final Object argument;

    public CallbackAction(int i, Object obj, Object obj2) {
        // Arity 0 matches Function0: invoke takes no arguments and reads everything from the three
        // fields.
        super(0);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        boolean z;
        switch (this.kind) {
            case 0:
                PagingController pagingController = (PagingController) this.receiver;
                // Resets the controller only if its target position still equals the position
                // captured here, so a callback left over from an earlier target does nothing; a
                // null argument never resets.
                int i = pagingController.targetPosition;
                Integer num = (Integer) this.argument;
                if (num != null && i == num.intValue()) {
                    pagingController.reset();
                }
                return Unit.INSTANCE;
            case 1:
                boolean[] zArr = (boolean[]) this.argument;
                // The receiver gets a copy, so later writes to the captured array do not reach it,
                // and it cannot change the captured array.
                boolean[] copyOf = Arrays.copyOf(zArr, zArr.length);
                ((Function1) this.receiver).invoke(copyOf);
                return Unit.INSTANCE;
            case 2:
                AppSettings appSettings = AppSession.prefs;
                String str2 = ((UpdateInfo) this.receiver).version;
                // Stores the trimmed version name as the ignored update version; apply writes
                // asynchronously, and a null version is passed on as null.
                appSettings.prefs.edit().putString("auto_update_ignored_version_name", str2 != null ? StringsKt.trim(str2).toString() : null).apply();
                // The follow-up callback is optional and runs right after the edit is queued.
                Function0 callback = (Function0) this.argument;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                // Reads the ref's element when invoke runs, not when this action was built, so a
                // value assigned to the ref afterwards is the one delivered.
                Object obj = ((Ref.ObjectRef) this.argument).element;
                ((Function1) this.receiver).invoke(obj);
                return Unit.INSTANCE;
            case 4:
                // Builds the search page for a custom page source, always with the keyword trimmed
                // of surrounding whitespace, and returns that Fragment instead of Unit. For
                // example, source type search_bangumi with keyword " foo " gives a SearchFragment
                // whose arguments hold kind 3 and search_keyword "foo".
                String str3 = ((CustomPageSearchSourceKind) this.receiver).sourceType;
                int hashCode = str3.hashCode();
                String str4 = (String) this.argument;
                // Matches on the hash first and confirms with equals, as a string switch does. Any
                // unmatched source type, including one with a colliding hash, falls through to the
                // video search page below.
                if (hashCode != -539472605) {
                    if (hashCode != -182102014) {
                        if (hashCode == 999972200 && str3.equals("search_cinema")) {
                            Fragment searchFragment = new SearchFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("kind", 4);
                            bundle.putString("search_keyword", StringsKt.trim(str4).toString());
                            searchFragment.setArguments(bundle);
                            return searchFragment;
                        }
                    } else if (str3.equals("search_bangumi")) {
                        Fragment searchFragment2 = new SearchFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("kind", 3);
                        bundle2.putString("search_keyword", StringsKt.trim(str4).toString());
                        searchFragment2.setArguments(bundle2);
                        return searchFragment2;
                    }
                } else if (str3.equals("search_live")) {
                    // Live search uses another fragment type and passes a source argument instead
                    // of a kind.
                    Fragment searchViewModel = new SearchViewModel();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("source", "search");
                    bundle3.putString("search_keyword", StringsKt.trim(str4).toString());
                    searchViewModel.setArguments(bundle3);
                    return searchViewModel;
                }
                // Every other source type ends here, as a FeedFragment in search mode.
                Fragment searchVideoFragment = new FeedFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("source", "search");
                bundle4.putString("search_keyword", StringsKt.trim(str4).toString());
                searchVideoFragment.setArguments(bundle4);
                return searchVideoFragment;
            case 5:
                VideoRowViewHolder videoRowViewHolder = (VideoRowViewHolder) this.receiver;
                // True only while the holder has an adapter position (-1 means none) and the list
                // is still attached to a window. DeferredAction kind 1 casts its CallbackAction's
                // result to Boolean, so it needs a predicate kind like this one.
                if (videoRowViewHolder.getPosition() != -1 && ((RecyclerView) this.argument).isAttachedToWindow()) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 6:
                SearchFragment searchFragment3 = (SearchFragment) this.receiver;
                // Compares the fragment's current binding with the one captured when the action
                // was made, by identity, so a recreated view makes the check fail even while the
                // fragment is resumed.
                if (searchFragment3.binding == ((FeedBinding) this.argument) && searchFragment3.isResumed()) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 7:
                CategoryFragment categoryFragment = (CategoryFragment) this.receiver;
                // The same identity-and-resumed guard as the previous kind, applied to
                // CategoryFragment.
                if (categoryFragment.binding == ((FeedBinding) this.argument) && categoryFragment.isResumed()) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 8:
                PagerTabFragment pagerTabFragment = (PagerTabFragment) this.receiver;
                // The same guard again, applied to the PagerTabFragment's _binding field.
                if (pagerTabFragment._binding == ((PlayerSource) this.argument) && pagerTabFragment.isResumed()) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 9:
                EngineSwitchHandler.restartWithEngine((LivePlayerActivity) this.receiver, (PlayerKind) this.argument);
                return Unit.INSTANCE;
            case 10:
                PlayerActivity playerActivity = (PlayerActivity) this.receiver;
                SearchScreen resultsController = playerActivity.commentsPanel;
                CommentPanelBinding adapterBuilder = (CommentPanelBinding) this.argument;
                // Picks the comment list to return, testing in order: the panel in video mode
                // gives recyclerComments, fullscreen mode gives recyclerCommentThread, and
                // otherwise the activity's own commentList. A null commentsPanel skips the first
                // test.
                if (resultsController != null && resultsController.isVideoMode()) {
                    return (RecyclerView) adapterBuilder.recyclerComments;
                }
                if (CardListKt.isFullscreenMode(playerActivity)) {
                    return (RecyclerView) adapterBuilder.recyclerCommentThread;
                }
                return playerActivity.getBinding().commentList;
            case 11:
                SessionSettingUpdater sessionSettingUpdater = SessionSettingUpdater.applySessionSettings;
                SessionSettingUpdater sessionSettingUpdater2 = SessionSettingUpdater.applyPlaybackSetting;
                SessionSettingUpdater sessionSettingUpdater3 = SessionSettingUpdater.launchPlayerWithSession;
                CardListKt.switchEngine((PlayerActivity) this.receiver, (PlayerKind) this.argument, sessionSettingUpdater, sessionSettingUpdater2, sessionSettingUpdater3, false);
                return Unit.INSTANCE;
            case 12:
                SearchViewController searchViewController = (SearchViewController) this.receiver;
                // True only when the controller is not in the middle of updating text and the
                // shared flag is set at call time; the flag is read from the ref, so changes made
                // after construction count.
                if (!searchViewController.updatingText && ((Ref.BooleanRef) this.argument).element) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 13:
                PlayerSession playerSession = (PlayerSession) this.receiver;
                // Cancels any export still running before starting the new one, so the earlier
                // export is not left running with nothing holding its job.
                Job activeJob = playerSession.exportJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                playerSession.exportJob = playerSession.startTask("正在导出日志到本地…", "export logs (local) failed", "导出失败", new ConfigImportJob(playerSession, (PreparedLogsExport) this.argument, null, 1), new SettingsActionHandler(playerSession, 3));
                return Unit.INSTANCE;
            case 14:
                ChoiceAdapter choiceAdapter = (ChoiceAdapter) this.receiver;
                // Forwards the chosen tab config straight to the adapter's listener.
                choiceAdapter.listener.invoke((CustomPageTabConfig) this.argument);
                return Unit.INSTANCE;
            case 15:
                PlayerSession playerSession2 = (PlayerSession) this.receiver;
                // Does nothing when the session refuses imports; otherwise the progress label
                // mentions login state only when the backup carries credentials.
                if (playerSession2.canImport()) {
                    ParsedBackup parsedBackup = (ParsedBackup) this.argument;
                    String str5 = "正在导入配置…";
                    if (parsedBackup.includesCredentials) {
                        str5 = "正在导入配置与登录状态…";
                    }
                    // The started job is kept in importJob, and the completion action receives the
                    // same parsed backup.
                    playerSession2.importJob = playerSession2.startTask(str5, "apply config failed", "导入失败", new ImportSettingsAction(parsedBackup, null), new ActionLambda(4, playerSession2, parsedBackup));
                }
                return Unit.INSTANCE;
            case 16:
                ChoiceAdapter choiceAdapter2 = (ChoiceAdapter) this.receiver;
                choiceAdapter2.listener.invoke((PlayerCustomShortcut) this.argument);
                return Unit.INSTANCE;
            case 17:
                String str6 = (String) this.argument;
                ((PlayerSession) this.receiver).copyToClipboard("日志文件名", str6, "已复制文件名");
                return Unit.INSTANCE;
            case 18:
                PlayerSession playerSession3 = (PlayerSession) this.receiver;
                PreparedExport preparedExport = (PreparedExport) this.argument;
                String str7 = "正在导出配置…";
                // The label gains the login-state wording only in CONFIG_WITH_CREDENTIALS mode,
                // and the 到本地… suffix is added in both modes.
                if (preparedExport.mode == BackupMode.CONFIG_WITH_CREDENTIALS) {
                    str7 = "正在导出配置与登录状态…";
                }
                playerSession3.importJob = playerSession3.startTask(str7.concat("到本地…"), "export config (local) failed", "导出失败", new ConfigImportJob(playerSession3, preparedExport, null, 0), new SettingsActionHandler(playerSession3, 1));
                return Unit.INSTANCE;
            case 19:
                ChipViewHolder chipViewHolder = (ChipViewHolder) this.receiver;
                // Reads the adapter position at click time; -1 means the holder is no longer
                // bound, and then no selection is reported.
                int adapterPosition = chipViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    ((SelectionAdapter) this.argument).onSelect.invoke(Integer.valueOf(adapterPosition));
                }
                return Unit.INSTANCE;
            case 20:
                // Returns null while the ref is still empty, so the caller must handle a missing
                // target.
                Object listState = ((Ref.ObjectRef) this.receiver).element;
                if (listState == null) {
                    return null;
                }
                CommentPanelBinding adapterBuilder2 = (CommentPanelBinding) this.argument;
                // Visibility 0 is View.VISIBLE: the comment list wins when it is shown, and
                // otherwise the thread list is returned even if it is hidden too.
                if (((RecyclerView) adapterBuilder2.recyclerComments).getVisibility() == 0) {
                    return (RecyclerView) adapterBuilder2.recyclerComments;
                }
                return (RecyclerView) adapterBuilder2.recyclerCommentThread;
            default:
                SelectionAdapter selectionAdapter = (SelectionAdapter) this.receiver;
                Function1 function1 = selectionAdapter.onSelect;
                NavItem navItem = (NavItem) this.argument;
                // The listener returns a Boolean verdict, and only an accepted NavItem is marked
                // selected in the adapter, by its id.
                if (((Boolean) function1.invoke(navItem)).booleanValue()) {
                    selectionAdapter.selectItem(navItem.id, false);
                }
                return Unit.INSTANCE;
        }
    }
}

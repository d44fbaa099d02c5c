/*
 * Handles picking an action from a shortcut options list for one key position and trigger source.
 * If the picked ActionSpec needs a value, a single-choice dialog is built with the current
 * payload's value preselected, and SelectionCallback and ApplyCallback are attached to it.
 * Otherwise the type maps to a fixed PresetShortcutAction, which is saved through
 * PlayerSession.saveShortcut before the custom shortcut dialog is reopened. A shared BooleanRef is
 * set on both paths when a choice goes ahead. A value-taking type with no matching case shows a
 * toast and returns to the action menu.
 */
package app.settings2;

import android.os.Handler;

import app.actions.ToastHelper;
import blbl.cat3399.feature.settings.SettingsActivity;
import app.settings.dialog.DialogHelper;
import app.player.ActionRegistry;
import app.player.ActionSpec;
import app.player.OptionGroup;
import app.player.OptionItem;
import app.player.PlayerOptionLists;
import app.settings.OpenVideoListAction;
import app.settings.PlaybackEndAction;
import app.settings.PlayerCustomShortcut;
import app.settings.PresetShortcutAction;
import app.settings.SetAudioIdAction;
import app.settings.SetCodecAction;
import app.settings.SetDanmakuAreaAction;
import app.settings.SetDanmakuOpacityAction;
import app.settings.SetDanmakuSpeedAction;
import app.settings.SetDanmakuTextSizeAction;
import app.settings.SetPlaybackModeAction;
import app.settings.SetPlaybackSpeedAction;
import app.settings.SetResolutionQnAction;
import app.settings.SetSubtitleLangAction;
import app.settings.SetSubtitleTextSizeAction;
import app.settings.ShortcutAction;
import app.settings.VideoListType;
import app.settings.VideoSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * A two-argument Kotlin function taking an index and a string. All its state comes from the
 * constructor, and invoke returns Unit on every path.
 */
public final class PlayerActionLambda extends Lambda implements Function2 {
    /**
     * List of ActionSpec entries; the first argument to invoke is an index into it.
     */
    public final List options;
    /**
     * Flag shared with other callbacks; it is set to true here when a value dialog is opened or a
     * preset is saved.
     */
    public final Ref.BooleanRef changedFlag;
    public final PageEditor controller;
    /**
     * Key position whose shortcut is being edited; it is passed to the label helpers, to both
     * callbacks and to the saved PlayerCustomShortcut.
     */
    public final int position;
    public final VideoSource source;
    /**
     * Action currently bound to this key. It is read only to preselect the matching row in the
     * value dialog, and is passed on to the callbacks and to the action menu.
     */
    public final ShortcutAction payload;
    /**
     * Session used by the preset path to save the shortcut; the value-dialog path uses
     * controller.host instead.
     */
    public final PlayerSession session;

    /**
     * super(2) records the two-argument arity that Function2 expects.
     */
    public PlayerActionLambda(List options, Ref.BooleanRef changedFlag, PageEditor controller, int position, VideoSource source, ShortcutAction payload, PlayerSession session) {
        super(2);
        this.options = options;
        this.changedFlag = changedFlag;
        this.controller = controller;
        this.position = position;
        this.source = source;
        this.payload = payload;
        this.session = session;
    }

    @Override
    public final Object invoke(Object index, Object ignored) {
        Object obj;
        // The first argument must be a Number; any other type fails the cast with
        // ClassCastException.
        int intValue = ((Number) index).intValue();
        // The second argument is otherwise unused, but it must be a non-null String or the Kotlin
        // null check throws before any work is done.
        Intrinsics.checkNotNullParameter((String) ignored, "<anonymous parameter 1>");
        // When this lookup yields null, the method skips everything and returns Unit with no side
        // effects.
        ActionSpec spec = (ActionSpec) F3.m_2.y0(intValue, this.options);
        if (spec != null) {
            boolean parameterized = spec.requiresValue;
            PageEditor controller = this.controller;
            Ref.BooleanRef changedFlag = this.changedFlag;
            VideoSource source = this.source;
            String type = spec.type;
            // Actions that need a value open a choice dialog; every other type goes to the preset
            // mapping in the else branch.
            if (parameterized) {
                // The shared flag is set before the dialog is shown, so it is already true even if
                // the dialog is dismissed without a choice.
                changedFlag.element = true;
                // A new flag for each dialog, shared only by the SelectionCallback and
                // ApplyCallback created below.
                Ref.BooleanRef dialogFlag = new Ref.BooleanRef();
                // This path takes its session from the controller's host rather than from the
                // session field.
                PlayerSession session = controller.host;
                int position = this.position;
                String positionLabel = PlayerSession.keyLabel(position);
                String sourceLabel = PlayerSession.triggerLabel(source);
                List registry = ActionRegistry.SHORTCUT_OPTIONS;
                Intrinsics.checkNotNullParameter(type, "type");
                // Registry label for the title. When the type has no registry entry, or the
                // entry's label is null, the raw type string is used.
                ActionSpec registered = (ActionSpec) ActionRegistry.SHORTCUT_OPTIONS_BY_KEY.get(type);
                String label = registered != null ? registered.label : null;
                if (label == null) {
                    label = type;
                }
                // For example, with key label K, trigger label T and action label L, the title
                // reads K（T）→ L, using full-width parentheses.
                String title = positionLabel + "（" + sourceLabel + "）→ " + label;
                OptionGroup group;
                // The hash selects a case cheaply, and each case then confirms the type with
                // equals. A different string that shares a hash therefore ends with a null group
                // and gets the unknown-action toast.
                int hashCode = type.hashCode();
                // Start value for the linear scans below. It stays -1 when no entry matches, and
                // the scan's fallback then picks index 0; only one case runs, so sharing it is
                // harmless.
                int selected = -1;
                ShortcutAction payload = this.payload;
                // Build the choices for the parameterized action and preselect the current value
                switch (hashCode) {
                    case -1976539789: {
                        if (!type.equals("set_resolution_qn")) {
                            group = null;
                            break;
                        }
                        List qualities = PlayerOptionLists.qualityIds;
                        SetResolutionQnAction qnAction = null;
                        if (payload instanceof SetResolutionQnAction) {
                            qnAction = (SetResolutionQnAction) payload;
                        }
                        if (qnAction != null) {
                            obj = Integer.valueOf(qnAction.qn);
                        } else {
                            obj = null;
                        }
                        Intrinsics.checkNotNullParameter(qualities, "<this>");
                        // With no resolution payload obj is null, indexOf returns -1 and the first
                        // quality is preselected. A stored qn that is not in the list gives the
                        // same result.
                        int indexOf = qualities.indexOf(obj);
                        Integer found = Integer.valueOf(indexOf);
                        if (indexOf < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(qualities);
                        ArrayList list = new ArrayList(size);
                        // One OptionItem per quality, in list order, so the preselected index
                        // matches the dialog rows. Each item carries a new action holding that qn.
                        for (Object element : qualities) {
                            int qn = ((Number) element).intValue();
                            String qnLabel = OptionLabels.qnLabel(qn);
                            SetResolutionQnAction qnAction2 = new SetResolutionQnAction(qn);
                            list.add(new OptionItem(qnLabel, qnAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case -1932922838: {
                        if (!type.equals("set_playback_mode")) {
                            group = null;
                            break;
                        }
                        List endActions = PlaybackEndAction.endActions;
                        SetPlaybackModeAction modeAction = null;
                        if (payload instanceof SetPlaybackModeAction) {
                            modeAction = (SetPlaybackModeAction) payload;
                        }
                        String mode = null;
                        if (modeAction != null) {
                            mode = modeAction.mode;
                        }
                        // areEqual compares with equals and accepts a null mode. The scan stops at
                        // the first match; with no match, or no mode payload, index 0 is used.
                        int i = 0;
                        for (Object element : endActions) {
                            if (Intrinsics.areEqual(element, mode)) {
                                selected = i;
                                break;
                            }
                            i++;
                        }
                        // The index is boxed and set to null when negative, so a single fallback
                        // expression covers both the found and the missing case.
                        Integer found = Integer.valueOf(selected);
                        if (selected < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(endActions);
                        ArrayList list = new ArrayList(size);
                        for (Object element : endActions) {
                            String modeCode = (String) element;
                            // Rows show the text from PlaybackEndAction.labelFor, while the action
                            // stores the raw mode code.
                            String modeLabel = PlaybackEndAction.labelFor(modeCode);
                            SetPlaybackModeAction modeAction2 = new SetPlaybackModeAction(modeCode);
                            list.add(new OptionItem(modeLabel, modeAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case -32430586: {
                        if (!type.equals("set_danmaku_text_size")) {
                            group = null;
                            break;
                        }
                        // Integer size choices for danmaku text. The stored size is a Float, so
                        // the nearest entry is preselected rather than an exact match.
                        List textSizes = F3.m_2.L0(k0.c_2.b0(new X3.c_2(10, 60, 1), 2));
                        SetDanmakuTextSizeAction sizeAction = null;
                        if (payload instanceof SetDanmakuTextSizeAction) {
                            sizeAction = (SetDanmakuTextSizeAction) payload;
                        }
                        Float current = null;
                        if (sizeAction != null) {
                            current = sizeAction.textSizeSp;
                        }
                        // Each candidate index is scored by the absolute distance between its size
                        // and the target size, and the lowest score wins.
                        X3.b_2 iterator = F3.n_2.h0(textSizes).iterator();
                        if (!iterator.r) {
                            obj = null;
                        } else {
                            obj = iterator.next();
                            if (iterator.r) {
                                // With no size payload the target is 18, so the entry closest to
                                // 18 is preselected.
                                float bestDistance = Math.abs(((Number) textSizes.get(((Number) obj).intValue())).intValue() - (current != null ? current.floatValue() : 18.0f));
                                do {
                                    Object next = iterator.next();
                                    float distance = Math.abs(((Number) textSizes.get(((Number) next).intValue())).intValue() - (current != null ? current.floatValue() : 18.0f));
                                    // Only a strictly smaller distance replaces the best, so on a
                                    // tie the earlier index stays. For a target of 19 between
                                    // entries 18 and 20, both distances are 1 and 18 is kept.
                                    if (Float.compare(bestDistance, distance) > 0) {
                                        obj = next;
                                        bestDistance = distance;
                                    }
                                } while (iterator.r);
                            }
                        }
                        // obj is null only when there was no candidate at all; index 0 is then
                        // used.
                        Integer found = (Integer) obj;
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(textSizes);
                        ArrayList list = new ArrayList(size);
                        for (Object element : textSizes) {
                            int sp = ((Number) element).intValue();
                            String str = String.valueOf(sp);
                            // The action stores the integer size, and the row label is the same
                            // number as text.
                            SetDanmakuTextSizeAction sizeAction2 = new SetDanmakuTextSizeAction(sp);
                            list.add(new OptionItem(str, sizeAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 41355416: {
                        if (!type.equals("set_subtitle_lang")) {
                            group = null;
                            break;
                        }
                        // Fixed language codes. "default" comes first and gets its own label
                        // below.
                        List languages = F3.n_2.j0(new String[]{"default", "auto", "zh-Hans", "zh-Hant", "en", "ja", "ko"});
                        SetSubtitleLangAction langAction = null;
                        if (payload instanceof SetSubtitleLangAction) {
                            langAction = (SetSubtitleLangAction) payload;
                        }
                        // A missing payload language matches nothing, which leaves index 0, the
                        // "default" entry.
                        String currentLang = langAction != null ? langAction.lang : null;
                        int i = 0;
                        for (Object element : languages) {
                            if (Intrinsics.areEqual(element, currentLang)) {
                                selected = i;
                                break;
                            }
                            i++;
                        }
                        Integer found = Integer.valueOf(selected);
                        if (selected < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(languages);
                        ArrayList list = new ArrayList(size);
                        for (Object element : languages) {
                            String lang = (String) element;
                            String subtitleLangLabel;
                            // The "default" code gets a fixed label; every other code is labelled
                            // by OptionLabels.subtitleLangLabel.
                            if (Intrinsics.areEqual(lang, "default")) {
                                subtitleLangLabel = "跟随全局";
                            } else {
                                subtitleLangLabel = OptionLabels.subtitleLangLabel(lang);
                            }
                            SetSubtitleLangAction langAction2 = new SetSubtitleLangAction(lang);
                            list.add(new OptionItem(subtitleLangLabel, langAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 139766633: {
                        if (!type.equals("set_subtitle_text_size")) {
                            group = null;
                            break;
                        }
                        // Same nearest-match selection as the danmaku text size, but for subtitle
                        // size with its own target when there is no payload.
                        List textSizes = F3.m_2.L0(k0.c_2.b0(new X3.c_2(10, 60, 1), 2));
                        SetSubtitleTextSizeAction subSizeAction = null;
                        if (payload instanceof SetSubtitleTextSizeAction) {
                            subSizeAction = (SetSubtitleTextSizeAction) payload;
                        }
                        Float current = null;
                        if (subSizeAction != null) {
                            current = subSizeAction.textSizeSp;
                        }
                        X3.b_2 iterator = F3.n_2.h0(textSizes).iterator();
                        if (!iterator.r) {
                            obj = null;
                        } else {
                            obj = iterator.next();
                            if (iterator.r) {
                                // Without a subtitle size payload the target is 26.
                                float bestDistance = Math.abs(((Number) textSizes.get(((Number) obj).intValue())).intValue() - (current != null ? current.floatValue() : 26.0f));
                                do {
                                    Object next = iterator.next();
                                    float distance = Math.abs(((Number) textSizes.get(((Number) next).intValue())).intValue() - (current != null ? current.floatValue() : 26.0f));
                                    if (Float.compare(bestDistance, distance) > 0) {
                                        obj = next;
                                        bestDistance = distance;
                                    }
                                } while (iterator.r);
                            }
                        }
                        Integer found = (Integer) obj;
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(textSizes);
                        ArrayList list = new ArrayList(size);
                        for (Object element : textSizes) {
                            int sp = ((Number) element).intValue();
                            String str = String.valueOf(sp);
                            SetSubtitleTextSizeAction subSizeAction2 = new SetSubtitleTextSizeAction(sp);
                            list.add(new OptionItem(str, subSizeAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 214506144: {
                        if (!type.equals("set_playback_speed")) {
                            group = null;
                            break;
                        }
                        // Speed choices come from PlayerOptionLists.extendedSpeeds and are
                        // compared as floats.
                        ArrayList speeds = PlayerOptionLists.extendedSpeeds;
                        SetPlaybackSpeedAction speedAction = null;
                        if (payload instanceof SetPlaybackSpeedAction) {
                            speedAction = (SetPlaybackSpeedAction) payload;
                        }
                        Float current = null;
                        if (speedAction != null) {
                            current = speedAction.speed;
                        }
                        X3.b_2 iterator = F3.n_2.h0(speeds).iterator();
                        if (!iterator.r) {
                            obj = null;
                        } else {
                            obj = iterator.next();
                            if (iterator.r) {
                                // With no speed payload the target is 1.0. For example, with
                                // entries 1.0 and 1.25 and a stored 1.1, the distances 0.1 and
                                // 0.15 select 1.0.
                                float bestDistance = Math.abs(((Number) speeds.get(((Number) obj).intValue())).floatValue() - (current != null ? current.floatValue() : 1.0f));
                                do {
                                    Object next = iterator.next();
                                    float distance = Math.abs(((Number) speeds.get(((Number) next).intValue())).floatValue() - (current != null ? current.floatValue() : 1.0f));
                                    if (Float.compare(bestDistance, distance) > 0) {
                                        bestDistance = distance;
                                        obj = next;
                                    }
                                } while (iterator.r);
                            }
                        }
                        Integer found = (Integer) obj;
                        // Unlike the other cases, an empty candidate set falls back to index 2
                        // instead of 0.
                        int selectedIndex = found != null ? found.intValue() : 2;
                        int size = F3.o_2.n0(speeds);
                        ArrayList list = new ArrayList(size);
                        for (Object element : speeds) {
                            float speed = ((Number) element).floatValue();
                            // Locale.US fixes the decimal point, so 1.5 becomes 1.50x whatever the
                            // device locale.
                            String speedLabel = String.format(Locale.US, "%.2fx", Arrays.copyOf(new Object[]{Float.valueOf(speed)}, 1));
                            SetPlaybackSpeedAction speedAction2 = new SetPlaybackSpeedAction(speed);
                            list.add(new OptionItem(speedLabel, speedAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 262022903: {
                        if (!type.equals("open_video_list")) {
                            group = null;
                            break;
                        }
                        // Four fixed list targets, in display order.
                        List targets = F3.n_2.j0(new VideoListType[]{VideoListType.AUTO, VideoListType.PAGE, VideoListType.PARTS, VideoListType.RECOMMEND});
                        OpenVideoListAction openAction = null;
                        if (payload instanceof OpenVideoListAction) {
                            openAction = (OpenVideoListAction) payload;
                        }
                        // The stored target is found with indexOf. With no open-list payload the
                        // search is for null, which finds nothing and gives index 0.
                        int indexOf = targets.indexOf(openAction != null ? openAction.target : null);
                        Integer found = Integer.valueOf(indexOf);
                        if (indexOf < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(targets);
                        ArrayList list = new ArrayList(size);
                        for (Object element : targets) {
                            VideoListType videoListType = (VideoListType) element;
                            // Each row is labelled by ActionRegistry.sourceLabel for its target.
                            String targetLabel = ActionRegistry.sourceLabel(videoListType);
                            OpenVideoListAction openAction2 = new OpenVideoListAction(videoListType);
                            list.add(new OptionItem(targetLabel, openAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 601850209: {
                        if (!type.equals("set_audio_id")) {
                            group = null;
                            break;
                        }
                        // Audio IDs are matched exactly, like resolution IDs: indexOf of the
                        // stored audioId, with index 0 when it is absent.
                        List audioIds = PlayerOptionLists.audioQualityIds;
                        SetAudioIdAction audioAction = null;
                        if (payload instanceof SetAudioIdAction) {
                            audioAction = (SetAudioIdAction) payload;
                        }
                        if (audioAction != null) {
                            obj = Integer.valueOf(audioAction.audioId);
                        } else {
                            obj = null;
                        }
                        Intrinsics.checkNotNullParameter(audioIds, "<this>");
                        int indexOf = audioIds.indexOf(obj);
                        Integer found = Integer.valueOf(indexOf);
                        if (indexOf < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(audioIds);
                        ArrayList list = new ArrayList(size);
                        for (Object element : audioIds) {
                            int audioId = ((Number) element).intValue();
                            String audioLabel = OptionLabels.audioLabel(audioId);
                            SetAudioIdAction audioAction2 = new SetAudioIdAction(audioId);
                            list.add(new OptionItem(audioLabel, audioAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 780764926: {
                        if (!type.equals("set_danmaku_opacity")) {
                            group = null;
                            break;
                        }
                        // Opacity choices are generated here instead of being read from a shared
                        // list.
                        X3.a_2 steps = new X3.a_2(20, 1, -1);
                        int stepCount = F3.o_2.n0(steps);
                        ArrayList opacities = new ArrayList(stepCount);
                        X3.b_2 stepIterator = steps.iterator();
                        while (stepIterator.r) {
                            // Dividing by the float 20.0f gives a fractional opacity rather than
                            // an integer quotient.
                            opacities.add(Float.valueOf(stepIterator.a() / 20.0f));
                        }
                        SetDanmakuOpacityAction opacityAction = null;
                        if (payload instanceof SetDanmakuOpacityAction) {
                            opacityAction = (SetDanmakuOpacityAction) payload;
                        }
                        Float current = null;
                        if (opacityAction != null) {
                            current = opacityAction.opacity;
                        }
                        X3.b_2 iterator = F3.n_2.h0(opacities).iterator();
                        if (!iterator.r) {
                            obj = null;
                        } else {
                            obj = iterator.next();
                            if (iterator.r) {
                                // With no opacity payload the target is 1.0.
                                float bestDistance = Math.abs(((Number) opacities.get(((Number) obj).intValue())).floatValue() - (current != null ? current.floatValue() : 1.0f));
                                do {
                                    Object next = iterator.next();
                                    float distance = Math.abs(((Number) opacities.get(((Number) next).intValue())).floatValue() - (current != null ? current.floatValue() : 1.0f));
                                    if (Float.compare(bestDistance, distance) > 0) {
                                        bestDistance = distance;
                                        obj = next;
                                    }
                                } while (iterator.r);
                            }
                        }
                        Integer found = (Integer) obj;
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(opacities);
                        ArrayList list = new ArrayList(size);
                        for (Object element : opacities) {
                            float opacity = ((Number) element).floatValue();
                            // Two decimals under Locale.US, so an opacity of 0.5 shows as 0.50.
                            String opacityLabel = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(opacity)}, 1));
                            SetDanmakuOpacityAction opacityAction2 = new SetDanmakuOpacityAction(opacity);
                            list.add(new OptionItem(opacityLabel, opacityAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 917167609: {
                        if (!type.equals("set_codec")) {
                            group = null;
                            break;
                        }
                        // Each codec name serves as both the row label and the stored value.
                        List codecs = F3.n_2.j0(new String[]{"AVC", "HEVC", "AV1"});
                        SetCodecAction codecAction = null;
                        if (payload instanceof SetCodecAction) {
                            codecAction = (SetCodecAction) payload;
                        }
                        // The stored codec is matched as an exact string; an unknown or absent
                        // codec preselects the first entry.
                        String currentCodec = codecAction != null ? codecAction.codec : null;
                        int i = 0;
                        for (Object element : codecs) {
                            if (Intrinsics.areEqual(element, currentCodec)) {
                                selected = i;
                                break;
                            }
                            i++;
                        }
                        Integer found = Integer.valueOf(selected);
                        if (selected < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(codecs);
                        ArrayList list = new ArrayList(size);
                        for (Object element : codecs) {
                            String codec = (String) element;
                            SetCodecAction codecAction2 = new SetCodecAction(codec);
                            list.add(new OptionItem(codec, codecAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 1166520314: {
                        if (!type.equals("set_danmaku_speed")) {
                            group = null;
                            break;
                        }
                        // Whole-number speed levels, matched exactly, unlike the float settings
                        // above.
                        List speedLevels = F3.m_2.L0(new X3.c_2(1, 10, 1));
                        SetDanmakuSpeedAction speedLevelAction = null;
                        if (payload instanceof SetDanmakuSpeedAction) {
                            speedLevelAction = (SetDanmakuSpeedAction) payload;
                        }
                        if (speedLevelAction != null) {
                            obj = Integer.valueOf(speedLevelAction.speedLevel);
                        } else {
                            obj = null;
                        }
                        // With no speed-level payload obj is null, indexOf returns -1 and index 0
                        // is used.
                        int indexOf = speedLevels.indexOf(obj);
                        Integer found = Integer.valueOf(indexOf);
                        if (indexOf < 0) {
                            found = null;
                        }
                        int selectedIndex = found != null ? found.intValue() : 0;
                        int size = F3.o_2.n0(speedLevels);
                        ArrayList list = new ArrayList(size);
                        for (Object element : speedLevels) {
                            int speedLevel = ((Number) element).intValue();
                            String levelLabel = String.valueOf(speedLevel);
                            SetDanmakuSpeedAction levelAction = new SetDanmakuSpeedAction(speedLevel);
                            list.add(new OptionItem(levelLabel, levelAction));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    case 1838210682: {
                        if (!type.equals("set_danmaku_area")) {
                            group = null;
                            break;
                        }
                        // Each entry is a Pair of area value and label; distance is measured on
                        // the first component only.
                        ArrayList danmakuAreas = PlayerOptionLists.percentChoices;
                        SetDanmakuAreaAction areaAction = null;
                        if (payload instanceof SetDanmakuAreaAction) {
                            areaAction = (SetDanmakuAreaAction) payload;
                        }
                        Float area = null;
                        if (areaAction != null) {
                            area = areaAction.area;
                        }
                        X3.b_2 iterator = F3.n_2.h0(danmakuAreas).iterator();
                        if (!iterator.r) {
                            obj = null;
                        } else {
                            obj = iterator.next();
                            if (iterator.r) {
                                // With no area payload the target is 1.0.
                                float bestDistance = Math.abs(((Number) ((kotlin.Pair) danmakuAreas.get(((Number) obj).intValue())).getFirst()).floatValue() - (area != null ? area.floatValue() : 1.0f));
                                do {
                                    Object next = iterator.next();
                                    float distance = Math.abs(((Number) ((kotlin.Pair) danmakuAreas.get(((Number) next).intValue())).getFirst()).floatValue() - (area != null ? area.floatValue() : 1.0f));
                                    if (Float.compare(bestDistance, distance) > 0) {
                                        obj = next;
                                        bestDistance = distance;
                                    }
                                } while (iterator.r);
                            }
                        }
                        Integer found = (Integer) obj;
                        // An empty candidate set uses an index computed from danmakuAreas instead
                        // of 0.
                        int selectedIndex = found != null ? found.intValue() : F3.n_2.i0(danmakuAreas);
                        int size = F3.o_2.n0(danmakuAreas);
                        ArrayList list = new ArrayList(size);
                        for (Object element : danmakuAreas) {
                            kotlin.Pair choice = (kotlin.Pair) element;
                            // The Pair's second component becomes the row label, and its first
                            // component is stored in the action.
                            String areaLabel = (String) choice.getSecond();
                            float floatValue = ((Number) choice.getFirst()).floatValue();
                            SetDanmakuAreaAction areaAction2 = new SetDanmakuAreaAction(floatValue);
                            list.add(new OptionItem(areaLabel, areaAction2));
                        }
                        group = new OptionGroup(selectedIndex, list);
                        break;
                    }
                    // A value-taking type with no case here produces no group.
                    default:
                        group = null;
                        break;
                }
                // Without a group, a toast names the unknown type and the action menu reopens with
                // the same payload.
                if (group == null) {
                    Handler handler = ToastHelper.handler;
                    ToastHelper.show(session.activity, "未知动作：".concat(type));
                    controller.showActionMenu(position, source, payload);
                } else {
                    Handler dialogHandler = DialogHelper.handler;
                    SettingsActivity activity = session.activity;
                    // Row labels are copied from the group's choices in order, so
                    // group.checkedIndex points at the right row.
                    Iterable items = group.choices;
                    int size = F3.o_2.n0(items);
                    ArrayList list = new ArrayList(size);
                    for (Object element : items) {
                        list.add(((OptionItem) element).label);
                    }
                    // Both callbacks share dialogFlag. ApplyCallback also receives the group built
                    // above and controller.host.
                    SelectionCallback selectionCallback = new SelectionCallback(dialogFlag, controller, position, source, payload);
                    PlayerSession session1 = controller.host;
                    // The title built earlier heads the dialog, and the row found above is
                    // preselected.
                    DialogHelper.showSingleChoice(activity, title, list, group.checkedIndex, selectionCallback, null, new ApplyCallback(group, dialogFlag, position, source, controller, session1), 80);
                }
            } else {
                // Types that take no value map one-to-one onto PresetShortcutAction constants by
                // their type string.
                List actions = ActionRegistry.SHORTCUT_OPTIONS;
                Intrinsics.checkNotNullParameter(type, "type");
                PresetShortcutAction preset;
                switch (type) {
                    case "play_next":
                        preset = PresetShortcutAction.PLAY_NEXT;
                        break;
                    case "open_video_detail":
                        preset = PresetShortcutAction.OPEN_VIDEO_DETAIL;
                        break;
                    case "toggle_play_pause":
                        preset = PresetShortcutAction.TOGGLE_PLAY_PAUSE;
                        break;
                    case "toggle_subtitles":
                        preset = PresetShortcutAction.TOGGLE_SUBTITLES;
                        break;
                    case "open_settings":
                        preset = PresetShortcutAction.OPEN_SETTINGS;
                        break;
                    // Strings not matched by the first switch fall through to this second one; a
                    // string that matches neither leaves preset null.
                    default:
                        preset = null;
                        switch (type) {
                            case "toggle_persistent_bottom_progress":
                                preset = PresetShortcutAction.TOGGLE_PERSISTENT_BOTTOM_PROGRESS;
                                break;
                            case "toggle_debug_overlay":
                                preset = PresetShortcutAction.TOGGLE_DEBUG_OVERLAY;
                                break;
                            case "show_osd":
                                preset = PresetShortcutAction.SHOW_OSD;
                                break;
                            case "fav":
                                preset = PresetShortcutAction.FAV;
                                break;
                            case "coin":
                                preset = PresetShortcutAction.COIN;
                                break;
                            case "like":
                                preset = PresetShortcutAction.LIKE;
                                break;
                            case "play_previous":
                                preset = PresetShortcutAction.PLAY_PREVIOUS;
                                break;
                            case "toggle_danmaku":
                                preset = PresetShortcutAction.TOGGLE_DANMAKU;
                                break;
                            case "open_comments":
                                preset = PresetShortcutAction.OPEN_COMMENTS;
                                break;
                            case "open_up_detail":
                                preset = PresetShortcutAction.OPEN_UP_DETAIL;
                                break;
                        }
                }
                // An unmapped type does nothing here: the flag is not set, nothing is saved and no
                // dialog reopens.
                if (preset != null) {
                    changedFlag.element = true;
                    int position = this.position;
                    // Binds this key position and trigger source to the chosen preset.
                    PlayerCustomShortcut patch = new PlayerCustomShortcut(position, source, preset);
                    // Saved through the session passed to the constructor, not controller.host as
                    // on the value path.
                    PlayerSession.saveShortcut(session, patch);
                    // The custom shortcut dialog reopens only after the save call returns.
                    controller.showCustomShortcutDialog(position, source);
                }
            }
        }
        // Both branches and the null-spec case end here.
        return Unit.INSTANCE;
    }
}

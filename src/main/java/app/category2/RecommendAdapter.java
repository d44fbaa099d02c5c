/*
 * RecyclerView adapter that shows one card kind, fixed at construction by viewType: 0 ChildArea, 1
 * LiveRoomCard, 2 BangumiSeason, and 3 or any other value FavFolder. The single items list holds
 * that kind only. setItems replaces it and appendItems adds to its end, while getItemCount,
 * getItemId and onBindViewHolder read it by position and cast to the implied kind.
 * onCreateViewHolder inflates a layout, checks its required child views and wraps them in the
 * matching holder. Binding fills text, badges and covers, then attaches a ClickDispatcher carrying
 * onItemClick and the item.
 */
package app.category2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.actions.ViewExtensions;
import app.bindings.FooterBinding;
import app.collections.ListUtils;
import app.collections.builders.ListBuilder;
import app.common.ColorResolver;
import app.databinding.CardItemBinding;
import app.detail.load.ViewBindings;
import app.feed.card.BangumiSeason;
import app.feed.card.ChildArea;
import app.feed.card.FavFolder;
import app.feed.card.LiveRoomCard;
import app.feed3.CardViewHolder;
import app.feed3.CompactViewHolder;
import app.format.FormatterHolder;
import kotlin.jvm.functions.Function2;
import app.helpers.FloatHashing;
import app.image.ImageLoader;
import app.layouts.LiveRoomItemBinding;
import app.numbers.CountFormatter;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.settings.dialog.ClickDispatcher;
import app.text.StringUtils;
import app.text.Strings;
import app.up.detail.ActionLambda;
import kotlin.jvm.internal.Intrinsics;
import app.util2.UrlUtils;

public final class RecommendAdapter extends Adapter {
    /**
     * Backing list for every viewType. An element of another kind would throw ClassCastException
     * in getItemId or onBindViewHolder. setItems and appendItems follow each change with a notify
     * call.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Handed, with the holder and the bound item, to each card's ClickDispatcher on every bind.
     */
    public final Function2 onItemClick;
    /**
     * Set once per instance. Every switch in this class branches on it, not on the view type
     * RecyclerView passes in.
     */
    public final int viewType;

    /**
     * General constructor for any viewType. Stable ids are switched on, so getItemId has to give a
     * distinct id per item.
     */
    public RecommendAdapter(Function2 function2, int i) {
        this.viewType = i;
        this.onItemClick = function2;
        setHasStableIds(true);
    }

    /**
     * Builds a LiveRoomItemBinding for viewType 1 by inflating through a scaled inflater and
     * resolving each required child. The lookups are nested, so the first missing view wins: its
     * id is kept in i and reported by name in a NullPointerException. Four of the looked-up views
     * are checked for presence only and not passed to the binding. The layout root must be a
     * MaterialCardView.
     */
    public static CategoryViewHolder createLiveRoomHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom, "from(...)");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        View viewInflate = ViewExtensions.createScaledInflater(layoutInflaterFrom, context).inflate(2131558492, parent, false);
        // Preset to the first id looked up, so a missing ConstraintLayout reports that id.
        int i = 2131361980;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildView(viewInflate, 2131361980);
        if (constraintLayout != null) {
            Guideline guideline = (Guideline) ViewBindings.findChildView(viewInflate, 2131362144);
            if (guideline != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildView(viewInflate, 2131362188);
                if (imageView != null) {
                    ImageView imageView2 = (ImageView) ViewBindings.findChildView(viewInflate, 2131362211);
                    if (imageView2 != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildView(viewInflate, 2131362236);
                        if (linearLayout != null) {
                            TextView textView = (TextView) ViewBindings.findChildView(viewInflate, 2131362567);
                            if (textView != null) {
                                TextView textView2 = (TextView) ViewBindings.findChildView(viewInflate, 2131362608);
                                if (textView2 != null) {
                                    TextView textView3 = (TextView) ViewBindings.findChildView(viewInflate, 2131362642);
                                    if (textView3 != null) {
                                        TextView textView4 = (TextView) ViewBindings.findChildView(viewInflate, 2131362647);
                                        if (textView4 != null) {
                                            if (ViewBindings.findChildView(viewInflate, 2131362663) != null) {
                                                return new CategoryViewHolder(new LiveRoomItemBinding((MaterialCardView) viewInflate, imageView, linearLayout, textView, textView2, textView3, textView4));
                                            }
                                            i = 2131362663;
                                        } else {
                                            i = 2131362647;
                                        }
                                    } else {
                                        i = 2131362642;
                                    }
                                } else {
                                    i = 2131362608;
                                }
                            } else {
                                i = 2131362567;
                            }
                        } else {
                            i = 2131362236;
                        }
                    } else {
                        i = 2131362211;
                    }
                } else {
                    i = 2131362188;
                }
            } else {
                i = 2131362144;
            }
        }
        // Resolves the failing id to its resource name so the exception message names the view.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // Every branch reports the size of the same items list, so an empty list shows no cards.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int i) {
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                return ((ChildArea) arrayList.get(i)).id;
            case 1:
                return ((LiveRoomCard) arrayList.get(i)).roomId;
            case 2:
                return ((BangumiSeason) arrayList.get(i)).id;
            default:
                return ((FavFolder) arrayList.get(i)).id;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Function2 function2 = this.onItemClick;
        ArrayList arrayList = this.items;
        switch (this.viewType) {
            case 0:
                LiveMediaSource holder = (LiveMediaSource) viewHolder;
                Object obj = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                ChildArea item = (ChildArea) obj;
                Intrinsics.checkNotNullParameter(function2, "onClick");
                CardItemBinding cardItemBinding = holder.config;
                cardItemBinding.title.setText(item.name);
                // The badge is VISIBLE (0) only for hot areas and GONE (8) otherwise, so a
                // recycled card doesn't keep a stale badge.
                cardItemBinding.badge.setVisibility(item.hot ? 0 : 8);
                ColorDrawable colorDrawable = ImageLoader.placeholder;
                ImageView imageView = cardItemBinding.cover;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivCover");
                // The cover URL goes through normalizeCoverUrl before loading, while season covers
                // below use normalizeImageUrl.
                ImageLoader.load(imageView, UrlUtils.normalizeCoverUrl(item.coverUrl));
                // The listener is replaced on every bind, so it carries the item now at this
                // position. Its last argument is 1 here and 2, 3 or 4 for the other card kinds.
                cardItemBinding.root.setOnClickListener(new ClickDispatcher(holder, function2, item, 1));
                return;
            case 1:
                bindVideoItem((CategoryViewHolder) viewHolder, i);
                return;
            case 2:
                CardViewHolder holder2 = (CardViewHolder) viewHolder;
                String[] strArr = new String[2];
                Object obj2 = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                BangumiSeason item2 = (BangumiSeason) obj2;
                Intrinsics.checkNotNullParameter(function2, "onClick");
                FooterBinding footerBinding = holder2.binding;
                ((TextView) footerBinding.title).setText(item2.title);
                strArr[0] = item2.seasonTypeName;
                String str2 = item2.areaName;
                strArr[1] = str2;
                // Badge text is the first non-blank of seasonTypeName and areaName. If neither
                // qualifies, a trimmed non-blank areaName is tried; otherwise the badge is hidden.
                String strTrim = UrlUtils.firstNonBlank(strArr);
                String progressText = null;
                if (strTrim == null) {
                    if (str2 != null) {
                        strTrim = Strings.trim(str2).toString();
                        if (strTrim == null || StringUtils.isBlank(strTrim)) {
                            strTrim = null;
                        }
                    } else {
                        strTrim = null;
                    }
                }
                TextView textView = (TextView) footerBinding.accessBadge;
                Intrinsics.checkNotNullExpressionValue(textView, "tvAccessBadgeText");
                // An empty string is set when the badge is hidden, so old text doesn't linger on a
                // recycled card.
                textView.setVisibility(strTrim != null ? 0 : 8);
                textView.setText(strTrim == null ? "" : strTrim);
                // Subtitle parts in order: genre whenever it is non-null (with no blank check),
                // then progress text, then one episode-status part.
                ListBuilder listBuilder = new ListBuilder();
                String str3 = item2.genre;
                if (str3 != null) {
                    listBuilder.add(str3);
                }
                String str4 = item2.progress;
                if (str4 != null) {
                    // Blank progress counts as absent, so the watched-episode fallback can apply.
                    if (StringUtils.isBlank(str4)) {
                        str4 = null;
                    }
                    if (str4 != null) {
                        progressText = str4;
                    }
                }
                // Fall back to the watched episode number when no progress text is set.
                if (progressText == null) {
                    Number number = item2.watchedEpisode;
                    if (number != null) {
                        progressText = FloatHashing.format(number.intValue(), "看到第", "话");
                    }
                }
                if (progressText != null) {
                    listBuilder.add(progressText);
                }
                // Comparing with Boolean.TRUE treats a null isFinished as not finished. A finished
                // season shows "已完结" and skips the episode counts. Otherwise latestEpisode wins
                // over totalEpisodes, and if neither is set, nothing is added.
                if (Intrinsics.areEqual(item2.isFinished, Boolean.TRUE)) {
                    listBuilder.add("已完结");
                } else {
                    Integer num = item2.latestEpisode;
                    if (num != null) {
                        listBuilder.add(new StringBuilder("更新至").append(num).append("话").toString());
                    } else {
                        Integer num2 = item2.totalEpisodes;
                        if (num2 != null) {
                            listBuilder.add(new StringBuilder("共").append(num2).append("话").toString());
                        }
                    }
                }
                // Parts are joined with " · ". For example, genre "Comedy", progress "EP3" and
                // latestEpisode 12 give "Comedy · EP3 · 更新至12话". With no parts the string is blank
                // and the subtitle is hidden.
                String strJoinToString$default = ListUtils.joinToString$default(ColorResolver.toList(listBuilder), " · ", null, null, null, 62);
                TextView textView2 = (TextView) footerBinding.subtitle;
                textView2.setText(strJoinToString$default);
                textView2.setVisibility(StringUtils.isBlank(strJoinToString$default) ? 8 : 0);
                ColorDrawable colorDrawable2 = ImageLoader.placeholder;
                ImageView imageView2 = (ImageView) footerBinding.cover;
                Intrinsics.checkNotNullExpressionValue(imageView2, "ivCover");
                ImageLoader.load(imageView2, UrlUtils.normalizeImageUrl(item2.coverUrl));
                ((MaterialCardView) footerBinding.root).setOnClickListener(new ClickDispatcher(holder2, function2, item2, 3));
                return;
            default:
                CompactViewHolder holder3 = (CompactViewHolder) viewHolder;
                Object obj3 = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                FavFolder item3 = (FavFolder) obj3;
                Intrinsics.checkNotNullParameter(function2, "onClick");
                CardItemBinding cardItemBinding2 = holder3.binding;
                cardItemBinding2.title.setText(item3.title);
                // Badge text comes from a string resource formatted with mediaCount as its integer
                // argument.
                cardItemBinding2.badge.setText(cardItemBinding2.root.getContext().getString(2131820774, Integer.valueOf(item3.mediaCount)));
                ColorDrawable colorDrawable3 = ImageLoader.placeholder;
                ImageView imageView3 = cardItemBinding2.cover;
                Intrinsics.checkNotNullExpressionValue(imageView3, "ivCover");
                ImageLoader.load(imageView3, UrlUtils.normalizeCoverUrl(item3.coverUrl));
                cardItemBinding2.root.setOnClickListener(new ClickDispatcher(holder3, function2, item3, 4));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom, "from(...)");
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                View viewInflate = ViewExtensions.createScaledInflater(layoutInflaterFrom, context).inflate(2131558491, parent, false);
                // Tracks the id of the view that failed; it starts at the cover id, so a missing
                // cover reports that id.
                int i2 = 2131362188;
                ImageView imageView = (ImageView) ViewBindings.findChildView(viewInflate, 2131362188);
                if (imageView != null) {
                    TextView textView = (TextView) ViewBindings.findChildView(viewInflate, 2131362567);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildView(viewInflate, 2131362647);
                        if (textView2 != null) {
                            return new LiveMediaSource(new CardItemBinding((MaterialCardView) viewInflate, imageView, textView, textView2));
                        }
                        i2 = 2131362647;
                    } else {
                        i2 = 2131362567;
                    }
                }
                String resourceName = viewInflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                return createLiveRoomHolder(parent);
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom2, "from(...)");
                Context context2 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                View viewInflate2 = ViewExtensions.createScaledInflater(layoutInflaterFrom2, context2).inflate(2131558487, parent, false);
                // Same failing-id tracking as above, for the season card layout.
                int i3 = 2131362188;
                ImageView imageView2 = (ImageView) ViewBindings.findChildView(viewInflate2, 2131362188);
                if (imageView2 != null) {
                    TextView textView3 = (TextView) ViewBindings.findChildView(viewInflate2, 2131362565);
                    if (textView3 != null) {
                        TextView textView4 = (TextView) ViewBindings.findChildView(viewInflate2, 2131362642);
                        if (textView4 != null) {
                            TextView textView5 = (TextView) ViewBindings.findChildView(viewInflate2, 2131362647);
                            if (textView5 != null) {
                                return new CardViewHolder(new FooterBinding((MaterialCardView) viewInflate2, imageView2, textView3, textView4, textView5, 4));
                            }
                            i3 = 2131362647;
                        } else {
                            i3 = 2131362642;
                        }
                    } else {
                        i3 = 2131362565;
                    }
                }
                String resourceName2 = viewInflate2.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater layoutInflaterFrom3 = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom3, "from(...)");
                Context context3 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                View viewInflate3 = ViewExtensions.createScaledInflater(layoutInflaterFrom3, context3).inflate(2131558488, parent, false);
                // Same failing-id tracking as above, for the folder card layout.
                int i4 = 2131362188;
                ImageView imageView3 = (ImageView) ViewBindings.findChildView(viewInflate3, 2131362188);
                if (imageView3 != null) {
                    TextView textView6 = (TextView) ViewBindings.findChildView(viewInflate3, 2131362578);
                    if (textView6 != null) {
                        TextView textView7 = (TextView) ViewBindings.findChildView(viewInflate3, 2131362647);
                        if (textView7 != null) {
                            return new CompactViewHolder(new CardItemBinding((MaterialCardView) viewInflate3, imageView3, textView6, textView7));
                        }
                        i4 = 2131362647;
                    } else {
                        i4 = 2131362578;
                    }
                }
                String resourceName3 = viewInflate3.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
    }

    /**
     * Adds to the end and notifies only the inserted range, so existing cards stay bound; an empty
     * list does nothing. For example, 20 items plus 10 new ones give notifyItemRangeInserted(20,
     * 10). Both branches behave the same.
     */
    public void appendItems(List items) {
        switch (this.viewType) {
            case 1:
                Intrinsics.checkNotNullParameter(items, "list");
                if (!items.isEmpty()) {
                    // The old size is captured before addAll because it is the start index of the
                    // insertion.
                    int size = this.items.size();
                    this.items.addAll(items);
                    notifyItemRangeInserted(size, items.size());
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(items, "list");
                if (!items.isEmpty()) {
                    int size2 = this.items.size();
                    this.items.addAll(items);
                    notifyItemRangeInserted(size2, items.size());
                    break;
                }
                break;
        }
    }

    /**
     * Binds a LiveRoomCard: title, meta line, online count, live badge, cover, panel offset and
     * click listener. It casts the item to LiveRoomCard, so it fits only a viewType 1 adapter.
     */
    public void bindVideoItem(CategoryViewHolder holder, int i) {
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        LiveRoomCard item = (LiveRoomCard) obj;
        Function2 function2 = this.onItemClick;
        Intrinsics.checkNotNullParameter(function2, "onClick");
        LiveRoomItemBinding liveRoomItemBinding = holder.binding;
        ((TextView) liveRoomItemBinding.titleText).setText(item.title);
        // Meta line: uname if not blank, then the area, then "未开播" for rooms that aren't live,
        // joined by " · " with no leading separator. For example, uname "A", areaName null,
        // parentAreaName "Games" and not live give "A · Games · 未开播".
        StringBuilder sb = new StringBuilder();
        String uname = item.uname;
        if (!StringUtils.isBlank(uname)) {
            sb.append(uname);
        }
        String areaName = item.areaName;
        // parentAreaName is used only when areaName is null. A blank non-null areaName doesn't
        // fall back and is then omitted.
        if (areaName == null) {
            areaName = item.parentAreaName;
        }
        if (areaName != null && !StringUtils.isBlank(areaName)) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(areaName);
        }
        boolean z = item.isLive;
        if (!z) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append("未开播");
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        ((TextView) liveRoomItemBinding.metaText).setText(string);
        String strFormat;
        // The online count is formatted only for live rooms. Other rooms show "-" and hide the
        // live badge.
        if (z) {
            FormatterHolder formatterHolder = CountFormatter.formatter;
            strFormat = CountFormatter.format(item.online);
        } else {
            strFormat = "-";
        }
        ((TextView) liveRoomItemBinding.onlineText).setText(strFormat);
        liveRoomItemBinding.liveBadge.setVisibility(z ? 0 : 8);
        ColorDrawable colorDrawable = ImageLoader.placeholder;
        ImageView imageView = (ImageView) liveRoomItemBinding.cover;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivCover");
        ImageLoader.load(imageView, UrlUtils.normalizeCoverUrl(item.coverUrl));
        MaterialCardView materialCardView = (MaterialCardView) liveRoomItemBinding.root;
        Resources resources = materialCardView.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(2131166288);
        int dimensionPixelSize2 = resources.getDimensionPixelSize(2131166280);
        // Offset the info panel by a fifth of its height and of both dimensions; wait for layout if not measured yet.
        if (((LinearLayout) liveRoomItemBinding.infoPanel).getHeight() > 0) {
            // Example: a panel height of 100 px and dimensions of 10 and 20 px give 100*0.2 +
            // 30*0.2 = 26 px.
            float translationY = ((LinearLayout) liveRoomItemBinding.infoPanel).getHeight() * 0.2f + (dimensionPixelSize + dimensionPixelSize2) * 0.2f;
            ((LinearLayout) liveRoomItemBinding.infoPanel).setTranslationY(translationY);
        } else {
            // A height of 0 means the panel isn't measured yet. The posted TranslateRunnable
            // receives the holder and the same two sizes.
            materialCardView.post(new TranslateRunnable(holder, dimensionPixelSize, dimensionPixelSize2, 0));
        }
        materialCardView.setOnClickListener(new ClickDispatcher(holder, function2, item, 2));
    }

    /**
     * Replaces all items and redraws everything via notifyDataSetChanged. The incoming elements
     * are copied into items, so later changes to the caller's list don't show until the next call.
     * Both branches behave the same.
     */
    public void setItems(List items) {
        switch (this.viewType) {
            case 1:
                Intrinsics.checkNotNullParameter(items, "list");
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
                break;
            default:
                Intrinsics.checkNotNullParameter(items, "list");
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shortcut for viewType 0, the ChildArea cards.
     */
    public RecommendAdapter(ActionLambda actionLambda) {
        this.viewType = 0;
        this.onItemClick = actionLambda;
        setHasStableIds(true);
    }

    /**
     * Shortcut for viewType 3, the FavFolder cards. The byte value is never read; it only selects
     * this overload.
     */
    public RecommendAdapter(ActionLambda actionLambda, byte b) {
        this.viewType = 3;
        this.onItemClick = actionLambda;
        setHasStableIds(true);
    }
}

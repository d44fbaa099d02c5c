/*
 * A fixed set of 48 settings rows. Each pairs a persistent key string with the title shown for the
 * row, and both are final and set only by the private constructor from the constants below.
 * Reordering constants changes ordinal() and the order of values(), but it leaves every key
 * untouched.
 */
package app.settings2;

/** Ids of the rows of the settings screen; key names the row (stable list ids, saved focus). */
public enum UserId {
    /**
     * GridSpan's key is the tail of the dynamic and pgc grid keys, so matching by
     * endsWith("grid_span") would hit all three rows; compare keys whole.
     */
    GridSpan("grid_span", "\u6bcf\u884c\u5361\u7247"),
    DynamicGridSpan("dynamic_grid_span", "\u52a8\u6001\u6bcf\u884c\u5361\u7247"),
    PgcGridSpan("pgc_grid_span", "\u756a\u5267\u6bcf\u884c\u5361\u7247"),
    StartupPage("startup_page", "\u542f\u52a8\u9ed8\u8ba4\u9875"),
    VideoCardLongPress("video_card_long_press_action", "\u957f\u6309\u89c6\u9891\u5361\u7247"),
    FollowingListOrder("following_list_order", "\u5173\u6ce8\u5217\u8868\u6392\u5e8f"),
    BackFocusScheme("main_back_focus_scheme", "\u8fd4\u56de\u952e\u7126\u70b9\u7b56\u7565"),
    ClearCache("clear_cache", "\u6e05\u7406\u7f13\u5b58"),
    CustomPageTabs("custom_page_tabs", "\u81ea\u5b9a\u4e49\u9875\u5185\u5bb9"),
    PlayerSpeed("player_speed", "\u9ed8\u8ba4\u64ad\u653e\u901f\u5ea6"),
    /**
     * PreferredQn's key "player_preferred_qn" is a prefix of the pgc and portrait variants near
     * the end, so a startsWith lookup would match three rows.
     */
    PreferredQn("player_preferred_qn", "\u9ed8\u8ba4\u753b\u8d28"),
    PlayerCore("player_engine", "\u64ad\u653e\u5668\u5185\u6838"),
    RenderView("player_render_view", "\u6e32\u67d3\u89c6\u56fe"),
    HoldSeekSpeed("player_hold_seek_speed", "\u957f\u6309\u5feb\u8fdb\u500d\u901f"),
    SeekStep("player_short_seek_step_seconds", "\u5feb\u8fdb\u6b65\u957f"),
    PlaybackMode("player_playback_mode", "\u64ad\u653e\u7ed3\u675f\u540e"),
    AudioTrack("player_audio_id", "\u9ed8\u8ba4\u97f3\u8f68"),
    PlayerVolume("player_volume", "\u64ad\u653e\u97f3\u91cf"),
    SubtitleTextSize("subtitle_text_size_sp", "\u5b57\u5e55\u5b57\u53f7"),
    PlayerCustomShortcuts("player_custom_shortcuts", "\u81ea\u5b9a\u4e49\u64ad\u653e\u5feb\u6377\u952e"),
    DanmakuOpacity("danmaku_opacity", "\u5f39\u5e55\u900f\u660e\u5ea6"),
    DanmakuArea("danmaku_area", "\u5f39\u5e55\u533a\u57df"),
    DanmakuTextSize("danmaku_text_size_sp", "\u5f39\u5e55\u5b57\u53f7"),
    DanmakuStrokeWidth("danmaku_stroke_width", "\u5f39\u5e55\u63cf\u8fb9\u5bbd\u5ea6"),
    DanmakuSpeed("danmaku_speed", "\u5f39\u5e55\u901f\u5ea6"),
    DanmakuAiLevel("danmaku_ai_level", "\u5f39\u5e55\u5c4f\u853d\u7b49\u7ea7"),
    Account("account", "\u8d26\u53f7"),
    /**
     * ExportConfig's key is likewise a prefix of ExportConfigWithLogin's, which adds
     * "_with_login".
     */
    ExportConfig("export_config", "\u5bfc\u51fa\u914d\u7f6e"),
    ExportConfigWithLogin("export_config_with_login", "\u5bfc\u51fa\u914d\u7f6e\u4e0e\u767b\u5f55\u72b6\u6001"),
    ImportConfig("import_config", "\u5bfc\u5165\u914d\u7f6e"),
    GaiaVgate("gaia_vgate", "\u98ce\u63a7\u9a8c\u8bc1"),
    AppVersion("app_version", "\u7248\u672c"),
    UiScale("ui_scale_factor", "\u754c\u9762\u5927\u5c0f"),
    ApiSource("api_source", "\u63a5\u53e3\u7c7b\u522b"),
    /**
     * Voucher is the only row whose title is identical to its key rather than a separate label.
     */
    Voucher("v_voucher", "v_voucher"),
    SkipServer("sponsor_block_server", "\u7a7a\u964d\u52a9\u624b\u670d\u52a1\u5668"),
    UserAgent("ua", "User-Agent"),
    /**
     * The constants from here on follow the grouped blocks above, so ordinal() does not track key
     * prefixes: PreferredQnPgc's ordinal is far from PreferredQn's.
     */
    PreferredQnPgc("player_preferred_qn_pgc", "\u756a\u5267\u9ed8\u8ba4\u753b\u8d28"),
    PreferredQnPortrait("player_preferred_qn_portrait", "\u7ad6\u5c4f\u9ed8\u8ba4\u753b\u8d28"),
    CdnPreference("player_cdn_preference", "CDN \u504f\u597d"),
    SubtitleLang("subtitle_lang", "\u5b57\u5e55\u8bed\u8a00"),
    AudioBalance("audio_balance", "\u97f3\u9891\u5e73\u8861"),
    DownKeyTarget("player_down_key_osd_focus_target", "\u4e0b\u952e\u805a\u7126\u6309\u94ae"),
    VideoshotPreviewSize("player_videoshot_preview_size", "\u62d6\u52a8\u9884\u89c8\u5927\u5c0f"),
    DanmakuTextStyle("danmaku_text_style", "\u5f39\u5e55\u6587\u5b57\u6837\u5f0f"),
    DanmakuLaneDensity("danmaku_lane_density", "\u5f39\u5e55\u8f68\u9053\u5bc6\u5ea6"),
    UploadLogs("upload_logs", "\u4e0a\u4f20\u65e5\u5fd7"),
    ExportLogs("export_logs", "\u5bfc\u51fa\u65e5\u5fd7");

    /**
     * All 48 keys are distinct, so a key string maps back to at most one constant.
     */
    public final String key;
    public final String title;

    UserId(String key, String title) {
        this.key = key;
        this.title = title;
    }
}

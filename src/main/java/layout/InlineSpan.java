package layout;

/** A piece of a danmaku line drawn in order: text, an emote image or the high-like icon. */
public interface InlineSpan {
}

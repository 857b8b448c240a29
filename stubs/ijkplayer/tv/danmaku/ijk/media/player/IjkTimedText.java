// Stand-in for ijkplayer IjkTimedText: a subtitle line (this stand-in decodes no subtitles).
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {

    private final String mText;

    public IjkTimedText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}

/*
 * Adds no fields of its own; it passes nickname, shareId and shareUrl to ShareInfo as title, link
 * and content.
 */
package app.model;

/**
 * The room's share data as posted on the event bus when a room loads (see ShareInfo).
 */
public class ShareHolder extends ShareInfo {

    public ShareHolder(String nickname, String shareId, String shareUrl) {
        super(nickname, shareId, shareUrl);
    }
}

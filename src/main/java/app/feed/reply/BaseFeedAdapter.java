package app.feed.reply;

/**
 * Declares no members.
 */
public abstract class BaseFeedAdapter {
}

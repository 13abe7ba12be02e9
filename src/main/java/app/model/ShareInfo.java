/*
 * An unchangeable holder: the three strings are set once in the constructor and exposed only
 * through getters. Nothing checks them, so any of them may be null. Subclasses such as ShareHolder
 * map their own argument names onto these three.
 */
package app.model;

/**
 * What the share screen needs for a live room: the title (the host's name), the link (the share
 * id) and the content (the share address), in the order ShareActivity.startShare takes them.
 */
public class ShareInfo {

    private final String title;
    private final String link;
    private final String content;

    public ShareInfo(String title, String link, String content) {
        this.title = title;
        this.link = link;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }
}

package app.model;

/**
 * Mutable title, subtitle and enabled state; the fields start as null, null and false.
 */
public class DialogState {

    private String title;
    private String subtitle;
    private boolean enabled;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

package binding;

import android.webkit.WebView;
import android.widget.ImageView;

/**
 * The room's action slots: each slot is a web view for a linked page and an icon for an item
 * that opens a page, both placed in the same FrameLayout. Slot 5 has no views.
 */
public final class RoomActionBinding {
    public final WebView location1Web;
    public final ImageView location1Icon;
    public final WebView location2Web;
    public final ImageView location2Icon;
    public final WebView location3Web;
    public final ImageView location3Icon;
    public final WebView location4Web;
    public final ImageView location4Icon;
    public final WebView location6Web;
    public final ImageView location6Icon;
    public final WebView location7Web;
    public final ImageView location7Icon;
    public final WebView location8Web;
    public final ImageView location8Icon;
    public final WebView location9Web;
    public final ImageView location9Icon;

    public RoomActionBinding(WebView location1Web, ImageView location1Icon,
                             WebView location2Web, ImageView location2Icon,
                             WebView location3Web, ImageView location3Icon,
                             WebView location4Web, ImageView location4Icon,
                             WebView location6Web, ImageView location6Icon,
                             WebView location7Web, ImageView location7Icon,
                             WebView location8Web, ImageView location8Icon,
                             WebView location9Web, ImageView location9Icon) {
        this.location1Web = location1Web;
        this.location1Icon = location1Icon;
        this.location2Web = location2Web;
        this.location2Icon = location2Icon;
        this.location3Web = location3Web;
        this.location3Icon = location3Icon;
        this.location4Web = location4Web;
        this.location4Icon = location4Icon;
        this.location6Web = location6Web;
        this.location6Icon = location6Icon;
        this.location7Web = location7Web;
        this.location7Icon = location7Icon;
        this.location8Web = location8Web;
        this.location8Icon = location8Icon;
        this.location9Web = location9Web;
        this.location9Icon = location9Icon;
    }
}

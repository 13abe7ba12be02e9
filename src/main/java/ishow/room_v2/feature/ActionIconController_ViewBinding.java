package ishow.room_v2.feature;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds each annotated view in ActionIconController to its layout id. A missing view throws during
 * binding.
 */
public class ActionIconController_ViewBinding implements Unbinder {
    private ActionIconController target;

    public ActionIconController_ViewBinding(ActionIconController target, View source) {
        this.target = target;

        target.webview1 = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webview1'", WebView.class);
        target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
        target.webview3 = Utils.findRequiredViewAsType(source, R.id.webview3, "field 'webview3'", WebView.class);
        target.webview4 = Utils.findRequiredViewAsType(source, R.id.webview4, "field 'webview4'", WebView.class);
        target.webview6 = Utils.findRequiredViewAsType(source, R.id.webview6, "field 'webview6'", WebView.class);
        target.webview7 = Utils.findRequiredViewAsType(source, R.id.webview7, "field 'webview7'", WebView.class);
        target.luckyPanWebView = Utils.findRequiredViewAsType(source, R.id.luckyPanWebView, "field 'luckyPanWebView'", WebView.class);
        target.iv_action_1 = Utils.findRequiredViewAsType(source, R.id.iv_action_1, "field 'iv_action_1'", ImageView.class);
        target.iv_action_2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'iv_action_2'", ImageView.class);
        target.iv_action_3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'iv_action_3'", ImageView.class);
        target.iv_action_4 = Utils.findRequiredViewAsType(source, R.id.iv_action_4, "field 'iv_action_4'", ImageView.class);
        target.iv_action_6 = Utils.findRequiredViewAsType(source, R.id.iv_action_6, "field 'iv_action_6'", ImageView.class);
        target.iv_action_7 = Utils.findRequiredViewAsType(source, R.id.iv_action_7, "field 'iv_action_7'", ImageView.class);
        target.luckyPanImageView = Utils.findRequiredViewAsType(source, R.id.luckyPanImageView, "field 'luckyPanImageView'", ImageView.class);
        target.webview_mission = Utils.findRequiredViewAsType(source, R.id.webview_mission, "field 'webview_mission'", WebView.class);
        target.iv_action_mission = Utils.findRequiredViewAsType(source, R.id.iv_action_mission, "field 'iv_action_mission'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActionIconController target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, which marks this binding as spent before the view fields
        // are set to null.
        this.target = null;

        target.webview1 = null;
        target.webview2 = null;
        target.webview3 = null;
        target.webview4 = null;
        target.webview6 = null;
        target.webview7 = null;
        target.luckyPanWebView = null;
        target.iv_action_1 = null;
        target.iv_action_2 = null;
        target.iv_action_3 = null;
        target.iv_action_4 = null;
        target.iv_action_6 = null;
        target.iv_action_7 = null;
        target.luckyPanImageView = null;
        target.webview_mission = null;
        target.iv_action_mission = null;
    }
}

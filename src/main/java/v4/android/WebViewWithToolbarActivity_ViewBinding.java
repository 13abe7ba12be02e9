package v4.android;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class WebViewWithToolbarActivity_ViewBinding implements Unbinder {
    private WebViewWithToolbarActivity target;

    /**
     * Both views are required. A missing toolbar or toolbar_title id makes Butter Knife throw
     * here.
     */
    public WebViewWithToolbarActivity_ViewBinding(WebViewWithToolbarActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Both fields are nulled so the views can be released.
        WebViewWithToolbarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
    }
}

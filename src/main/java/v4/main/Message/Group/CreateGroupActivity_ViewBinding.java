package v4.main.Message.Group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    /**
     * Must run on the UI thread. The layout has to be set first, which is why onCreate calls
     * setContentView before ButterKnife.bind.
     */
    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.iv_group_camera = Utils.findRequiredViewAsType(source, R.id.iv_group_camera, "field 'iv_group_camera'", ImageView.class);
        target.iv_group_photo = Utils.findRequiredViewAsType(source, R.id.iv_group_photo, "field 'iv_group_photo'", ImageView.class);
        target.ed_group_name = Utils.findRequiredViewAsType(source, R.id.ed_group_name, "field 'ed_group_name'", EditText.class);
        target.ed_group_show = Utils.findRequiredViewAsType(source, R.id.ed_group_show, "field 'ed_group_show'", EditText.class);
        target.tv_create_group = Utils.findRequiredViewAsType(source, R.id.tv_create_group, "field 'tv_create_group'", TextView.class);
        target.tv_group_hint = Utils.findRequiredViewAsType(source, R.id.tv_group_hint, "field 'tv_group_hint'", TextView.class);
    }

    /**
     * Clears every bound field so the views are no longer held.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        CreateGroupActivity target = this.target;
        // target is nulled first, so a second call reaches the IllegalStateException below rather
        // than clearing the fields again.
        if (target != null) {
            this.target = null;
            target.toolbar = null;
            target.title = null;
            target.iv_group_camera = null;
            target.iv_group_photo = null;
            target.ed_group_name = null;
            target.ed_group_show = null;
            target.tv_create_group = null;
            target.tv_group_hint = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

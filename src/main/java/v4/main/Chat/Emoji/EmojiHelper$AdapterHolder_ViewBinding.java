package v4.main.Chat.Emoji;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the holder's iv_icon and tv_text fields from the inflated item view.
 */
public class EmojiHelper$AdapterHolder_ViewBinding implements Unbinder {
    private EmojiHelper.AdapterHolder target;

    @UiThread
    public EmojiHelper$AdapterHolder_ViewBinding(EmojiHelper.AdapterHolder target, View source) {
        this.target = target;
        // Throws if the layout lacks the id or the view has another type, so a layout mismatch
        // fails when the holder is created.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiHelper.AdapterHolder target = this.target;
        // unbind may run once. A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.tv_text = null;
    }
}

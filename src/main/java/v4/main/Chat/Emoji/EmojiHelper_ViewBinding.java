package v4.main.Chat.Emoji;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the helper's panel fields. The EmojiHelper constructor relies on these being set before
 * any other use.
 */
public class EmojiHelper_ViewBinding implements Unbinder {
    private EmojiHelper target;

    @UiThread
    public EmojiHelper_ViewBinding(EmojiHelper target, View source) {
        this.target = target;
        // A missing or mistyped view in the panel layout throws here, while the helper is being
        // constructed.
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call to unbind fail the null check above.
        this.target = null;

        // After this the helper's view fields are null, so it must not touch the panel again.
        target.fl = null;
        target.ll_sort = null;
        target.recyclerView = null;
    }
}

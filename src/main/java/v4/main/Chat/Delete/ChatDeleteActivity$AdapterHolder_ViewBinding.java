package v4.main.Chat.Delete;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binding for one chat row holder: it looks up each row view by id and clears them again on
 * unbind.
 */
public class ChatDeleteActivity$AdapterHolder_ViewBinding implements Unbinder
{
    private ChatDeleteActivity.AdapterHolder target;

    @UiThread
    public ChatDeleteActivity$AdapterHolder_ViewBinding(ChatDeleteActivity.AdapterHolder target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the row layout or has a
        // different view type, so every field here must exist in v4_chat_list_itemview.
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_moreinfo = Utils.findRequiredViewAsType(source, R.id.tv_moreinfo, "field 'tv_moreinfo'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_ts = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
        target.tv_cnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt, "field 'tv_cnt'", TextView.class);
        target.check_del = Utils.findRequiredViewAsType(source, R.id.check_del, "field 'check_del'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChatDeleteActivity.AdapterHolder target = this.target;
        // Unbinding twice throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to its views after unbind.
        target.iv_photo = null;
        target.iv_online = null;
        target.tv_nickname = null;
        target.tv_moreinfo = null;
        target.tv_text = null;
        target.tv_distance = null;
        target.tv_ts = null;
        target.tv_cnt = null;
        target.check_del = null;

    }
}

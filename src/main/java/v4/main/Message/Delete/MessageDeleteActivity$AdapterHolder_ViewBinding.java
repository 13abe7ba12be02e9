package v4.main.Message.Delete;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires the views of one delete-mode row to its holder fields; each lookup throws if the row
 * layout lacks the id.
 */
public class MessageDeleteActivity$AdapterHolder_ViewBinding implements Unbinder {

    private MessageDeleteActivity.AdapterHolder holder;

    public MessageDeleteActivity$AdapterHolder_ViewBinding(MessageDeleteActivity.AdapterHolder holder, View view) {
        this.holder = holder;
        holder.photo = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'photo'", CircleImageView.class);
        holder.online = Utils.findRequiredViewAsType(view, R.id.iv_online, "field 'online'", ImageView.class);
        holder.tv_name_age = Utils.findRequiredViewAsType(view, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
        holder.tv_info = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tv_info'", TextView.class);
        holder.tv_msg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        holder.tv_timestamp = Utils.findRequiredViewAsType(view, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
        holder.iv_star = Utils.findRequiredViewAsType(view, R.id.iv_star, "field 'iv_star'", ImageView.class);
        // The checkbox must be bound here because the holder constructor attaches its click
        // listener right after binding.
        holder.check_del = Utils.findRequiredViewAsType(view, R.id.check_del, "field 'check_del'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, so each binding is cleared exactly once.
        MessageDeleteActivity.AdapterHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is dropped before fields are cleared, so a repeat call fails
            // the null check.
            this.holder = null;
            holder.photo = null;
            holder.online = null;
            holder.tv_name_age = null;
            holder.tv_info = null;
            holder.tv_msg = null;
            holder.tv_timestamp = null;
            holder.iv_star = null;
            holder.check_del = null;
        }
    }


}

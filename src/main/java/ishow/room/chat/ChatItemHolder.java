package ishow.room.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

/**
 * Row view for a plain chat line; its only bound view is tv_text.
 */
public class ChatItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_text) TextView tv_text;

    public ChatItemHolder(View itemView) {
        // ButterKnife.bind must run after super so the fields are filled before the adapter binds
        // data.
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

package ishow.room.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

/**
 * Row view for a floating chat item with an icon, text, an arrow and a clickable container.
 */
public class FloatItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_icon) ImageView iv_icon;
    @BindView(R.id.tv_text) TextView tv_text;
    @BindView(R.id.iv_arrow) ImageView iv_arrow;
    @BindView(R.id.ll_float_view) View ll_float_view;

    public FloatItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

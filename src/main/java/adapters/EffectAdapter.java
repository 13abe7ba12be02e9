package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveEffectItem;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The items of one tab of the beauty-effect sheet: icon and title, drawn selected when the item is
 * in use. A tap hands the item to the sheet's click function. The list is kept by reference.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {

    private final List<LiveEffectItem> items;
    private final Function1<LiveEffectItem, Unit> onItemClick;

    public EffectAdapter(List<LiveEffectItem> items, Function1<LiveEffectItem, Unit> onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_effect_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveEffectItem item = items.get(position);
        if (!StringUtils.isEmpty(item.getIconUrl())) {
            holder.iconFrescoImageView.setUriString(item.getIconUrl()).loadImage();
        } else {
            holder.iconFrescoImageView.setImageResource(item.getIconResId());
        }
        holder.titleTextView.setText(item.getTitle());
        holder.titleTextView.setVisibility(StringUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.itemView.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrescoImageView iconFrescoImageView;
        final TextView titleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            iconFrescoImageView = itemView.findViewById(R.id.adapterLiveEffectItem_iconFrescoImageView);
            titleTextView = itemView.findViewById(R.id.adapterLiveEffectItem_titleTextView);
        }
    }
}

/*
 * Lists GIF result items through DiffUtil and inflates one bound cell per item. Each bind picks
 * the item's smaller preview URL and loads it with Glide, centre-cropped into the cell's image. It
 * also sets a click listener that passes the item to the callback.
 */
package tenor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privofen.android.webservice.task.tenor.entity.MediaObject;
import com.privofen.android.webservice.task.tenor.entity.ResultsItem;

import app.binding.AdapterGifItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Grid of GIF results in the chat room. Each cell shows the "nanogif" preview (falling back to
 * "tinygif"); a tap hands the item to onItemClick.
 */
public class TenorGifAdapter extends ListAdapter<ResultsItem, TenorGifAdapter.GifViewHolder> {

    private static final DiffUtil.ItemCallback<ResultsItem> DIFF = new DiffUtil.ItemCallback<ResultsItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ResultsItem oldItem, @NonNull ResultsItem newItem) {
            // Items with a null id never match, so they are always treated as new rows.
            return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ResultsItem oldItem, @NonNull ResultsItem newItem) {
            // Compares identity, so a new object with the same id counts as changed and is
            // rebound.
            return oldItem == newItem;
        }
    };

    private final Function1<Object, Unit> onItemClick;

    public TenorGifAdapter(Function1<Object, Unit> onItemClick) {
        super(DIFF);
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public GifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GifViewHolder(AdapterGifItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder holder, int position) {
        ResultsItem item = getItem(position);
        // With no media formats, or with neither preview key present, url stays null and Glide is
        // given null.
        String url = null;
        if (item.getMediaFormats() != null) {
            MediaObject media = item.getMediaFormats().get("nanogif");
            if (media == null) media = item.getMediaFormats().get("tinygif");
            if (media != null) url = media.getUrl();
        }
        // Glide.with(view) ties the load to that view, and loading into a recycled cell's image
        // view replaces its earlier load.
        Glide.with(holder.itemView).load(url).centerCrop().into(holder.binding.imageView);
        // The listener captures the item bound now. A null callback makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.invoke(item);
        });
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {
        final AdapterGifItemBinding binding;

        GifViewHolder(AdapterGifItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

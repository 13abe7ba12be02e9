package faq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.webservice.task.contact.entity.FAQDataEntity;

import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * One row per FAQ entity, each holding a nested list of its sub-entries.
 */
public class FaqAdapter implements MultiTypeAdapter.ItemDelegate {

    private final List items;

    public FaqAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_faq_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new FaqViewHolder(view);
    }

    /**
     * A recycled holder may show a different entity, so the nested adapter is built once per
     * holder and afterwards only has its items swapped. Both paths then refresh the nested list.
     */
    private void bindItem(final FaqViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        // Items must be FAQDataEntity instances or this cast fails.
        final FAQDataEntity entity = (FAQDataEntity) items.get(position);

        holder.titleView.setText(entity.getTitle());

        if (holder.adapter == null) {
            final List items = new ArrayList();
            holder.subFaqAdapter = new SubFaqAdapter(entity.getSubFAQDataEntityList());
            items.add(holder.subFaqAdapter);
            holder.adapter = new MultiTypeAdapter(context, items);
            holder.subRecyclerView.setAdapter(holder.adapter);
        } else {
            holder.subFaqAdapter.setItems(entity.getSubFAQDataEntityList());
        }
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FaqViewHolder) holder, position);
    }

    private class FaqViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        CustomRecyclerView subRecyclerView;
        SubFaqAdapter subFaqAdapter;
        MultiTypeAdapter adapter;

        private FaqViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(final View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.adapterFAQItem_titleTextView);
            subRecyclerView = (CustomRecyclerView) itemView.findViewById(R.id.adapterFAQItem_subCustomRecyclerView);
            // Each holder gets its own layout manager for its nested list.
            subRecyclerView.setLayoutManager(new CustomLinearLayoutManager(itemView.getContext()));
        }
    }
}

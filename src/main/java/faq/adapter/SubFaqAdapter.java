package faq.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.webservice.task.contact.entity.SubFAQDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

public class SubFaqAdapter implements MultiTypeAdapter.ItemDelegate {

    private List items;

    public SubFaqAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_sub_faq_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new SubFaqViewHolder(view);
    }

    private void bindItem(SubFaqViewHolder holder, int position) {
        final SubFAQDataEntity entity = (SubFAQDataEntity) items.get(position);

        // The divider is hidden above the first entry.
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.titleView.setText(entity.getQuestion());
        // The open state is stored on the entity so it survives recycling. The listener is
        // replaced on every bind so it always acts on the entity currently shown.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.isOpenAnswer()) {
                    entity.setOpenAnswer(false);
                    holder.descriptionView.setVisibility(View.GONE);
                } else if (!entity.isOpenAnswer()) {
                    entity.setOpenAnswer(true);
                    holder.descriptionView.setVisibility(View.VISIBLE);
                }

                // drawable resource ids for the opened / closed arrow
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        entity.isOpenAnswer() ? 2131232781 : 2131232778, 0);
            }
        });

        holder.descriptionView.setText(entity.getAnswer());
        // Restored on every bind because the holder may have shown a different entity before.
        holder.descriptionView.setVisibility(entity.isOpenAnswer() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubFaqViewHolder) holder, position);
    }

    /**
     * Does not refresh the list; the caller must notify the adapter, as FaqAdapter does.
     */
    public void setItems(List items) {
        this.items = items;
    }

    private class SubFaqViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        TextView titleView;
        TextView descriptionView;

        private SubFaqViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            lineView = itemView.findViewById(R.id.adapterSubFAQItem_lineView);
            titleView = (TextView) itemView.findViewById(R.id.adapterSubFAQItem_titleTextView);
            descriptionView = (TextView) itemView.findViewById(R.id.adapterSubFAQItem_descriptionTextView);
        }
    }
}

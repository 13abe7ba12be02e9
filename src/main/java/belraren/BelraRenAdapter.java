package belraren;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.webservice.task.live.entity.BelraRenInfoDataEntity;

import adapter.MultiTypeAdapter;

import java.util.List;

/**
 * 直播时间通告的时间适配器.
 */
public class BelraRenAdapter implements MultiTypeAdapter.ItemDelegate {

    /**
     * May be null; getItemCount treats that as an empty list.
     */
    private final List<BelraRenInfoDataEntity> items;

    public BelraRenAdapter(List<BelraRenInfoDataEntity> items) {
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_live_notice_time_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new NoticeViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds only for holders built by this delegate's createViewHolder.
        bindItem((NoticeViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private void bindItem(NoticeViewHolder viewHolder, int position) {
        // position must lie within items; the list is read live, not copied, so changes made by
        // the caller show on the next bind.
        BelraRenInfoDataEntity data = items.get(position);
        viewHolder.dateView.setText(data.getDate());
        viewHolder.timeView.setText(data.getTime());
    }

    private class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;

        TextView timeView;

        private NoticeViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // Both views are looked up once per holder; if the layout lacks these ids they stay
            // null and bindItem throws on setText.
            dateView = (TextView) itemView.findViewById(R.id.adapterBelraRenTimeItem_dateTextView);
            timeView = (TextView) itemView.findViewById(R.id.adapterBelraRenTimeItem_timeTextView);
        }
    }
}

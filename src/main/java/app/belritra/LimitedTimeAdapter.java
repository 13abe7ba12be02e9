package app.belritra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import adapter.MultiTypeAdapter;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraLimitedTimeDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegate for expandable limited-time sections; each row holds its own nested grid of gifts
 * driven by a SubLimitedTimeAdapter.
 */
public class LimitedTimeAdapter implements MultiTypeAdapter.ItemDelegate
{
    public interface LimitedTimeListener
    {
        /**
         * limitedIndex is the outer row position and position is the gift index inside that row's
         * grid.
         */
        void onSubGiftClicked(final int limitedIndex, final int position);

        void onTitleClicked(final int position);
    }

    private final LimitedTimeListener listener;
    private List dataList;

    public LimitedTimeAdapter(LimitedTimeListener listener, List dataList)
    {
        this.listener = listener;
        this.dataList = dataList;
    }

    private class LimitedTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        View lineView;
        TextView titleText;
        View progressLayout;
        ConstraintLayout container;
        LinearProgressIndicator progressIndicator;
        TextView progressText;
        CustomRecyclerView giftRecycler;
        TransitionSet transitionSet;

        MultiTypeAdapter giftAdapter;
        SubLimitedTimeAdapter subAdapter;

        private LimitedTimeViewHolder(@NonNull View itemView)
        {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view)
        {
            lineView = view.findViewById(R.id.adapterLimitedTimeItem_lineView);
            titleText = view.findViewById(R.id.adapterLimitedTimeItem_titleTextView);
            titleText.setOnClickListener(this);
            container = view.findViewById(R.id.adapterLimitedTimeItem_constraintLayout);
            progressLayout = view.findViewById(R.id.adapterLimitedTimeItem_progressLinearLayout);
            progressIndicator = view.findViewById(R.id.adapterLimitedTimeItem_linearProgressIndicator);
            progressText = view.findViewById(R.id.adapterLimitedTimeItem_progressTextView);
            giftRecycler = view.findViewById(R.id.adapterLimitedTimeItem_customRecyclerView);
            // Nested gifts are laid out two per row.
            giftRecycler.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            List list = new ArrayList();
            // Each holder owns its own sub-adapter, so rows never share nested gift state.
            subAdapter = new SubLimitedTimeAdapter(listener);
            list.add(subAdapter);
            giftAdapter = new MultiTypeAdapter(view.getContext(), list);
            giftRecycler.setAdapter(giftAdapter);
            transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.setDuration(250);
            // Animates bounds changes in this container, such as the progress bar and grid
            // appearing when a section expands.
            TransitionManager.beginDelayedTransition(container, transitionSet);
        }

        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.adapterLimitedTimeItem_titleTextView)
            {
                listener.onTitleClicked(getLayoutPosition());
            }
        }
    }

    private void bindEntity(LimitedTimeViewHolder holder, int position)
    {
        final LiveBelriTraLimitedTimeDataEntity entity = (LiveBelriTraLimitedTimeDataEntity) dataList.get(position);
        // The separator line hides only on the first row.
        holder.lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.titleText.setText(entity.getTitle());
        holder.titleText.setSelected(entity.isSelected());
        // Progress and the gift grid show only for the selected section; the title's selected
        // state follows the same flag.
        holder.progressLayout.setVisibility(entity.isSelected() ? View.VISIBLE : View.GONE);
        holder.giftRecycler.setVisibility(entity.isSelected() ? View.VISIBLE : View.GONE);
        // The percent is a fraction: 0.45 gives progress 45, and the cast drops any fraction
        // beyond that.
        holder.progressIndicator.setProgress((int) (entity.getGiftPercent() * 100));
        // Prints the scaled value through %s, so 0.45 shows as "45.0%" and floating-point error
        // can show extra digits.
        holder.progressText.setText(String.format("%s%%", entity.getGiftPercent() * 100));

        // With a null gift list the sub-adapter is given an empty list, so no gifts carry over
        // from whichever row last used this holder.
        if (entity.getLiveBelriTraItemEntityList() != null)
        {
            // The row position is passed so clicks inside the grid report which section they
            // belong to.
            holder.subAdapter.setGifts(entity.getLiveBelriTraItemEntityList(), position);
        }
        else
        {
            holder.subAdapter.setGifts(new ArrayList(), position);
        }
        holder.giftAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view)
    {
        return new LimitedTimeViewHolder(view);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_limited_time_item;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindEntity((LimitedTimeViewHolder) holder, position);
    }

    /**
     * Only swaps the reference; the caller must notify the owning adapter for the change to
     * appear.
     */
    public void setDataList(List dataList)
    {
        this.dataList = dataList;
    }
}

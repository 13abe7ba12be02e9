package app.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.util.StringUtils;

/**
 * Single-row header delegate; it shows one row only while titleVisible is set.
 */
public class TitleListAdapter implements MultiTypeAdapter.ItemDelegate
{
    private String title;
    private boolean titleVisible;

    public boolean isTitleVisible()
    {
        return titleVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // An empty title leaves the TextView untouched, so text from an earlier bind or the layout
        // default stays.
        if (!StringUtils.isEmpty(title)) {
            ((TitleViewHolder) holder).titleText.setText(title);
        }
    }

    @Override
    public int getItemCount()
    {
        // Visibility is read at count time; changing it needs a refresh of the owning adapter.
        return isTitleVisible() ? 1 : 0;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_live_new_recommend_title_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new TitleViewHolder(pView);
    }

    public void setTitleVisible(boolean pVisible)
    {
        titleVisible = pVisible;
    }

    public void setTitle(String pTitle)
    {
        title = pTitle;
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleText;

        private TitleViewHolder(View pView)
        {
            super(pView);
            titleText = (TextView) pView.findViewById(R.id.adapterLiveNewRecommendTitleItem_titleTextView);
        }
    }
}

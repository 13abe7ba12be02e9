package photofilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.image.R;
import lib.image.processing.filter.FilterItem;

public class FilterAdapter extends RecyclerView.Adapter {

	private List filters;
	/**
	 * Starts at 0, so the first filter is highlighted until a click.
	 */
	private int selectedIndex;

	public interface FilterClickListener {

		void onFilterItemClicked(View itemView, int position);

	}

	private FilterClickListener clickListener;

	public FilterAdapter(List filters, FilterClickListener clickListener) {
		this.filters = filters;
		this.clickListener = clickListener;
	}

	@Override
	public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_adapter, parent, false);
		return new FilterViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((FilterViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return filters.size();
	}

	/**
	 * This swaps the whole list but keeps selectedIndex, so the same index may then highlight a
	 * different filter.
	 */
	public void setFilters(List filters) {
		this.filters = filters;
		notifyDataSetChanged();
	}

	public void bindItem(FilterViewHolder viewHolder, int position) {
		bindClickListener(viewHolder, position);
		bindTitle(viewHolder, position);
		bindPreview(viewHolder, position);
	}

	private void bindPreview(FilterViewHolder viewHolder, int position) {
		// Every element of filters must be a FilterItem, or this cast throws.
		viewHolder.previewImage.setImageBitmap(((FilterItem) filters.get(position)).getThumbnail());
	}

	private void bindTitle(FilterViewHolder viewHolder, int position) {
		viewHolder.contentText.setText(((FilterItem) filters.get(position)).getName());
		// Colors are ARGB: the selected title is opaque white and the others are opaque dark gray.
		if((position == selectedIndex)){
			viewHolder.contentText.setTextColor(0XFFFFFFFF);
		}else {
			viewHolder.contentText.setTextColor(0XFF444444);
		}
	}

	/**
	 * The position is captured when the row is bound, so the listener must be bound again whenever
	 * rows move.
	 */
	private void bindClickListener(FilterViewHolder viewHolder, final int position) {
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The selection is stored before notifyDataSetChanged, so the rebind paints the
				// new highlight. The callback runs before that rebind.
				selectedIndex = position;
				clickListener.onFilterItemClicked(view, position);
				notifyDataSetChanged();
			}
		});
	}

	static class FilterViewHolder extends RecyclerView.ViewHolder {

		private Button    button;
		private TextView  contentText;
		private ImageView previewImage;

		public FilterViewHolder(View itemView) {
			super(itemView);

			button = (Button) itemView.findViewById(R.id.filterAdapter_button);
			contentText = (TextView) itemView.findViewById(R.id.filterAdapter_contentTextView);
			previewImage = (ImageView) itemView.findViewById(R.id.filterAdapter_previewImageView);
		}

	}
}

/*
 * Shows one list of moods that MoodPresenter loads. The fragment gives the presenter its list type
 * and asks for loads, and the presenter calls back stopLoading or onMoodsLoaded. The adapter reads
 * presenter.moodList directly and learns of changes only through onMoodsLoaded or a row's like.
 * Binding a row near the end asks for the next page. The heart changes the row's own object first
 * and then passes it to the presenter.
 */
package v4.main.Mood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.moudle.StatementFormatter;

import org.json.JSONArray;

import butterknife.BindView;
import butterknife.ButterKnife;
import common.util.text.StringFormatter;
import v4.main.Mood.One.MoodOneActivity;
import v4.main.ui.IpairRefresh;

/**
 * One page of MoodMainFragment: the nearby moods (position 0) or the moods the member liked
 * (position 1), newest first, with pull to refresh and the next page near the end. A row opens
 * the post; the heart likes it or takes the like back.
 */
public class MoodFragment extends Fragment {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refresh) IpairRefresh refresh;

    /**
     * Created anew in each onCreateView, so a recreated view gets a fresh presenter and list.
     */
    MoodPresenter presenter;

    public static MoodFragment newInstance(int position) {
        MoodFragment fragment = new MoodFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_mood_fragment, container, false);
        ButterKnife.bind(this, view);
        presenter = new MoodPresenter();
        presenter.attachView(this);
        // Without arguments, the page is the nearby list at position 0.
        presenter.setListType(getArguments() == null ? 0 : getArguments().getInt("position", 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter());
        // Pull to refresh calls the same load as the first show.
        refresh.setOnRefreshListener(() -> presenter.load());
        // The spinner is shown by hand for the first load, since no pull started it; stopLoading
        // hides it.
        refresh.setRefreshing(true);
        presenter.load();
        return view;
    }

    public void stopLoading() {
        // Does nothing while refresh is unbound, so the presenter may call it on any outcome.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    public void onMoodsLoaded() {
        // Stops the spinner and redraws every row, since a load may replace or extend the list.
        stopLoading();
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Holds one row and wires its clicks once; each click looks up the row's object by adapter
     * position at click time, so it stays correct as rows move.
     */
    private class Holder extends RecyclerView.ViewHolder {
        final ImageView photo = itemView.findViewById(R.id.iv_photo);
        final TextView nameAge = itemView.findViewById(R.id.tv_name_age);
        final TextView info = itemView.findViewById(R.id.tv_info);
        final ImageView containPhoto = itemView.findViewById(R.id.iv_contain);
        final View frameLayout = itemView.findViewById(R.id.frameLayout);
        final TextView containMsg = itemView.findViewById(R.id.tv_contain);
        final TextView count = itemView.findViewById(R.id.tv_count);
        final ImageButton like = itemView.findViewById(R.id.ibtn_like);

        Holder(View view) {
            super(view);
            // Parts of the shared row layout are hidden once for every row of this list.
            itemView.findViewById(R.id.ibtn).setVisibility(View.GONE);
            itemView.findViewById(R.id.btn_install).setVisibility(View.GONE);
            itemView.findViewById(R.id.rl_morephoto).setVisibility(View.GONE);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A row that is removed or not yet placed has position -1 and opens nothing; the
                // post opens with request code 100 and the row's index.
                if (position >= 0 && position < presenter.moodList.size() && getActivity() != null) {
                    MoodOneActivity.startForResult(getActivity(), position, presenter.moodList.get(position), 100);
                }
            });
            like.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || position >= presenter.moodList.size()) {
                    return;
                }
                MoodObject object = presenter.moodList.get(position);
                try {
                    // The count is parsed before anything changes, so a count that is not a number
                    // leaves the like untouched. Example: count "5" with status 0 becomes status 1
                    // and "6"; a second tap gives status 0 and "5".
                    int goods = Integer.parseInt(object.good_cnt);
                    object.good_status = object.good_status == 1 ? 0 : 1;
                    object.good_cnt = String.valueOf(object.good_status == 1 ? goods + 1 : goods - 1);
                } catch (NumberFormatException e) {
                    return;
                }
                // The object is changed first so the redraw shows the new state at once, then it
                // is passed to the presenter.
                presenter.updateLike(object);
                recyclerView.getAdapter().notifyItemChanged(position);
            });
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_mood_itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MoodObject object = presenter.moodList.get(position);
            Glide.with(holder.photo.getContext()).load(object.userPic_c).into(holder.photo);
            holder.nameAge.setText(object.user_nickname + ", " + object.user_age);
            holder.info.setText(object.show_date);
            // Shows the like count, then the reply count put into a format string.
            holder.count.setText(object.good_cnt + getString(R.string.ipartapp_string00003128) + ", "
                    + StringFormatter.format(getString(R.string.ipartapp_string00001757), object.reply_cnt));
            // Rows are reused, so both branches set the visibility; rows without text hide the
            // text view.
            if (object.msg == null || object.msg.isEmpty()) {
                holder.containMsg.setVisibility(View.GONE);
            } else {
                holder.containMsg.setVisibility(View.VISIBLE);
                holder.containMsg.setText(new StatementFormatter(getContext(), object.msg).build());
            }
            String first = null;
            // image is a JSON array of objects, and the "ori" value of the first one is shown.
            // Text that is no array, an empty array or a first entry without ori hides the photo
            // frame.
            try {
                JSONArray images = new JSONArray(object.image);
                if (images.length() > 0) {
                    first = images.getJSONObject(0).getString("ori");
                }
            } catch (Exception e) {
                first = null;
            }
            if (first == null) {
                holder.frameLayout.setVisibility(View.GONE);
            } else {
                holder.frameLayout.setVisibility(View.VISIBLE);
                Glide.with(holder.containPhoto.getContext()).load(first).into(holder.containPhoto);
            }
            // Status 1 shows the filled heart; any other value shows the empty one.
            holder.like.setImageResource(object.good_status == 1 ? R.drawable.v4_mood_postlikeon : R.drawable.v4_mood_postlikeoff);
            // Asks for the next page when one of the last three rows is bound: with 20 rows,
            // binding position 17, 18 or 19 calls loadMore each time.
            if (position >= presenter.moodList.size() - 3) {
                presenter.loadMore();
            }
        }

        @Override
        public int getItemCount() {
            return presenter.moodList.size();
        }
    }
}

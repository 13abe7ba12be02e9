package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter that shows its delegates one after another: each delegate is a section
 * with its own row count, row layout and view holder. Positions are mapped to the delegate that
 * owns them and to the position inside that delegate, so a delegate's row count may change
 * between notifies.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One section of the list. The layout, create and bind steps are known under several names;
     * a delegate implements one name of each and the others lead to it.
     */
    public interface ItemViewDelegate {
        int getItemCount();

        default int getLayoutId() {
            return getLayoutRes();
        }

        default int getLayoutRes() {
            return getLayoutResId();
        }

        default int getLayoutResId() {
            return getItemLayoutId();
        }

        default int getItemLayoutId() {
            return getLayoutId();
        }

        default RecyclerView.ViewHolder createViewHolder(View view) {
            return onCreateViewHolder(view);
        }

        default RecyclerView.ViewHolder onCreateViewHolder(View view) {
            return createViewHolder(view);
        }

        default void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position);
        }

        default void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder(holder, position);
        }
    }

    /**
     * The same contract as ItemViewDelegate, under the other name the delegates use.
     */
    public interface ItemDelegate extends ItemViewDelegate {
    }

    private final LayoutInflater inflater;
    private final List delegates;

    public MultiTypeAdapter(Context context, List delegates) {
        this.inflater = LayoutInflater.from(context);
        this.delegates = delegates;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Object delegate : delegates) {
            count += ((ItemViewDelegate) delegate).getItemCount();
        }
        return count;
    }

    /**
     * The view type is the index of the delegate that owns the position.
     */
    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < delegates.size(); i++) {
            int count = ((ItemViewDelegate) delegates.get(i)).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate delegate = (ItemViewDelegate) delegates.get(viewType);
        View view = inflater.inflate(delegate.getLayoutId(), parent, false);
        return delegate.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Object item : delegates) {
            ItemViewDelegate delegate = (ItemViewDelegate) item;
            int count = delegate.getItemCount();
            if (position < start + count) {
                delegate.bindViewHolder(holder, position - start);
                return;
            }
            start += count;
        }
    }
}

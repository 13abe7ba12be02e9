package v4.main.Message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;

/**
 * Holds a nested RecyclerView, so this row contains its own scrolling list.
 */
public class MessageGroupFragment$RecyclerViewAdapter$IshowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ishow_recyclerView)
        RecyclerView ishow_recyclerView;

        protected MessageGroupFragment$RecyclerViewAdapter$IshowHolder(View itemView){
            super(itemView);
        }

    }

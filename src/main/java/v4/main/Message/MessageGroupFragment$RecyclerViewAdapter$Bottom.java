package v4.main.Message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;

/**
 * Footer holder. Its constructor passes the row's item view to super.
 */
public class MessageGroupFragment$RecyclerViewAdapter$Bottom extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_create_group)
        TextView tv_create_group;

        protected MessageGroupFragment$RecyclerViewAdapter$Bottom(View itemView){
            super(itemView);
        }

    }

package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;

/**
 * Row holder for a chat entry. Its fields are set only through the matching _ViewBinding.
 */
public class MessageGroupFragment$RecyclerViewAdapter$ChatListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.iv_star)
        ImageView iv_star;
        @BindView(R.id.tv_name_age)
        TextView tv_name_age;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_cnt)
        TextView tv_cnt;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;
        @BindView(R.id.tv_memCNTS)
        TextView tv_memCNTS;

        protected MessageGroupFragment$RecyclerViewAdapter$ChatListHolder(View itemView){
            super(itemView);
        }

    }

package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;

   /**
    * One item in the nested list; its constructor passes the item's view to super.
    */
   public class MessageGroupFragment$RecyclerViewAdapter$IshowItemHolder extends RecyclerView.ViewHolder {

        protected MessageGroupFragment$RecyclerViewAdapter$IshowItemHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.tv_name)
        TextView tv_name;

    }

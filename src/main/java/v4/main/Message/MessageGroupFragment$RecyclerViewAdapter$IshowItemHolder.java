package v4.main.Message;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privofen.android.R;

   /**
    * One item in the nested list. The null item view passed to super means only its bound fields
    * are used.
    */
   public class MessageGroupFragment$RecyclerViewAdapter$IshowItemHolder extends RecyclerView.ViewHolder {

        protected MessageGroupFragment$RecyclerViewAdapter$IshowItemHolder() {
            super(null);
        }

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.tv_name)
        TextView tv_name;

    }

package ishow.room.managerfast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

public class ManagerFastHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.ll)
    View ll;

    
    public ManagerFastHolder(View view)
    {
        super(view);
        // Binds the three annotated fields from the item view; all three ids must exist in the
        // inflated layout or binding fails.
        ButterKnife.bind(this, view);
    }
}

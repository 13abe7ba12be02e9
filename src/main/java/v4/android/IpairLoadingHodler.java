package v4.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;


/**
 * Footer holder showing a progress bar in a list.
 */
public class IpairLoadingHodler extends RecyclerView.ViewHolder {
	/**
	 * Inflated without attaching so the list can add it.
	 */
	public static IpairLoadingHodler create(ViewGroup parent){
		return new IpairLoadingHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_load_footer,parent,false));
	}
    private IpairLoadingHodler(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public @BindView(R.id.progressBar) ProgressBar progressBar;
}

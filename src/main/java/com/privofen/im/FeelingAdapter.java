package com.privofen.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;

public class FeelingAdapter extends ArrayAdapter<Feeling>{

	private ArrayList<Feeling> m_f;
	private Context m_context;

	public FeelingAdapter(Context context, int textViewResourceId, ArrayList<Feeling> f) {
		super(context, textViewResourceId, f);
		m_f = f;
		m_context = context;
	}

	/**
	 * Rows whose position lies outside the list are still returned, bound to whatever the recycled
	 * view last showed.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Feeling ff = null;

		// An out-of-range position leaves ff null, and the view is then returned without being
		// rebound.
		try{
			ff = m_f.get(position);
		}catch(Exception ex){}

		ViewHolder holder;
		
		if (v == null) {

			holder = new ViewHolder();

			LayoutInflater vi = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.feel_icon_big, null);

			holder.ib = (ImageView)v.findViewById(R.id.iv);
			holder.tv = (TextView) v.findViewById(R.id.tv);

			v.setTag(holder);

		}else{
			holder = (ViewHolder) v.getTag();
		}

		if (ff != null) {

			// Each branch hides the other widget, because a recycled view may still show the
			// previous entry's kind.
			switch(ff.feel_type){
			case Feeling.TYPE_TEXT:
				holder.tv.setVisibility(View.VISIBLE);
				holder.ib.setVisibility(View.GONE);
				holder.tv.setText(ff.code);
				holder.tv.setTextSize(16.0f);
				
				break;
			case Feeling.TYPE_PIC:
				holder.ib.setVisibility(View.VISIBLE);
				holder.tv.setVisibility(View.GONE);
				
				// A positive resource id wins over res_data; when both are empty the image keeps
				// its recycled bitmap.
				if(ff.res_id>0){
					IpartImageCenterV2.LoaderByCache_Rect("drawable://"+ff.res_id, holder.ib);
				}else if(ff.res_data!=null){
					holder.ib.setImageBitmap(RareFunction.decodeToBmp(ff.res_data));
				}
				
				break;
			}
		}
		return v;
	}

}

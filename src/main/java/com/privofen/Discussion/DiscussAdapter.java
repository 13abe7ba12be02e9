package com.privofen.Discussion;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.R;

import java.util.ArrayList;

/**
 * Checklist of names; a tapped row toggles its show flag and adds or removes its name in hor_data,
 * which backs the horizontal list passed in.
 */
public class DiscussAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	private ArrayList<DiscussOb> data;
	private Context self;
	HorizontalListView horlistview;
	ArrayList<String> hor_data;
	ArrayAdapter horadapter;
	View html;
	public DiscussAdapter(Context mContext,  ArrayList<DiscussOb> data,HorizontalListView horlistview,ArrayList<String> hor_data,View html) {
		self = mContext;
		mLayoutInflater = LayoutInflater.from(mContext);
		this.data = data;
		this.horlistview = horlistview;
		this.hor_data = hor_data;
		this.html = html;
		horadapter = new ArrayAdapter<String>(mContext, R.layout.discuss_textview_hor, R.id.t_name, hor_data);
		horlistview.setAdapter(horadapter);
		
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int arg0) {
		return arg0;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public int getItemViewType(int position) {
		return 1;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Holder holder;
		if(view==null){
			view = mLayoutInflater.inflate(R.layout.discuss_textview, null);
			holder = new Holder();
			holder.itemText = (TextView) view.findViewById(R.id.t_name);
			holder.ck = (ImageView) view.findViewById(R.id.ck);
			holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
			// Only rows inflated fresh are synced with hor_data; a recycled view skips this, so a
			// preselected name on such a row shows as unchecked.
			if(hor_data.contains(data.get(position).getname()))
				data.get(position).setshow(true);
			//儲存設定值
			view.setTag(holder);
		}else{
			//取出設定值
			holder = (Holder) view.getTag();
		} 
		if(data.get(position).getshow()){
			holder.ck.setVisibility(View.VISIBLE);
			// The first and last rows use the top and bottom end-cap drawables; middle rows use a
			// flat background. A one-item list gets the top cap.
			if(position==0)
				holder.rl.setBackgroundResource(R.drawable.forums_tablecheck_t_on);
			else if(position==data.size()-1)
				holder.rl.setBackgroundResource(R.drawable.forums_tablecheck_b_on);
			else
				holder.rl.setBackgroundResource(R.color.bg_pink_1);
			holder.itemText.setTextColor(Color.BLACK);
		}else{
			holder.ck.setVisibility(View.GONE);
			if(position==0){
				holder.rl.setBackgroundResource(R.drawable.forums_tablecheck_t_off);
			}else if(position==data.size()-1){
				holder.rl.setBackgroundResource(R.drawable.forums_tablecheck_b_off);
			}else
				holder.rl.setBackgroundColor(Color.WHITE);
			holder.itemText.setTextColor(self.getResources().getColor(R.color.font_gray_1));
		}
		final Holder holder1 = holder;
		holder.itemText.setText(data.get(position).name);
		holder.rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!data.get(position).getshow()){
					data.get(position).setshow(true);
					// The contains check keeps hor_data free of duplicates when a name is selected
					// again.
					if(!hor_data.contains(data.get(position).getname()))
						hor_data.add(data.get(position).getname());
				}else{
					data.get(position).setshow(false);
					// remove deletes only the first matching name.
					hor_data.remove(data.get(position).getname());
				}
				if(data.get(position).getshow()){
					holder1.ck.setVisibility(View.VISIBLE);
					if(position==0)
						holder1.rl.setBackgroundResource(R.drawable.forums_tablecheck_t_on);
					else if(position==data.size()-1)
						holder1.rl.setBackgroundResource(R.drawable.forums_tablecheck_b_on);
					else
						holder1.rl.setBackgroundResource(R.color.bg_pink_1);
					holder1.itemText.setTextColor(Color.BLACK);
				}else{
					holder1.ck.setVisibility(View.GONE);
					if(position==0){
						holder1.rl.setBackgroundResource(R.drawable.forums_tablecheck_t_off);
					}else if(position==data.size()-1){
						holder1.rl.setBackgroundResource(R.drawable.forums_tablecheck_b_off);
					}else
						holder1.rl.setBackgroundColor(Color.WHITE);
					holder1.itemText.setTextColor(self.getResources().getColor(R.color.font_gray_1));
				}
				// Tells the horizontal list to redraw from hor_data, which was just changed in
				// place.
				horlistview.mDataObserver.onInvalidated();
				Button submit = (Button) html.findViewById(R.id.btn_enter);
				// The enter button can be tapped only while at least one name is selected.
				if(hor_data.size()>0){
					submit.setClickable(true);
					submit.setTextColor(Color.WHITE);
				}else{
					submit.setClickable(false);
					submit.setTextColor(Color.GRAY);
				}
			}
			
		});
		
		return view;
		
	}
	class Holder {
		TextView itemText;
		RelativeLayout rl;
		ImageView ck;
	}

}

package com.privofen.Discussion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.R;

import java.util.ArrayList;

public class DiscussALLBoardAdapterClass extends BaseAdapter {
	public Context self;
	private LayoutInflater mLayoutInflater;
	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	public DiscussALLBoardAdapterClass(Context self,ArrayList<DiscussOb> data){
		this.self = self;
		this.data = data;
		mLayoutInflater = LayoutInflater.from(self);
	}
	public int getCount() {
	    // Always reports two rows, so data must hold at least two items or getView throws; any
	    // further items are not shown.
	    return 2;
	}
	
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int arg0) {
		return arg0;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		box viewitem = null;
		
		//判斷有無convertView
		if(view==null){
			view = mLayoutInflater.inflate(R.layout.discuss_favlist_view, null);
			viewitem= new box();
			viewitem.boardpic = (ImageView)view.findViewById(R.id.iv_fav);
			view.findViewById(R.id.iv_sign).setVisibility(View.GONE);
			viewitem.name = (TextView)view.findViewById(R.id.tv_fav_name);
			viewitem.title = (TextView)view.findViewById(R.id.tv_fav_title);
			viewitem.arrow = (ImageView)view.findViewById(R.id.iv_board_lock);
			viewitem.arrow.setImageResource(R.drawable.total_arrow);
			
			//儲存設定值
			view.setTag(viewitem);
		}else{
			//取出設定值
			viewitem = (box) view.getTag();	
		}
		//指定樣式設定值
		viewitem.name.setText(data.get(position).caption+"("+data.get(position).count+")");
		viewitem.title.setText(data.get(position).boardstr);
		
		return view;
	}
	//記憶用的暫存
	class box{
		ImageView boardpic;
		TextView name;
		TextView title;
		ImageView arrow;
	}
}

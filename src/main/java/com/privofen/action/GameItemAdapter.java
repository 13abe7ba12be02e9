package com.privofen.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;

/**
 * List adapter over GameInfo rows; the list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
public class GameItemAdapter extends BaseAdapter{

	private LayoutInflater myInflate;
	private ArrayList<GameInfo> info;
	private GameInfo infoObj;
	private Context m_context;
	public GameItemAdapter(Context context,ArrayList<GameInfo> infoList){
		myInflate = LayoutInflater.from(context);
		this.info = infoList;
		m_context = context;
	}
	
	
	@Override
	public int getCount() {
		return info.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole list, not the row at position.
		return info;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused.
		convertView = myInflate.inflate(R.layout.action_appdriver_item, null);
		ImageView gameIcon = (ImageView)convertView.findViewById(R.id.iv_gamePic);
		TextView gameName = (TextView)convertView.findViewById(R.id.tv_gameName);
		TextView gameTime = (TextView)convertView.findViewById(R.id.tv_gameFinishTime);
		TextView gameInstall = (TextView)convertView.findViewById(R.id.tv_gameInstall);
		infoObj = info.get(position);
		RareFunction.debug("AAAAa", 3);
		// A null entry still yields a row, left with its layout defaults and no install click.
		if(infoObj != null){
			gameName.setText(infoObj.name);
			gameTime.setText(infoObj.time);
			IpartImageCenterV2.LoaderByCache_Rect(infoObj.image, gameIcon);
			gameInstall.setTag(infoObj.uri);
			gameInstall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// the row's own uri is kept in the view tag
					Uri uri = Uri.parse((String) v.getTag());
					
					Intent it = new Intent(Intent.ACTION_VIEW,uri);
					// Starts from the adapter's context; a non-Activity context would need
					// FLAG_ACTIVITY_NEW_TASK, which is not set.
					m_context.startActivity(it);
				}
			});
		}
		
		return convertView;
	}

}

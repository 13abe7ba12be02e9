package com.privofen.InterestV2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.UnreadCenter;
import com.privofen.anim.BottomToUpAnimation;
import com.privofen.anim.FilterAnimation;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class DraveNix extends IpartFragment implements interest_interface{

	/**
	 * One shared fragment is kept so its view, data and controller outlive its being shown again;
	 * onCreateView inflates only when html is null.
	 */
	static DraveNix instance=null;
	public static IpartFragment newInstance(){
		if(instance==null)
			instance=new DraveNix();
		return instance;
	}


	/**
	 *  元件狀態變數
	 *  */
	SwipeRefreshLayout refresh;
	View filter,title;
	ListView listView;
	int prevPos=0;
	int unread=0;
	View nodata=null;
	View editor=null;
	FilterAnimation filterAnimation=null;
	BottomToUpAnimation editorAnimation=null;

	/**
	 *  資料狀態變數
	 *  */
	interestMacth_controller controller;
	Adapter adapter;
	ArrayList<DraveNixObj>data=new ArrayList<DraveNixObj>();
	interest_controller YseNocontroller=null;
	DraveNixObj openData=null;


	TextView tv_right,tv_title;
	Button btn_submit;

	/**
	 *  Request Tag
	 *  */
	String[] type=new String[]{"mixture","interestMe","interestMutual"};
	int choiceType=0;
	/**
	 * isDeleteMode and delete go together: checkboxes show only while isDeleteMode is true, and
	 * delete holds the rows ticked so far; btn_submit shows its count.
	 */
	boolean isDeleteMode=false;
	ArrayList<DraveNixObj>delete=new ArrayList<DraveNixObj>();



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout is inflated and wired once; when the fragment comes back the view it already
		// has is reused.
		if(html==null){
			html = inflater.inflate(R.layout.interest_match, container,false);
			init();
		}
		Analytics_Sender.getInstance(self).LogEventTime("感興趣通知列表");
		return html;
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Analytics_Sender.getInstance(self).endLogEvent("感興趣通知列表");
	}



	private void init() {
		Analytics_Sender.getInstance(self).setNowScreenName("感興趣通知列表");
		title=html.findViewById(R.id.include);
		title.findViewById(R.id.btn_home).setOnClickListener(listener);
		tv_title=(TextView)title.findViewById(R.id.tv_title);
		tv_title.setText(R.string.ipartapp_string00001642);
		tv_title.setOnClickListener(listener);
		tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_arrow, 0);
		tv_right=(TextView)title.findViewById(R.id.right);
		tv_right.setText(R.string.ipartapp_string00000431);
		tv_right.setOnClickListener(listener);


		refresh=(SwipeRefreshLayout)html.findViewById(R.id.swipyrefreshlayout);
		refresh.setColorSchemeResources(R.color.title_background);
		// The spinner is started through post because the layout may not be laid out yet during
		// init.
		refresh.post(new Runnable() {
			@Override
			public void run() {
				refresh.setRefreshing(true);
			}
		});
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				controller.load(new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/gt/interest/index.php?", controller.handler, 3)
						.set_paraData("type", type[choiceType])
						.set_paraData("page", 0)
						.set_paraData("size",30)
						.setGet());
			}
		});

		listView=(ListView)html.findViewById(R.id.listView);

		adapter=new Adapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(
					AdapterView<?> parent,
					View view,
					int position,
					long id) {
				DraveNixObj o=data.get(position);
				// Visible rows open the profile by number. Hidden rows first run the point check,
				// which opens the relation check flow.
				if(o.visible>0)self.OtherProfileClick(Integer.parseInt(o.no));
				else{
					openData=o;
					checkIPoint();
				}
			}
		});
	}




	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The unread count is kept before it is cleared, so it can mark the rows; the parent badge
		// is then updated.
		unread=UnreadCenter.getInstance(self).getInterestUnread();
		UnreadCenter.getInstance(self).ClearInterestUnread();
		if(InterestMain.instance!=null)InterestMain.instance.updateNotic();
		// The first creation loads with code 1. Later returns reuse the controller and reload page
		// 0 with code 3 while showing the refresh spinner.
		if(controller==null){
			controller = new interestMacth_controller(this,data);
			controller.load(new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/gt/interest/index.php?", controller.handler, 1)
					.set_paraData("type",type[choiceType])
					.set_paraData("page", 0)
					.set_paraData("size",30)
					.setGet());
		}
		else{
			refresh.post(new Runnable() {
				@Override
				public void run() {
					refresh.setRefreshing(true);
				}
			});
			controller.load(new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/gt/interest/index.php?", controller.handler, 3)
					.set_paraData("type", type[choiceType])
					.set_paraData("page", 0)
					.set_paraData("size", 30)
					.setGet());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		self.OpenTag();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Detaching stops the unread highlight, so rows are not marked again on the next visit.
		unread=0;
	}


	@Override
	public void loadingFirst() {
		refresh.post(new Runnable() {
			@Override
			public void run() {
				refresh.setRefreshing(false);
			}
		});

		adapter.notifyDataSetChanged();
		// 處理下滑動更新
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Both branches just copy firstVisibleItem, so prevPos always ends equal to it.
				if (firstVisibleItem > prevPos)
					prevPos = firstVisibleItem;
				else if (firstVisibleItem < prevPos)
					prevPos = firstVisibleItem;
				// The next page loads only when there is a next URI, no refresh is running and the
				// last row is on screen. Setting refreshing first stops later scroll events from
				// loading the same page twice.
				if (controller.nxtUri != null
						&& !refresh.isRefreshing()
						&& firstVisibleItem >= totalItemCount - visibleItemCount) {
					refresh.setRefreshing(true);
					controller.loadnxtUri();
				}
			}
		});
		// An empty result shows the no-data stub, inflated on first need. Any non-empty result
		// hides it.
		if(data.size()==0){
			if(nodata==null){
				nodata=((ViewStub)html.findViewById(R.id.nodata)).inflate();
			}else
				nodata.setVisibility(View.VISIBLE);
		}else if(nodata!=null)nodata.setVisibility(View.GONE);
	}

	@Override
	public void loadingNxtUri() {
		refresh.setRefreshing(false);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadingFailure() {
		// refresh may still be null if this is called before init.
		if(refresh!=null)refresh.setRefreshing(false);
		if(isAdded())RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00002193));
	}

	@Override
	public void loadingNotNetWork() {

	}

	private View.OnClickListener filterClickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ImageView all=(ImageView)filter.findViewById(R.id.filter_all),
					byme=(ImageView)filter.findViewById(R.id.filter_count),
					match=(ImageView)filter.findViewById(R.id.filter_unread);

			TextView tv_all=(TextView)filter.findViewById(R.id.tv_filter_all),
					tv_byme=(TextView)filter.findViewById(R.id.tv_filter_count),
					tv_match=(TextView)filter.findViewById(R.id.tv_filter_unread);
			all.setImageResource(R.drawable.filter_icon_1_off);
			byme.setImageResource(R.drawable.filter_icon_9_off);
			match.setImageResource(R.drawable.filter_icon_10_off);

			tv_all.setTextColor(getResources().getColor(R.color.font_888));
			tv_byme.setTextColor(getResources().getColor(R.color.font_888));
			tv_match.setTextColor(getResources().getColor(R.color.font_888));

			filter.findViewById(R.id.rl_all).setClickable(true);
			filter.findViewById(R.id.rl_count).setClickable(true);
			filter.findViewById(R.id.rl_unread).setClickable(true);

			// The chosen option is made unclickable so it cannot reload itself. Every other option
			// is reset to off and clickable first.
			v.setClickable(false);
			switch(v.getId()){
				case R.id.rl_all:
					choiceType=0;
					all.setImageResource(R.drawable.filter_icon_1_on);
					tv_all.setTextColor(getResources().getColor(R.color.font_red_3));
					break;
				case R.id.rl_count:
					choiceType=1;
					byme.setImageResource(R.drawable.filter_icon_9_on);
					tv_byme.setTextColor(getResources().getColor(R.color.font_red_3));
					break;
				case R.id.rl_unread:
					choiceType=2;
					match.setImageResource(R.drawable.filter_icon_10_on);
					tv_match.setTextColor(getResources().getColor(R.color.font_red_3));
					break;
				default:
					break;
			}

			// Switching the filter reloads page 0 with size 30 for the new type, using loader code
			// 3 as pull-to-refresh does.
			refresh.setRefreshing(true);
			controller.load(new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/gt/interest/index.php?", controller.handler, 3)
					.set_paraData("type", type[choiceType])
					.set_paraData("page", 0)
					.set_paraData("size",30)
					.setGet());
			filterAnimation.closeFilter();
		}
	};

	private View.OnClickListener editorClick=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.btn_submit:
				// Each ticked row's data_id is joined with a trailing comma, which substring then
				// cuts, e.g. ids 7 and 9 give "7,9". Rows leave data at once, before the server
				// answers, so a failed delete does not bring them back.
				int size=delete.size();
				// With nothing ticked the submit does nothing and sends no request.
				if(size>0){
					String delString="";
					for(int i=0;i<size;i++){
						delString+=delete.get(i).data_id+",";
						data.remove(delete.get(i));
					}
					delete.clear();
					btn_submit.setText(getString(R.string.ipartapp_string00000432));
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/gt/interest/index.php?", handler, 9921)
							.set_paraData("type", "interestDeleteMutuals")
							.set_paraData("delStr", delString.substring(0, delString.length()-1))
							.setDelete()
							.start();
					adapter.notifyDataSetChanged();
				}
				break;

			case R.id.btn_cancel:
				// Cancel leaves delete mode but keeps the ticked rows in delete and their isCheck.
				isDeleteMode=false;
				tv_right.setText(R.string.ipartapp_string00000431);
				editorAnimation.UpToBottom();
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	private View.OnClickListener listener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_home:
				self.ClosedisplayALLFragment();
				self.InterestClick();
				break;
			case R.id.tv_title:
				// The filter view is inflated on first tap with "all" selected. Later taps toggle
				// it, but only when no animation is running.
				if(filter==null){
					filter=((ViewStub)html.findViewById(R.id.filter)).inflate();
					filter.findViewById(R.id.line_2).setVisibility(View.GONE);
					filter.findViewById(R.id.rl_all).setOnClickListener(filterClickListener);
					filter.findViewById(R.id.rl_all).setClickable(false);
					filter.findViewById(R.id.rl_count).setOnClickListener(filterClickListener);
					filter.findViewById(R.id.rl_unread).setOnClickListener(filterClickListener);
					((TextView)filter.findViewById(R.id.tv_filter_all)).setText(R.string.ipartapp_string00000513);
					((TextView)filter.findViewById(R.id.tv_filter_count)).setText(R.string.ipartapp_string00000291);
					((TextView)filter.findViewById(R.id.tv_filter_unread)).setText(R.string.ipartapp_string00000292);

					((ImageView)filter.findViewById(R.id.filter_all)).setImageResource(R.drawable.filter_icon_1_on);
					((ImageView)filter.findViewById(R.id.filter_count)).setImageResource(R.drawable.filter_icon_9_off);
					((ImageView)filter.findViewById(R.id.filter_unread)).setImageResource(R.drawable.filter_icon_10_off);
					filterAnimation=new FilterAnimation(filter, title, tv_title);
					filterAnimation.openFilter();
				}
				else{
					if(filterAnimation==null)filterAnimation=new FilterAnimation(filter, title, tv_title);
					if(!filterAnimation.isAnimation){
						if(filter.getVisibility()==View.VISIBLE)filterAnimation.closeFilter();
						else filterAnimation.openFilter();
					}
				}
				break;
			case R.id.right:
				if(editor==null){
					editor=((ViewStub)html.findViewById(R.id.editor)).inflate();
					editor.findViewById(R.id.btn_cancel).setOnClickListener(editorClick);
					btn_submit=(Button)editor.findViewById(R.id.btn_submit);
					btn_submit.setOnClickListener(editorClick);
				}
				if(editorAnimation==null)editorAnimation=new BottomToUpAnimation(editor);
				// Taps during the editor slide are ignored so the mode and the panel cannot fall
				// out of step.
				if(!editorAnimation.isAnimation){
					isDeleteMode=!isDeleteMode;
					if(isDeleteMode){
						tv_right.setText(R.string.ipartapp_string00000223);
						editorAnimation.BottomToUp();
					}
					else {
						tv_right.setText(R.string.ipartapp_string00000431);
						editorAnimation.UpToBottom();
					}
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final int what = msg.what;

			// Negative codes are the error paths of the loaders made with 31,-31 and 12,-12.
			// Status 403 goes through loadingFailure; 999 shows a toast only while attached.
			switch (what) {
			case -31:
			case -12:
				RareFunction.debug("Kai Http",
						"code:" + msg.getData().getInt("http_status"));
				switch (msg.getData().getInt("http_status")) {
				case 403:
					loadingFailure();
					break;
				case 999:
					if (isAdded()){
						RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001434));
					}
					break;
				}
				break;
			case 31:{
				try {
					CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"));
					Analytics_Sender.getInstance(self).sendEvent("金流", "開通", "感興趣開通金流框(2)", 1);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result")); } 
			}
			break;
			case 12:
				try{
					JSONObject json=new JSONObject(msg.getData().getString("result"));
					// Only s==1 updates the row. Any other s leaves it hidden and shows no
					// message.
					if(json.getInt("s")==1){
						json=json.getJSONObject("d");
						openData.no=json.getString("user_no");
						openData.img=json.getString("pic");
						openData.nickname=json.getString("nickname");
						openData.visible=1;
						adapter.notifyDataSetChanged();
						Analytics_Sender.getInstance(self).sendEvent("金流", "開通", "感興趣開通成功(3)", 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Error_log.ipart_ErrProcess(e, msg);
					loadingFailure();
				}
				break;
			}
		}

	};

	private class Adapter extends BaseAdapter{

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null)view = makeView();
			final Holder holder = (Holder) view.getTag();
			// The first unread rows get the unopened background. unread is read once in
			// onActivityCreated, before the counter is cleared, so these are the newest rows as of
			// opening this screen.
			if(position<unread)view.setBackgroundResource(R.color.bg_no_open);
			else view.setBackgroundResource(R.color.bg_ff);
			final DraveNixObj o=data.get(position);
			if (o.visible > 0)
				holder.tv_nickname.setText(o.nickname+ ", "+ o.age);
			else if ("F".equals(o.gender))
				holder.tv_nickname.setText(getString(R.string.ipartapp_string00000494)+", "+ o.age);
			else
				holder.tv_nickname.setText(getString(R.string.ipartapp_string00000495)+", "+ o.age);

			if ("1".equals(o.role)) {
				if(position<unread)holder.mask.setImageResource(R.drawable.mask_circle_gray);
				else holder.mask.setImageResource(R.drawable.mask_circle);
				holder.iv_eachicon.setVisibility(View.VISIBLE);
				holder.div_matchPhoto.setVisibility(View.VISIBLE);
				holder.div_button.setVisibility(View.GONE);

				holder.tv_text.setVisibility(View.GONE);
				holder.iv_photo.setVisibility(View.GONE);

				// Role "1" rows show the user's own photo next to the other person's photo, or a
				// placeholder by gender while the row is hidden.
				IpartImageCenterV2.LoaderByCache_Rect(UserConfig.img,holder.iv_matchPhoto1);
				if (o.visible > 0)IpartImageCenterV2.LoaderByCache_Rect(o.img,holder.iv_matchPhoto2);
				else if ("F".equals(o.gender))
					IpartImageCenterV2.LoaderByCache_Rect("drawable://2130838325",holder.iv_matchPhoto2);
				else 
					IpartImageCenterV2.LoaderByCache_Rect("drawable://2130838327",holder.iv_matchPhoto2);
			} else {
				holder.iv_eachicon.setVisibility(View.GONE);
				holder.div_matchPhoto.setVisibility(View.GONE);
				holder.iv_photo.setVisibility(View.VISIBLE);

				if (o.visible > 0) {
					IpartImageCenterV2.LoaderByCache_Rect(o.img,holder.iv_photo);
					holder.div_button.setVisibility(View.VISIBLE);
					holder.tv_text.setVisibility(View.GONE);
				} else {
					holder.div_button.setVisibility(View.GONE);
					holder.tv_text.setVisibility(View.VISIBLE);
					if ("F".equals(o.gender)){
						holder.tv_text.setText(R.string.ipartapp_string00000309);
						IpartImageCenterV2.LoaderByCache_Rect("drawable://2130838325", holder.iv_photo);
					}else {
						holder.tv_text.setText(R.string.ipartapp_string00001115);
						IpartImageCenterV2.LoaderByCache_Rect("drawable://2130838327", holder.iv_photo);
					}
				}
			}

			holder.tv_moreinfo.setText(o.from + " | " + o.job);
			if (o.online > 0)
				holder.iv_online.setVisibility(View.VISIBLE);
			else
				holder.iv_online.setVisibility(View.INVISIBLE);
			holder.tv_time.setText(o.timesticker);

			// The separator is added only when there is a distance, so an empty distance shows
			// nothing.
			if (!o.distance.equals(""))
				holder.tv_distance.setText(o.distance + " | ");
			else
				holder.tv_distance.setText(o.distance);


			android.view.View.OnClickListener itemOnclick = new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.tv_nickname:
						case R.id.iv_photo:
						case R.id.div_matchPhoto:
						case R.id.iv_eachicon:
							if (o.visible > 0)
								self.OtherProfileClick(Integer.parseInt(o.no));
							else {
								openData=o;
								checkIPoint();
							}
							break;
						case R.id.btn_no:
							if(YseNocontroller==null)
								YseNocontroller=new interest_controller(self);
							YseNocontroller.NoApi(o.no);
							// The row leaves the list right after NoApi is called, without waiting
							// for a result. Emptying the list shows the no-data view the same way
							// loadingFirst does.
							data.remove(o);
							if(data.size()==0){
								if(nodata==null)
									nodata=((ViewStub)html.findViewById(R.id.nodata)).inflate();
								else nodata.setVisibility(View.VISIBLE);
							}
							notifyDataSetChanged();
							break;
						case R.id.btn_yes:
							if(YseNocontroller==null)
								YseNocontroller=new interest_controller(self);
							YseNocontroller.YesApi(o.no);
							// After YesApi the row is redrawn at once as role "1", the two-photo
							// layout.
							o.role="1";
							notifyDataSetChanged();
							break;
					}
				}
			};

			holder.iv_photo.setOnClickListener(itemOnclick);
			holder.tv_nickname.setOnClickListener(itemOnclick);
			holder.div_matchPhoto.setOnClickListener(itemOnclick);
			holder.btn_yes.setOnClickListener(itemOnclick);
			holder.btn_no.setOnClickListener(itemOnclick);
			holder.iv_eachicon.setOnClickListener(itemOnclick);

			// A checkbox shows only in delete mode and only for rows isShowDelete allows. Other
			// rows hide it but keep their isCheck and any entry already in delete.
			if(isDeleteMode&&isShowDelete(o)){
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean value) {
						if(value){
							if(!delete.contains(o))delete.add(o);
						}else{
							if(delete.contains(o))delete.remove(o);
						}
						o.isCheck=value;
						btn_submit.setText(getString(R.string.ipartapp_string00000432)+"("+delete.size()+")");
					}
				});

				holder.checkBox.setChecked(o.isCheck);
				
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}

			return view;
		}
		
		/**
		 * A visible row can be deleted when the current user is not female; otherwise only rows
		 * with role "1" can be deleted.
		 */
		private boolean isShowDelete(DraveNixObj obj){
			if(obj.visible>0&&!UserConfig.isFemale())return true;
			return obj.role.equals("1");
		}

		View makeView() {
			Holder holder = new Holder();
			View view = LayoutInflater.from(self).inflate(R.layout.interest_match_item, null, false);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
			holder.div_otherdata = (RelativeLayout) view.findViewById(R.id.div_otherdata);
			holder.iv_eachicon = (ImageView) view.findViewById(R.id.iv_eachicon);

			holder.div_button = (RelativeLayout) view.findViewById(R.id.div_button);
			holder.btn_yes = (ImageButton) view.findViewById(R.id.btn_yes);
			holder.btn_no = (ImageButton) view.findViewById(R.id.btn_no);
			holder.tv_text = (TextView) view.findViewById(R.id.tv_text);

			holder.tv_moreinfo = (TextView) view.findViewById(R.id.tv_moreinfo);
			holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

			holder.div_matchPhoto = (RelativeLayout) view.findViewById(R.id.div_matchPhoto);
			holder.iv_matchicon = (ImageView) view.findViewById(R.id.iv_match_icon);
			holder.iv_matchPhoto2 = (ImageView) view.findViewById(R.id.iv_matchphoto2);
			holder.iv_matchPhoto1 = (ImageView) view.findViewById(R.id.iv_matchphoto1);

			holder.iv_online = (ImageView) view.findViewById(R.id.iv_online);
			holder.iv_photo = (CircleImageView) view.findViewById(R.id.iv_photo);
			holder.checkBox=(CheckBox)view.findViewById(ipart.ad.R.id.checkbox);
			holder.mask=(ImageView)view.findViewById(R.id.mask);
			view.setTag(holder);
			return view;
		}
		class Holder{
			TextView tv_time,tv_distance,tv_text,tv_moreinfo,tv_nickname;
			ImageView iv_eachicon,iv_matchicon,iv_matchPhoto1,iv_matchPhoto2,iv_online;
			ImageView iv_photo;
			RelativeLayout div_otherdata,div_button,div_matchPhoto;
			ImageButton btn_yes,btn_no;
			ImageView mask;
			CheckBox checkBox;
		}
	}

	/**
	 * Sends openData.data_id as sid, so openData must be set before this is called; both callers
	 * set it just before.
	 */
	private void checkIPoint() {
		new HttpLoader(
				AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/user/app_pay_ipoint_checkV2.php?", handler,
				31,-31).set_paraData("sid", openData.data_id)
				.set_paraData("t", "interest").setPost().start();
		Analytics_Sender.getInstance(self).sendEvent("金流", "開通", "感興趣開通(1)", 1);


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==117){
			// openData is set only when a hidden row is tapped; without it there is no target, so
			// the result is treated as a failure.
			if(openData==null){
				loadingFailure();
				return;
			}
			switch(resultCode){
			// Only result code 5550 on request 117 sends interestOpen for openData. Its answer,
			// what 12, fills in openData and marks it visible.
			case 5550:
				new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+ "/api/apps/gt/interest/index.php?", handler, 12,-12)
					.set_paraData("type", "interestOpen")
					.set_paraData("target_no", openData.data_id)
					.setPost()
					.start();
				break;
			}
		}
	}
}

package com.privofen.billCenter;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one billing page: a title, a description, a list of usable features and a list of
 * purchasable products, all taken from one apiObj.
 */
public class BillFragment extends Fragment{
	/**
	 * The apiObj goes through the arguments Bundle, so it must be Serializable and the fragment
	 * can be recreated by the system.
	 */
	public static BillFragment newInstance(apiObj data){
		BillFragment pageFragment =new BillFragment();
		Bundle bundle= new Bundle();
		bundle.putSerializable("data", data);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}
	apiObj obj;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// obj stays null when there are no arguments, and onCreateView would then fail on
		// obj.main.
		obj= getArguments()!=null ? (apiObj) getArguments().getSerializable("data") : null;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vip  = inflater.inflate(R.layout.bill_page_item, null);
		((TextView)vip.findViewById(R.id.tv_title)).setText(obj.main);
		((TextView)vip.findViewById(R.id.tv_describe)).setText(obj.next);
		LinearLayout ll_canuse = ((LinearLayout)vip.findViewById(R.id.ll_canuse));
		// An outer failure, such as canUse not being JSON, leaves the list empty. A bad single
		// entry is skipped by the inner catch, and the other entries still show.
		try{
			JSONArray arr = new JSONArray(obj.canUse);
			for (int i=0; i<arr.length(); i++){
				try{
					JSONObject json = arr.getJSONObject(i);
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.bill_canuse_view, null);
					
					IpartImageCenterV2.LoaderByCache_Rect(json.getString("icon"), (ImageView)view.findViewById(ipart.ad.R.id.image));
					((TextView)view.findViewById(ipart.ad.R.id.text)).setText(json.getString("txt"));
					ll_canuse.addView(view);
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// When detail is empty the "more" link keeps its layout visibility. A null detail passes
		// this check.
		if (!"".equals(obj.detail)){
		vip.findViewById(R.id.tv_moreintro).setVisibility(View.VISIBLE);
		vip.findViewById(R.id.tv_moreintro).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turns a literal backslash followed by n, as sent in the text, into a real line
				// break.
				new AlertDialog.Builder(getActivity()).setMessage(obj.detail.replaceAll("\\\\n", "\n")).show();
				
			}
		});}
		LinearLayout ll_product = ((LinearLayout)vip.findViewById(R.id.ll_product));
		try{
			JSONArray arr = new JSONArray(obj.product);
			for (int i=0; i<arr.length(); i++){
				try{
					JSONObject json = arr.getJSONObject(i);
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.bill_product_view, null);
					// Only products with sale true get a row. A missing key throws, and the entry
					// is skipped.
					if (json.getBoolean("sale")){
					((TextView)view.findViewById(R.id.product_name)).setText(json.getString("cnm"));
					((TextView)view.findViewById(R.id.product_value)).setText(json.getString("currency")+" "+json.getString("camt"));
					// msg and discount are optional: a missing key only leaves that text unset.
					try{
						((TextView)view.findViewById(R.id.product_msg)).setText(json.getString("msg"));
					}catch(Exception e){e.printStackTrace();}
					
					try{
						((TextView)view.findViewById(R.id.product_discount)).setText(json.getString("discount"));
					}catch(Exception e){e.printStackTrace();}
					
					// Any missing purchase field throws before addView, so a half-built row never
					// appears.
					BillPayItem item = new BillPayItem();
					item.mode = obj.mode;
					item.name = json.getString("gp_name");
					item.cid = json.getString("cid");
					item.cnm = json.getString("cnm");
					item.def_pay = json.getString("def_ptype_id");
					item.payType = json.getJSONArray("ptype");
					item.remark = json.getString("remark");
					
					view.setTag(item);
					view.setOnClickListener(payClickListener);
					ll_product.addView(view);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return vip;
	}
	
	/**
	 * Created on the first click and reused for later products.
	 */
	BillPayDialog billPayDialog = null;
	private View.OnClickListener payClickListener= new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			BillPayItem item = (BillPayItem)view.getTag();
			// An empty remark allows purchase. Otherwise the remark is shown as a toast instead of
			// the pay dialog.
			if ("".equals(item.remark)){
				if (billPayDialog== null)
					billPayDialog = BillPayDialog.getInstance((BillCenter)getActivity(), UserConfig.isSea());
				billPayDialog.setpurchaseType(item.name);
				billPayDialog.setpurchaseId(item.cid);
				billPayDialog.setpurchaseMode(item.mode);
				billPayDialog.setpurchaseTilte(item.cnm);
				billPayDialog.showPayWay(item.payType);
			}else{
				RareFunction.ToastMsg(getActivity(), item.remark);
			}
		}
		
	};
	
}

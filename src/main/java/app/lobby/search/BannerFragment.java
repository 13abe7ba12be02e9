package app.lobby.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.util.IntentUtils;

import org.json.JSONObject;

import app.binding.BannerContentItemBinding;

/**
 * Shows one banner image from the JSON string passed through newInstance.
 */
public class BannerFragment extends Fragment {
	
	private BannerContentItemBinding binding;

	private void setupBanner(){
		if (getArguments() != null) {
			String strdata = getArguments().getString("data", "");
			try {
				JSONObject json = new JSONObject(strdata);
				binding.imageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setUriString(json.optString("img")).loadImage();
				// The click handler captures this parsed JSON, so a click needs no reparse.
				binding.imageView.setOnClickListener(v -> onBannerClick(json, v));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// type 1 opens a URL, type 2 opens an in-app destination
	private void onBannerClick(JSONObject jsonobject, View view){
		// Types other than 1 and 2 are ignored on click.
		int type = jsonobject.optInt("type", 0);
		if (type == 1){
			// For type 1 the destination is a URL string; with no handling app, startActivity
			// throws.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(jsonobject.optString("destination"))));
		} else if (type == 2){
			try {
				// For type 2 the destination is a nested object.
				JSONObject dest = jsonobject.optJSONObject("destination");
				IntentUtils.startFromJson(getContext(), dest);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static BannerFragment newInstance(String strdata) {
		BannerFragment fragment = new BannerFragment();
		Bundle args = new Bundle();
		args.putString("data", strdata);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = BannerContentItemBinding.inflate(inflater, container, false);

		setupBanner();

		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the binding so the view hierarchy can be collected after the fragment is gone.
		binding = null;
	}

}

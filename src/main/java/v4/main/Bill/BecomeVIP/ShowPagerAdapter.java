/*
 * Turns a JSON array of entries with a picture, a title and a text into pager pages. The adapter
 * hands each entry to its fragment as a JSON string in the arguments bundle, and the fragment
 * parses it back in onCreateView. That way a page can be rebuilt from its arguments alone. A
 * missing or unreadable entry gives a page with empty texts and no loaded picture instead of an
 * error.
 */
package v4.main.Bill.BecomeVIP;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseFragmentPagerAdapter;

/**
 * The benefit pages above a product list (VipProductFragment, IpointProductFragment): one page per
 * entry of the list's "show" array ({img, title, txt}), drawn like the intro pages of
 * BecomeVIPActivity but with the picture from its address.
 */
public class ShowPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Never null: a null argument becomes an empty array, which gives zero pages.
     */
    private final JSONArray items;

    public ShowPagerAdapter(FragmentManager fm, JSONArray items) {
        super(fm);
        this.items = items == null ? new JSONArray() : items;
    }

    @Override
    public Fragment getItem(int position) {
        JSONObject item = items.optJSONObject(position);
        // An entry at this position that is not an object is sent as {} and shows a blank page.
        return ShowFragment.newInstance(item == null ? "{}" : item.toString());
    }

    @Override
    public int getCount() {
        return items.length();
    }

    public static class ShowFragment extends Fragment {
        /**
         * The entry travels as a string under the key show, because a Bundle cannot hold a
         * JSONObject.
         */
        public static ShowFragment newInstance(String json) {
            ShowFragment fragment = new ShowFragment();
            Bundle args = new Bundle();
            args.putString("show", json);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reuses the intro page layout, so its view ids are the ones looked up below.
            View view = inflater.inflate(R.layout.v4_bill_become_vip_introduce, container, false);
            JSONObject item;
            try {
                // If parsing fails, an empty object is used instead, and every optString below
                // then gives an empty string.
                item = new JSONObject(getArguments() == null ? "{}" : getArguments().getString("show", "{}"));
            } catch (Exception e) {
                item = new JSONObject();
            }
            ImageView photo = view.findViewById(R.id.iv_photo);
            ((TextView) view.findViewById(R.id.tv_title)).setText(item.optString("title", ""));
            ((TextView) view.findViewById(R.id.tv_description)).setText(item.optString("txt", ""));
            String img = item.optString("img", "");
            // An empty img makes no Glide request and leaves the layout's own image in place.
            if (img.length() > 0) {
                Glide.with(this).load(img).into(photo);
            }
            return view;
        }
    }
}

/*
 * Parses each banner's JSON text into a list of objects, then gives the ViewPager a fresh adapter
 * over that list so its pages are rebuilt. Each page inflates the banner layout and loads its
 * picture from the "img" address. A tap goes to onBannerClick, which checks "type" and opens a web
 * address or a JSON-described in-app page through the fragment's context. setData and setBanners
 * only call setBannerData.
 */
package ishow.lobby;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privofen.android.R;
import com.privofen.android.util.IntentUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.binding.BannerContentItemBinding;
import app.navigation.ActivityNavigator;
import me.relex.circleindicator.CircleIndicator;

/**
 * A paged banner (ishow_banner_itemview: a ViewPager with its dot indicator) for the header of a
 * list. Each banner is the JSON text of one item: its picture "img"; a tap opens "destination",
 * a web address for "type" 1 or an in-app page described by a JSON object for "type" 2.
 */
public class iShowBannerItemHolder extends RecyclerView.ViewHolder {

    private final Fragment fragment;
    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    /**
     * Owned by the holder and read by BannerAdapter. Each set call clears and refills it.
     */
    private final List<JSONObject> banners = new ArrayList<>();

    public iShowBannerItemHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        viewPager = itemView.findViewById(R.id.ipoint_info_viewpager);
        indicator = itemView.findViewById(R.id.indicator_default);
    }

    public void setBannerData(List<String> data) {
        banners.clear();
        for (String json : data) {
            try {
                banners.add(new JSONObject(json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new adapter is set on each call because PagerAdapter's default getItemPosition keeps
        // existing pages when notifyDataSetChanged is called.
        viewPager.setAdapter(new BannerAdapter());
        if (indicator != null) {
            // setViewPager runs again after each new adapter so that the dot count follows it.
            indicator.setViewPager(viewPager);
            // With three banners three dots show, while one banner or none hides the indicator.
            indicator.setVisibility(banners.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void setData(List<String> data) {
        setBannerData(data);
    }

    public void setBanners(List<String> data) {
        setBannerData(data);
    }

    private void onBannerClick(JSONObject banner) {
        // The fragment's context is null while it is detached, and the tap is then ignored.
        if (fragment.getContext() == null) return;
        // optString turns the number 1 into "1", so a numeric or a text type both match. A missing
        // type gives "", which matches neither branch, so the tap does nothing.
        String type = banner.optString("type");
        if ("1".equals(type)) {
            String url = banner.optString("destination");
            if (!url.isEmpty()) ActivityNavigator.openUrl(fragment.getContext(), url);
        } else if ("2".equals(type)) {
            // For type 2, destination must be a JSON object. A string holding JSON gives null
            // here, and nothing opens.
            JSONObject destination = banner.optJSONObject("destination");
            if (destination != null) IntentUtils.startFromJson(fragment.getContext(), destination);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page key is the inflated root view itself, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final JSONObject banner = banners.get(position);
            // The layout is inflated with attachToRoot false and added by hand, because
            // instantiateItem must add the page itself and return it as the page key.
            BannerContentItemBinding binding = BannerContentItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            binding.imageView.setImageURI(Uri.parse(banner.optString("img")));
            binding.getRoot().setOnClickListener(v -> onBannerClick(banner));
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Nothing is cached, so a page that is scrolled back to is inflated again.
            container.removeView((View) object);
        }
    }
}

package ishow.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.util.ImageLoader;

import com.privofen.android.R;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

import v4.android.BaseFragment;

/**
 * Banner for one leaderboard: title, description and up to three profile photos; a tap opens the
 * full ranking at its tab.
 */
public class RankBannerFragment extends BaseFragment
{
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.iv_photo_1)
    ImageView iv_photo_1;

    @BindView(R.id.iv_photo_2)
    ImageView iv_photo_2;

    @BindView(R.id.iv_photo_3)
    ImageView iv_photo_3;

    ArrayList<iShowProfileObject> profiles = new ArrayList<>();

    public RankBannerFragment() {
        super();
    }

    /**
     * Position is the tab to open later; the full board list is stored too so the banner can start
     * RankActivity on its own.
     */
    public static RankBannerFragment newInstance(int position, ArrayList<BillboardData> items, String title, String content, ArrayList<iShowProfileObject> profiles) {
        RankBannerFragment fragment = new RankBannerFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", title);
        args.putString("description", content);
        args.putSerializable("data", profiles);
        args.putSerializable("billboardData", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadFinished()
    {

    }

    @Override
    public void onDataChanged()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ishow_rank_banner, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null)
        {
            // A missing "data" entry leaves profiles null and the loop below throws.
            profiles = (ArrayList<iShowProfileObject>) getArguments().getSerializable("data");
            tv_title.setText(getArguments().getString("title", ""));
            tv_content.setText(getArguments().getString("description", ""));
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Arguments are read when tapped, not at bind time, so they must still be set
                    // then.
                    RankActivity.launch(getActivity(), getArguments().getInt("position", 0), (ArrayList<BillboardData>)getArguments().getSerializable("billboardData"));
                }
            });
        }
        // The array index matches the profile index, so profile 0 goes into the first slot.
        ImageView ivPhotos[] = new ImageView[]{iv_photo_1, iv_photo_2, iv_photo_3};
        // only the first three profiles have a photo slot
        for(int position = 0; position < profiles.size(); position++)
        {
            iShowProfileObject profile = profiles.get(position);
            ImageLoader.loadUrl(ivPhotos[position].getContext(), profile.album_path, ivPhotos[position]);
            // Stops after index 2; with fewer than three profiles the extra slots keep the
            // layout's own image.
            if(position == 2) break;
        }
        return view;
    }
}

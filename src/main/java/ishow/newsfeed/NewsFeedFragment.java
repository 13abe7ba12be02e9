package ishow.newsfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.util.ImageLoader;

import com.privofen.android.R;

import ishow.room.profile.iShowProfileObject;
import ishow.wood.iShowLiverWoodActivity;

/**
 * Card showing one profile's photo, nickname and show theme; any tap on the card opens the wood
 * activity with 1.
 */
public class NewsFeedFragment extends Fragment {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.tv_text1)
    TextView tv_text1;

    @BindView(R.id.tv_text2)
    TextView tv_text2;
    iShowProfileObject profile;    

    public NewsFeedFragment() {
        super();
    }

    /**
     * The profile travels in the arguments under "object", so it survives the fragment being
     * recreated by the system.
     */
    public static NewsFeedFragment newInstance(iShowProfileObject object) {
        NewsFeedFragment fragment = new NewsFeedFragment();

        Bundle args = new Bundle();
        args.putSerializable("object", object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ishow_news_feed_view, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Without arguments profile stays null and the next lines throw a
            // NullPointerException.
            profile = (iShowProfileObject) getArguments().getSerializable("object");
        }
        ImageLoader.loadUrl(iv_photo.getContext(), profile.album_path, iv_photo);
        tv_text1.setText(profile.nickname);
        tv_text2.setText(profile.show_theme);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile shown here is not passed on; every card launches with the same fixed
                // value 1.
                iShowLiverWoodActivity.launch(getActivity(),1);
            }
        });
        return view;
    }

}

package v4.main.Bill.BecomeVIP;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

/**
 * One intro page: an image, a title and a description taken from a serialized IntroduceObject.
 */
public class IntroduceFragment extends Fragment {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_description)
    TextView tv_description;

    IntroduceObject introObject;

    /**
     * Passes the object through arguments so it survives fragment recreation by the framework.
     */
    public static IntroduceFragment newInstance(IntroduceObject introObject) {
        IntroduceFragment fragment = new IntroduceFragment();
        Bundle args = new Bundle();
        args.putSerializable("object", introObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments introObject stays null, and onCreateView would then throw.
        if (getArguments() != null) {
            introObject = (IntroduceObject) getArguments().getSerializable("object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_bill_become_vip_introduce, container, false);
        ButterKnife.bind(this, view);

        // Sets the image as the background; the -1 default from IntroduceObject is no valid
        // resource.
        iv_photo.setBackgroundResource(introObject.drawable);
        tv_title.setText(introObject.title);
        tv_description.setText(introObject.description);

        return view;
    }
}

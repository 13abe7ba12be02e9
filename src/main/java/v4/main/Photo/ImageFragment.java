package v4.main.Photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/*
    One page of a profile's photo pager (app.picker.ImagePagerAdapter): the image at "path" (an
    address or a local file), filling the page. The pager hands over the whole list and the page's
    position with it; "showEditor" is the pager's editor flag.
*/
public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(ArrayList items, int position, String path, boolean showEditor) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        for (Object o : items) {
            list.add(String.valueOf(o));
        }
        args.putStringArrayList("items", list);
        args.putInt("position", position);
        args.putString("path", path);
        args.putBoolean("showEditor", showEditor);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = getArguments() == null ? null : getArguments().getString("path");
        if (path != null && !path.isEmpty()) {
            Glide.with(this).load(path).centerCrop().into((ImageView) view);
        }
    }
}

package app.picker;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import v4.main.Photo.ImageFragment;

import app.base3.BaseFragmentPagerAdapter;

/**
 * Pager over a list of image path strings, one ImageFragment per entry.
 */
public class ImagePagerAdapter extends BaseFragmentPagerAdapter {
    private boolean showEditor;
    private ArrayList items = new ArrayList();

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
        this.showEditor = true;
    }

    public ImagePagerAdapter(FragmentManager fm, boolean showEditor) {
        super(fm);
        this.showEditor = showEditor;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment gets the whole list plus its own position and the string at that position,
        // which must be a String or the cast throws.
        return ImageFragment.newInstance(items, position, (String) items.get(position), showEditor);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
        // replaced items list shows at once.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Binding class for fragment_pet_co_parenting.xml.
 */
public final class FragmentPetCoParentingBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the layout's outer element must remain a FrameLayout.
     */
    private final FrameLayout root;
    public final CustomViewPager customViewPager;
    public final LinearLayout mainView;
    public final TabLayout tabLayout;

    private FragmentPetCoParentingBinding(FrameLayout root,
            CustomViewPager customViewPager,
            LinearLayout mainView,
            TabLayout tabLayout) {
        this.root = root;
        this.customViewPager = customViewPager;
        this.mainView = mainView;
        this.tabLayout = tabLayout;
    }

    public static FragmentPetCoParentingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Children are checked in field order and the first missing one aborts the block, leaving
        // its ID in id for the error message.
        missingId: {
            id = R.id.fragmentPetCoParenting_customViewPager;
            CustomViewPager customViewPager = ViewBindings.findChildViewById(rootView, id);
            if (customViewPager == null) {
                break missingId;
            }

            id = R.id.fragmentPetCoParenting_mainView;
            LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.fragmentPetCoParenting_tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed, so every public field is non-null.
            return new FragmentPetCoParentingBinding((FrameLayout) rootView, customViewPager, mainView, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPetCoParentingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false uses parent's layout params without attaching, so the root
        // view is returned rather than parent.
        View root = inflater.inflate(R.layout.fragment_pet_co_parenting, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }
}

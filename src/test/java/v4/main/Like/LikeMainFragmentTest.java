package v4.main.Like;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** Tab 3: who likes me, my matches and whom I like. */
@RunWith(RobolectricTestRunner.class)
public class LikeMainFragmentTest {

    private final AppDriver d = new AppDriver();

    private LikeMainFragment main() {
        for (Fragment f : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof LikeMainFragment && f.getView() != null) return (LikeMainFragment) f;
        }
        return null;
    }

    /** The rows' names shown by the list of type (0 likes me, 1 matches, 2 my likes). */
    private String names(int type) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : main().getChildFragmentManager().getFragments()) {
            if (f instanceof LikeFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // Row 0 is the count header; level icons are non-breaking spaces before the name.
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.tv_name_age);
                    if (name != null && list.getChildAdapterPosition(list.getChildAt(i)) > 0) {
                        out.append('[').append(name.getText().toString().replace('\u00A0', ' ').trim()).append(']');
                    }
                }
            }
        }
        return out.toString();
    }

    private TabLayout tabs(View root) {
        if (root instanceof TabLayout) return (TabLayout) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TabLayout t = tabs(((ViewGroup) root).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void showsWhoLikesMeMyMatchesAndMyLikesWithHiddenLikersUnnamed() {
        Store s = d.server.state();
        String demo = s.memberByEmail("demo@mail.example").no;
        s.cards().like(demo, s.memberByEmail("member2@mail.example").no, true);
        s.cards().like(s.memberByEmail("member4@mail.example").no, demo, true);
        s.cards().like(demo, s.memberByEmail("member6@mail.example").no, true);
        d.loginDemo();
        TabLayout home = d.current.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> home.getTabCount() == 5, 10000);
        d.click(home.getTabAt(3).view);
        d.until(a -> main() != null && names(0).length() > 0, 20000);
        // Member 4 likes me but I haven't liked back: a row without the name.
        assertEquals("[]", names(0));

        d.click(tabs(main().getView()).getTabAt(1).view);
        d.until(a -> names(1).length() > 0, 20000);
        assertEquals("[Member 2]", names(1));

        d.click(tabs(main().getView()).getTabAt(2).view);
        d.until(a -> names(2).length() > 0, 20000);
        assertEquals("[Member 6]", names(2));
    }
}

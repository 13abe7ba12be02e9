package ishow.mylive.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.binding.RoomManageBinding;
import app.live.profile.ProfileListFragment;
import app.live.profile.SpeakerListFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privofen.android.R;

/**
 * Hosts two tabs for one room, with profiles first and speakers second. The room id comes from the
 * "roomId" extra set in start().
 */
public class RoomManageActivity extends AppCompatActivity {

    private RoomManageBinding binding;

    public static void start(Context context, String roomId) {
        context.startActivity(new Intent(context, RoomManageActivity.class)
                .putExtra("roomId", roomId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        binding = RoomManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindContentView();
    }

    private void bindContentView() {
        String roomId = getIntent().getStringExtra("roomId");
        binding.viewPager.setAdapter(new RoomPagerAdapter(this, roomId));
        binding.viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive, so switching tabs never rebuilds a fragment.
        binding.viewPager.setOffscreenPageLimit(2);
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false,
                RoomManageActivity::configureTab).attach();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    /**
     * The positions here must match the order in createFragment. A position other than 0 or 1 gets
     * no text.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.ipartapp_string00004220);
                break;
            case 1:
                tab.setText(R.string.ipartapp_string00004221);
                break;
        }
    }

    private static class RoomPagerAdapter extends FragmentStateAdapter {

        private final String roomId;

        public RoomPagerAdapter(FragmentActivity fragmentActivity, String roomId) {
            super(fragmentActivity);
            this.roomId = roomId;
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position other than 1 falls through to the profile list, including 0.
            switch (position) {
                case 1:
                    return SpeakerListFragment.newInstance(roomId);
                default:
                    return ProfileListFragment.newInstance(roomId);
            }
        }

        @Override
        public int getItemCount() {
            // This count must agree with the cases handled in configureTab.
            return 2;
        }
    }
}

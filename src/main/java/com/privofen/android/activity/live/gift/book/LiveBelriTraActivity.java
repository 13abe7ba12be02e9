package com.privofen.android.activity.live.gift.book;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.WebServiceHostCenter;

import java.util.Objects;

import v4.android.WebViewActivity;

import app.binding.LiveBelriTraBinding;
import livegift.ClassicBelriTraFragment;
import livegift.LimitedTimeBelriTraFragment;

/**
 * Shows a member's gift book in two tabs, one fragment per tab, and restores the last selected tab
 * from preferences.
 */
public class LiveBelriTraActivity extends BaseIPairActivity
        implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private ClassicBelriTraFragment firstFragment;
    private LimitedTimeBelriTraFragment secondFragment;

    private String nickname;
    private String memberId;
    private int tabIndex = 0;
    private boolean swipeEnter;

    private Fragment currentFragment;
    private LiveBelriTraBinding binding;

    /**
     * The tag is the fragment's class name, so each fragment class is added at most once; an
     * already added fragment is skipped.
     */
    private void addFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activityLiveBelriTra_fragmentFrameLayout, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    private void bindClickListeners() {
        setMainClickListener();
        setPromptClickListener();
    }

    private void setMainClickListener() {
        binding.rootFrame.setOnClickListener(this);
    }

    private void setPromptClickListener() {
        binding.promptTextView.setOnClickListener(this);
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.addOnTabSelectedListener(this);
        Objects.requireNonNull(tabLayout.getTabAt(tabIndex)).select();
    }

    /**
     * Both fragments are added before one is shown, so a later tab switch only needs hide/show and
     * never re-creates them.
     */
    private void addFragments() {
        addFragment(getSecondFragment());
        addFragment(getFirstFragment());

        // Tab 0 shows the second fragment and hides the first, matching onTabSelected.
        if (tabIndex == 0) {
            switchFragment(getFirstFragment(), getSecondFragment());
        } else {
            switchFragment(getSecondFragment(), getFirstFragment());
        }
    }

    /**
     * Viewing one's own book shows a fixed title and hides the description; otherwise the nickname
     * is the title and "##" is removed from the description text.
     */
    private void bindHeader() {
        if (StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), memberId)) {
            binding.titleTextView.setText(R.string.ipartapp_string00004536);
            binding.descriptionTextView.setVisibility(View.GONE);
        } else {
            binding.titleTextView.setText(nickname);
            binding.descriptionTextView.setText(getString(R.string.ipartapp_string00004517).replace("##", ""));
        }
    }

    private void readIntentExtras() {
        memberId = getIntent().getStringExtra("STRING_MEMBER_ID");
        nickname = getIntent().getStringExtra("STRING_NICKNAME");
        swipeEnter = getIntent().getBooleanExtra("BOOLEAN_IS_SWIPE_ENTER", false);
        // The tab index comes from preferences, not the intent, so the last tab chosen anywhere is
        // reopened.
        tabIndex = LivePreferences.getInstance().getBelriTraSelectTabPosition();
    }

    /**
     * Fragments must be added before setupTabs, because selecting a tab there calls switchFragment
     * on them.
     */
    private void bindContentView() {
        bindClickListeners();
        bindHeader();
        addFragments();
        setupTabs();
    }

    /**
     * Tracks the shown fragment so selecting the already shown one does nothing.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (currentFragment == toFragment) {
            return;
        }

        currentFragment = toFragment;

        getSupportFragmentManager().beginTransaction()
                .hide(fromFragment)
                .show(toFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The exit animation mirrors the entry one chosen in onCreate from the same swipe flag.
     */
    @Override
    public void finish() {
        super.finish();

        if (swipeEnter) {
            overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
        } else {
            overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                    R.anim.activity_alpha_out_duration_300);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityLiveBelriTra_mainView -> {
                finish();
            }
            case R.id.activityLiveBelriTra_promptTextView -> {
                WebViewActivity.startPage(LiveBelriTraActivity.this,
                        WebServiceHostCenter.getIShowIPairHost("/belritra/info.php"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LiveBelriTraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Extras must be read before the entry animation and binding, which both depend on them.
        readIntentExtras();

        if (swipeEnter) {
            overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
        } else {
            overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                    R.anim.activity_alpha_out_duration_300);
        }
        bindContentView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The choice is saved so the next opening starts on this tab.
        tabIndex = tab.getPosition();
        LivePreferences.getInstance().setBelriTraSelectTabPosition(tabIndex);

        if (tabIndex == 0) {
            switchFragment(getFirstFragment(), getSecondFragment());
        } else {
            switchFragment(getSecondFragment(), getFirstFragment());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Created lazily with the member id as an argument; memberId must be read from the intent
     * first or the argument is null.
     */
    public ClassicBelriTraFragment getFirstFragment() {
        if (firstFragment == null) {
            firstFragment = (ClassicBelriTraFragment) getSupportFragmentManager()
                    .findFragmentByTag(ClassicBelriTraFragment.class.getName());
        }
        if (firstFragment == null) {
            firstFragment = new ClassicBelriTraFragment();

            Bundle args = new Bundle();
            args.putString("STRING_MEMBER_ID", memberId);

            firstFragment.setArguments(args);
        }
        return firstFragment;
    }

    public LimitedTimeBelriTraFragment getSecondFragment() {
        if (secondFragment == null) {
            secondFragment = (LimitedTimeBelriTraFragment) getSupportFragmentManager()
                    .findFragmentByTag(LimitedTimeBelriTraFragment.class.getName());
        }
        if (secondFragment == null) {
            secondFragment = new LimitedTimeBelriTraFragment();

            Bundle args = new Bundle();
            args.putString("STRING_MEMBER_ID", memberId);

            secondFragment.setArguments(args);
        }
        return secondFragment;
    }
}

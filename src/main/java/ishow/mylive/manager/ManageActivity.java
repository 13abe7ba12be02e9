package ishow.mylive.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;

import app.helper.DateFormats;
import app.theme.LevelTheme;
import theme.KeyboardVisibilityWatcher;
import app.navigation.ActivityNavigator;
import app.base3.BaseFragmentPagerAdapter;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

import v4.android.IpairActivity;
import v4.main.ui.IpairViewPager;

/**
 * Screen with two manager-list tabs and a user search; the search results list is shown only while
 * the soft keyboard is open.
 */
public class ManageActivity extends IpairActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_cancel)
    View iv_cancel;

    @BindView(R.id.viewpager)
    IpairViewPager viewPager;

    @BindView(R.id.ishowpagertab)
    PagerSlidingTabStrip pagerTab;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static String updateAction = "ACTION_UPDATE";
    /**
     * The two extras are read back by TabPagerAdapter.getItem each time a tab fragment is built,
     * so their keys must match "isLived" and "user_no" there.
     */
    public static void start(Activity activity, boolean isLived, String user_no) {
        Intent it = new Intent(activity, ManageActivity.class);
        it.putExtra("isLived", isLived);
        it.putExtra("user_no", user_no);
        activity.startActivity(it);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_manage);
        ButterKnife.bind(this);
        setupToolbar();
        // Two tabs with an offscreen limit of 2 keep both fragments alive, so switching tabs never
        // rebuilds them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        pagerTab.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                // Returning false for the key-down half of a hardware Enter lets only the matching
                // up event, or a pure IME action with a null event, start a search.
                boolean imedisabled = false;
                if ( e != null && e.getAction() == KeyEvent.ACTION_DOWN) {
                    return imedisabled;
                }

                // Only the Send action with non-empty text queries the server; other actions
                // return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND && !"".equals(editText.getText().toString())) {
                    IshowRoomManager.getInstance(getApplicationContext()).fetchUserList(editText.getText().toString(), new IshowRoomManager.ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            // The adapter may not exist yet if the keyboard watcher has not fired,
                            // so it is created lazily here as well.
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                recyclerView.setAdapter(new UserListAdapter());
                            }

                            // The result is assumed to be a list of iShowProfileObject; an empty
                            // list switches the adapter to its single no-data row.
                            ArrayList users = (ArrayList)result;
                            if (users.size() == 0) {
                                ((UserListAdapter)recyclerView.getAdapter()).showEmpty();
                            } else {
                                ((UserListAdapter)recyclerView.getAdapter()).setUsers(users);
                            }
                        }
                    });

                    // Returning true consumes the Send action so the IME does not act on it again.
                    imedisabled = true;
                }
                return imedisabled;
            }
        });

        new KeyboardVisibilityWatcher(this) {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Results are hidden whenever the keyboard closes and shown again when it opens;
                // the list contents are kept.
                recyclerView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerView.setAdapter(new UserListAdapter());
                }
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Tab 0 and tab 1 share ManagerListFragment; the last argument is true only for tab 1.
     */
    public class TabPagerAdapter extends BaseFragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a plain centred text tab from the page title.
         */
        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            TextView textView = new TextView(parent.getContext());
            textView.setText(getPageTitle(position));
            textView.setGravity(Gravity.CENTER);
            return textView;
        }

        @Override
        public void tabUnselected(View tabView) {
            TextView textView = (TextView)tabView;
            textView.setTextColor(Color.parseColor("#333333"));
        }

        @Override
        public void tabSelected(View tabView) {
            TextView textView = (TextView)tabView;
            textView.setTextColor(Color.parseColor("#e68eb6"));
        }

        @Override
        public Fragment getItem(int position) {
            return ManagerListFragment.newInstance(getIntent().getBooleanExtra("isLived", false), getIntent().getStringExtra("user_no"), position==1);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.ipartapp_string00003496);
            }

            return getString(R.string.ipartapp_string00003996);
        }
    }

    /**
     * Shows either search results or one no-data row. viewState doubles as the view type: 0 is a
     * result row, 1 is the empty row.
     */
    private class UserListAdapter extends RecyclerView.Adapter {

        ArrayList users = new ArrayList();
        int viewState = 0;
        public UserListAdapter() {
        }

        public void setUsers(ArrayList users) {
            // Resetting to 0 leaves empty mode so the new list is shown.
            viewState = 0;
            this.users = users;
            notifyDataSetChanged();
        }

        public void showEmpty() {
            // Keeps the previous users list but hides it behind a single empty row.
            viewState = 1;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Empty mode always reports exactly one item, whatever users holds.
            if (viewState == 1) {
                return 1;
            } else {
                return users.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return viewState;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NoDataHolder) {
                NoDataHolder v = (NoDataHolder)holder;
                v.tv_title.setText(getString(R.string.ipartapp_string00003392));
                v.tv_message.setText(getString(R.string.ipartapp_string00003391));
            } else if (holder instanceof Holder) {
                iShowProfileObject profile = (iShowProfileObject)users.get(position);
                bindItem((Holder)holder, profile);
            }
        }

        /**
         * Binds one result row; listeners are rebound on every bind because holders are reused for
         * different profiles.
         */
        private void bindItem(Holder vh, final iShowProfileObject profile) {

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
                    entity.setMemberId(profile.user_no);
                    entity.setAlwaysShow(1);
                    entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                    ActivityNavigator.openLiveSimpleProfile(ManageActivity.this, entity);
                }
            });

            ImageLoader.loadCircle(vh.iv_photo.getContext(), profile.album_path, vh.iv_photo);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Example text: nickname "Amy" and age 25 render as "Amy, 25 " at size 14, followed by
            // any level icons.
            sb.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 14, profile.nickname + ", " + profile.age + " "));

            // The badge is added only for a positive svip level; the level lookups below return 0
            // when there is no icon to show.
            if (profile.svip_LV > 0) {
                sb.append(SpannableUtils.resourceIcon(getApplicationContext(), LevelTheme.getBadgeIconAlt(profile.svip_LV)));
            }

            int res = LevelTheme.getLevelBannerIconAlt(profile.rich_LV);
            if (res != 0) {
                sb.append(SpannableUtils.resourceIcon(getApplicationContext(), res));
            }

            res = LevelTheme.getLevelIconSecondary(profile.anchor_LV);
            if (res != 0) {
                sb.append(SpannableUtils.resourceIcon(getApplicationContext(), res));
            }


            vh.tv_info.setText(sb);
            vh.tv_user_no.setText(String.format("ID %s", profile.user_no));

            vh.ibtn_follow.setSelected(profile.is_attention == 1);

            vh.ibtn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IshowRoomManager.getInstance(getApplicationContext()).likeLive(profile.user_no);
                    // Flips 0 to 1 and 1 to 0 locally, without waiting for the server reply, and
                    // then redraws the row.
                    profile.is_attention = Math.abs(profile.is_attention - 1);
                    notifyDataSetChanged();
                }
            });

            vh.ibtn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Item 0 makes the user a manager; item 1 asks for confirmation before
                    // blocking. The if-branches below depend on this order.
                    final  String[] items = new String[]{getString(R.string.ipartapp_string00003511), getString(R.string.ipartapp_string00003996)};
                    new AlertDialog.Builder(ManageActivity.this).setTitle(getString(R.string.ipartapp_string00003483)).setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {

                            if (i == 0) {
                                IshowRoomManager.getInstance(getApplicationContext()).setManagerUser(true, profile.user_no, new IshowRoomManager.ActionCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // On success a broadcast with updateAction is sent so
                                        // other listeners can refresh; failures are ignored.
                                        profile.isManager = 1;
                                        Intent it = new Intent();
                                        it.setAction(updateAction);
                                        sendBroadcast(it);
                                    }

                                    @Override
                                    public void onFailure(Object error) {

                                    }
                                });
                            } else if (i == 1) {
                                new AlertDialog.Builder(ManageActivity.this, R.style.IpairDialogStyle)
                                        .setMessage(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00004000), profile.nickname))
                                        .setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                IshowRoomManager.getInstance(getApplicationContext()).setBlockUser(true, profile.user_no, new IshowRoomManager.ActionCallback() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        Intent it = new Intent();
                                                        it.setAction(updateAction);
                                                        sendBroadcast(it);
                                                    }

                                                    @Override
                                                    public void onFailure(Object error) {

                                                    }
                                                });
                                            }
                                        }).setNegativeButton(getString(R.string.ipartapp_string00003130), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }

                        }
                    }).show();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the value from getItemViewType, so 0 inflates a result row and anything else
            // inflates the no-data layout.
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_mylive_manager_seach_itemview, parent, false);
                return new Holder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_nodata_main, parent, false);
                return new NoDataHolder(v);
            }

        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_user_no)
        TextView tv_user_no;
        @BindView(R.id.ibtn_follow)
        ImageButton ibtn_follow;
        @BindView(R.id.ibtn_more)
        ImageButton ibtn_more;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NoDataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_message)
        TextView tv_message;



        public NoDataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

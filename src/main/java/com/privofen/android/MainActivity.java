/*
 * Builds the legacy main screen's whole view tree in code and routes every screen change into one
 * of three stacked fragment slots. Tab screens replace the main container without a back stack
 * entry. Screens opened from them go on the back stack in frag_display, and full screens go in
 * frag_alldisplay with the bottom bar hidden. Closing pops the back stack and shows the bar again
 * unless a full screen is still there. Drawer and tab handlers, and the other screens through the
 * static main reference, call the public methods here; activity results are passed on to every
 * added fragment.
 */
package com.privofen.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privofen.Discussion.Discuss;
import com.privofen.Discussion.DiscussALLBoard;
import com.privofen.Discussion.DiscussBoard;
import com.privofen.Discussion.DiscussBoardDetailReply_v2;
import com.privofen.Discussion.DiscussBoardIntro;
import com.privofen.Discussion.DiscussBoardIntroMember;
import com.privofen.Discussion.DiscussBoardReplyReply;
import com.privofen.Discussion.DiscussFav;
import com.privofen.Discussion.DiscussNoti;
import com.privofen.Discussion.DiscussSearchAndCreate;
import com.privofen.InterestV2.DraveNix;
import com.privofen.InterestV2.InterestMain;
import com.privofen.action.ActionList;
import com.privofen.action.Action_PhoneGameList2;
import com.privofen.action.Action_appdriver;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.manager.UserSession;
import com.privofen.billCenter.BillCenter;
import com.privofen.dating.Dating_List;
import com.privofen.dating.Dating_One;
import com.privofen.friend.Friend;
import com.privofen.gift.MyGift_V3;
import com.privofen.gift.SendGift_V3;
import com.privofen.gift.WishList_Boy;
import com.privofen.gift.WishList_Girl;
import com.privofen.im.IMList;
import com.privofen.im.imObj_list;
import com.privofen.location.Area;
import com.privofen.location.NearBy;
import com.privofen.murmur.MurMur_MyList;
import com.privofen.murmur.MurMur_Nearby;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v4.main.Mood.MoodFragment;
import v4.main.Notice.NoticeActivity;
import v4.main.Profile.My.ProfileMyActivity;
import v4.main.Profile.Other.ProfileOtherActivity;
import v4.main.System.LoveBoom.LoveBoomActivity;

/**
 * The legacy main screen (older generation; the program's main screen is v4.main.IpairMainActivity):
 * a drawer (LeftMenu), a five-tab bottom bar (BottomMenu: nearby, interest, messages, dates, mood
 * posts) and the legacy IpartFragment screens. A tab screen goes into the main container; a screen
 * opened from one goes into frag_display (closed with ClosedisplayFragment), a full screen into
 * frag_alldisplay (ClosedisplayALLFragment). Its views are built here with the ids that BottomMenu,
 * LeftMenu and IpartFragment look up.
 */
public class MainActivity extends AppCompatActivity {

    /** The running main screen, or null. */
    public static MainActivity main = null;
    /** Whether the app PIN lock must be asked for on the next resume (IpartFragment, PasswdLock). */
    public static boolean ShowPassLock = true;
    /** Set while the app is closing, so fragments stop removing their display children. */
    public static boolean isExitApp = false;

    /**
     * Counters of unread items, taken from UnreadCenter.getInstance with this activity in onCreate
     * before the views are built.
     */
    public UnreadCenter unreadCenter;
    /** Hides the forum row of the drawer. */
    public boolean isHideForum = false;

    /**
     * The tab slot's id is made at run time, so onSaveInstanceState stores it and onCreate reads
     * it back on recreation. Without that, a recreated activity would make a new id, and tab
     * fragments restored by the FragmentManager would not find their container.
     */
    private int mainContainerId = View.generateViewId();
    private View bottomBar;

    public static MainActivity getMain() {
        return main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved id replaces the freshly generated one before buildContentView, so the
            // recreated frame carries the id the restored fragments were saved with.
            mainContainerId = savedInstanceState.getInt("mainContainerId", mainContainerId);
        }
        // The static reference is set before the views and menus are built, so code they run can
        // already reach this screen through getMain.
        main = this;
        isExitApp = false;
        unreadCenter = UnreadCenter.getInstance(this);
        // LeftMenu and BottomMenu are set up only after setContentView, because they look up views
        // by the ids that buildContentView assigns.
        setContentView(buildContentView());
        LeftMenu.getInstance(this);
        BottomMenu.getInstance(this);
        // Only a fresh start opens the nearby tab; after recreation the FragmentManager restores
        // the screens that were on show.
        if (savedInstanceState == null) {
            NearByListClick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mainContainerId", mainContainerId);
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so a newer instance set in its
        // own onCreate before this one is destroyed keeps its place.
        if (main == this) {
            main = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The flag is raised before super.finish, so fragments torn down as the activity closes
        // already see it.
        isExitApp = true;
        super.finish();
    }

    // ---------------------------------------------------------------- views

    private View buildContentView() {
        DrawerLayout drawer = new DrawerLayout(this);
        drawer.setId(R.id.drawer_layout);

        LinearLayout content = new LinearLayout(this);
        content.setId(R.id.rl_main_container);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frames = new FrameLayout(this);
        // Children of a FrameLayout are drawn in the order they are added, so frag_alldisplay lies
        // over frag_display, which lies over the tab slot.
        frames.addView(frame(mainContainerId), match());
        frames.addView(frame(R.id.frag_display), match());
        frames.addView(frame(R.id.frag_alldisplay), match());
        // Height 0 with weight 1 gives the three slots all the height the bottom bar leaves free.
        content.addView(frames, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout tabs = new LinearLayout(this);
        tabs.setId(R.id.div_tag);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.addView(tab(R.id.div_nearby_tag, R.id.iv_nearby, R.id.tv_nearby), weight());
        tabs.addView(tab(R.id.div_interest_tag, R.id.iv_interest, R.id.tv_interest), weight());
        tabs.addView(tab(R.id.div_message_tag, R.id.iv_msg, R.id.tv_msg), weight());
        tabs.addView(tab(R.id.div_date_tag, R.id.iv_date, R.id.tv_date), weight());
        tabs.addView(tab(R.id.div_moodpost_tag, R.id.iv_mood, R.id.tv_mood), weight());
        // Kept for OpenTag and CloseTag, which show and hide the whole bar.
        bottomBar = tabs;
        content.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ScrollView left = new ScrollView(this);
        left.setId(R.id.left_scrollview);
        left.setBackgroundColor(0xffffffff);
        LinearLayout include = new LinearLayout(this);
        include.setId(R.id.include);
        include.setOrientation(LinearLayout.VERTICAL);
        include.addView(image(R.id.iv_photo));
        // Each row pairs a drawer row id with the id of its label; 0 means the row gets no
        // TextView, as for the setting and service rows.
        int[][] rows = {
                {R.id.rl_myprofile, R.id.tv_myprofile}, {R.id.rl_getfree, R.id.tv_getfree},
                {R.id.rl_action, R.id.tv_action}, {R.id.rl_areaby, R.id.tv_areaby},
                {R.id.rl_discuss, R.id.tv_discuss}, {R.id.rl_im, R.id.tv_im},
                {R.id.rl_seeme, R.id.tv_seeme}, {R.id.rl_friend, R.id.tv_friend},
                {R.id.rl_billcenter, R.id.tv_billcenter}, {R.id.rl_game, R.id.tv_game},
                {R.id.rl_sr, R.id.tv_sr}, {R.id.rl_setting, 0}, {R.id.rl_service, 0},
                {R.id.rl_login_out, R.id.tv_loginout_text},
                {R.id.rl_all, R.id.tv_filter_all}, {R.id.rl_open, R.id.tv_filter_open}};
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(this);
            line.setId(row[0]);
            if (row[1] != 0) {
                line.addView(text(row[1]));
            }
            include.addView(line);
        }
        include.addView(image(R.id.filter_all));
        include.addView(image(R.id.filter_open));
        LinearLayout debug = new LinearLayout(this);
        debug.setId(R.id.ll_debug);
        // The debug row starts hidden; only toggleDebugRow shows it.
        debug.setVisibility(View.GONE);
        include.addView(debug);
        left.addView(include);
        DrawerLayout.LayoutParams leftParams = new DrawerLayout.LayoutParams(
                (int) (280 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        // START gravity is what makes DrawerLayout treat this child as the sliding drawer rather
        // than content.
        leftParams.gravity = Gravity.START;
        drawer.addView(left, leftParams);
        return drawer;
    }

    private FrameLayout frame(int id) {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(id);
        return frame;
    }

    private View tab(int id, int iconId, int textId) {
        LinearLayout tab = new LinearLayout(this);
        tab.setId(id);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.addView(image(iconId));
        tab.addView(text(textId));
        return tab;
    }

    private ImageView image(int id) {
        ImageView view = new ImageView(this);
        view.setId(id);
        return view;
    }

    private TextView text(int id) {
        TextView view = new TextView(this);
        view.setId(id);
        return view;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    // ---------------------------------------------------------------- fragment slots

    /** Replaces the tab screen; any open display screens are closed first. */
    private void showTab(Fragment fragment) {
        // Every back stack entry is popped first, so no display or full screen stays above the new
        // tab and the bar is visible again.
        ClosedisplayALLFragment();
        // No back stack entry is added, so the back key never returns to the previous tab.
        // commitAllowingStateLoss lets the switch run even after the state has been saved, at the
        // cost that such a switch may not be restored.
        getSupportFragmentManager().beginTransaction()
                .replace(mainContainerId, fragment)
                .commitAllowingStateLoss();
        closeDrawer();
    }

    /** Opens a screen over the tab screen; the back key or ClosedisplayFragment returns. */
    private void display(Fragment fragment) {
        // The back stack entry lets ClosedisplayFragment or the back key pop this screen and bring
        // back whatever frag_display held before.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_display, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        closeDrawer();
    }

    /** Opens a full screen over everything, the bottom bar hidden. */
    private void displayAll(Fragment fragment) {
        // The bar is hidden before the commit; ClosedisplayFragment and ClosedisplayALLFragment
        // show it again.
        CloseTag();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_alldisplay, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        closeDrawer();
    }

    private void closeDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawers();
        }
    }

    public void ClosedisplayFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // With an empty back stack nothing is popped, but the bar check below still runs.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
        // The bar comes back only if no full screen is left. For example, a display screen opened
        // over a displayAll screen is popped, frag_alldisplay still holds a fragment, and the bar
        // stays hidden.
        if (fm.findFragmentById(R.id.frag_alldisplay) == null) {
            OpenTag();
        }
    }

    /** Closes the display screen even while a state save is pending. */
    public void ClosedisplayFragmentForce() {
        FragmentManager fm = getSupportFragmentManager();
        // The display fragment is removed directly with an allowing-state-loss commit before the
        // back stack pop is tried.
        Fragment fragment = fm.findFragmentById(R.id.frag_display);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        ClosedisplayFragment();
    }

    public void ClosedisplayALLFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops one entry at a time until the stack is empty; the loop stops early if a pop reports
        // that nothing was popped.
        while (fm.getBackStackEntryCount() > 0) {
            if (!fm.popBackStackImmediate()) {
                break;
            }
        }
        OpenTag();
    }

    public void OpenTag() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    public void CloseTag() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /** Hands an activity result to the screens on show, as if it had come to them. */
    public void onactivityEvent(int requestCode, int resultCode, Intent data) {
        // The list holds the fragments of all three slots, so every added screen gets every result
        // and has to check the request code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The screens start their dialogs on the main screen (self.startActivityForResult, e.g. the gift list's
     * GiftDialog, 3367) and take the answer in their own onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so the framework's own delivery to fragments happens before this
        // fan-out.
        onactivityEvent(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Any back stack entry means a display or full screen is open. Closing it through
        // ClosedisplayFragment also restores the bar, which the default back handling would not.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            ClosedisplayFragment();
        } else {
            super.onBackPressed();
        }
    }

    // ---------------------------------------------------------------- bottom bar tabs

    public void NearByListClick() {
        // The first tab, also opened by onCreate on a fresh start.
        showTab(NearBy.newInstance());
    }

    public void InterestClick() {
        showTab(InterestMain.newInstance());
    }

    public void MsgListClick() {
        showTab(IMList.newInstance());
    }

    /** Date tab, the lobby list (Dating_List type 0). */
    public void DateLobbyClick() {
        showTab(Dating_List.newInstance((byte) 0));
    }

    /** Date tab, the user's own dates (type 1). */
    public void DateMyClick() {
        showTab(Dating_List.newInstance((byte) 1));
    }

    /** Date tab, the dates the user was invited to (type 2). */
    public void DateEachClick() {
        showTab(Dating_List.newInstance((byte) 2));
    }

    public void MurMur_NearbyClick() {
        showTab(MurMur_Nearby.newInstance());
    }

    public void MurMur_MyClick() {
        showTab(MurMur_MyList.newInstance());
    }

    /** The mood posts the user liked, the mood menu's second tab (the mood pager's liked page). */
    public void MurMur_FavClick() {
        showTab(MoodFragment.newInstance(1));
    }

    // ---------------------------------------------------------------- drawer rows

    public void MyProfileClick() {
        // The drawer is closed before another activity starts, so it is shut when the user comes
        // back.
        closeDrawer();
        ProfileMyActivity.start(this, UserSession.getInstance().getMemberId());
    }

    public void getFreeClick() {
        closeDrawer();
        startActivity(new Intent(this, Action_appdriver.class));
    }

    public void ActionListClick() {
        display(new ActionList());
    }

    /**
     * An event of the events list in the app's own window (ActionList, WindowType 0 and 1); withTitle
     * says whether the event's title goes with it.
     */
    public void ActionNewWindowClick(String url, String title, boolean withTitle) {
        // Request code 117, the same code as SettingClick; the result comes back through
        // onActivityResult to every added fragment. When withTitle is false, a null title is
        // passed.
        startActivityForResult(com.privofen.bill.Action_NewWindow.createIntent(this, url, withTitle ? title : null), 117);
    }

    public void AreaClick() {
        // Shown as a tab, so it replaces the current tab and closes any display screens.
        showTab(Area.newInstance());
    }

    public void IMListClick() {
        showTab(IMList.newInstance());
    }

    public void SeemeListClick() {
        closeDrawer();
        // Opens the notice screen on its visitor page rather than a fragment here.
        NoticeActivity.start(this, NoticeActivity.PAGE_VISITOR);
    }

    public void FriendListClick() {
        display(Friend.newInstance());
    }

    public void BillCenterClick() {
        closeDrawer();
        startActivity(new Intent(this, BillCenter.class));
    }

    public void GameListClick() {
        closeDrawer();
        startActivity(new Intent(this, Action_PhoneGameList2.class));
    }

    public void SettingClick() {
        closeDrawer();
        // Started for a result so the answer reaches the fragments through onactivityEvent.
        startActivityForResult(new Intent(this, SettingV2.class), 117);
    }

    public void ServiceCenterClick() {
        display(ServiceCenterFragment.newInstance());
    }

    public void callLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /** Logs out: the session is cleared and the login screen replaces the main screen. */
    public void LogoutClick() {
        // The session is cleared before the login screen starts. NEW_TASK with CLEAR_TASK removes
        // every activity of the task, so back cannot return here.
        UserSession.getInstance().clearSession();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish is overridden to raise isExitApp before closing.
        finish();
    }

    /** The drawer's debug row. */
    public void toggleDebugRow() {
        View debug = findViewById(R.id.ll_debug);
        if (debug != null) {
            // Flips between VISIBLE and GONE; any other state counts as hidden and becomes
            // VISIBLE.
            debug.setVisibility(debug.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- screens opened from others

    public void DraveNix() {
        display(DraveNix.newInstance());
    }

    public void CallLoveBomb(boolean fromList, boolean force) {
        LoveBoomActivity.launch(this);
    }

    public void OtherProfileClick(int userNo) {
        // The numeric user number is passed on as a string.
        ProfileOtherActivity.start(this, String.valueOf(userNo));
    }

    public void Msg1by1Click(int userNo) {
        // An empty nickname is passed when none is known.
        Msg1by1Click(userNo, "");
    }

    public void Msg1by1Click(int userNo, String nickname) {
        startActivity(ChatRoomActivity.createIntent(this, String.valueOf(userNo), nickname, ""));
    }

    public void DateOneClick(ArrayList<HashMap<String, String>> data, int position, String nxtUri) {
        // A full screen: the bottom bar is hidden while the date is shown.
        displayAll(Dating_One.newInstance(data, position, nxtUri));
    }

    /** One mood post with its replies: the post's author list, opened at the post. */
    public void MurMur_OneALlClick(String timestamp, String userNo, Object list, int position) {
        // userNo must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException.
        display(MurMur_MyList.newInstance(Integer.parseInt(userNo)));
    }

    /** A woman's wish list is her own wish (WishList_Girl); a man's lists the women's wishes (WishList_Boy). */
    public void Gift_WishList() {
        display(UserSession.getInstance().hasGender() ? WishList_Girl.newInstance() : WishList_Boy.newInstance());
    }

    public void MyGiftListClick() {
        display(MyGift_V3.newInstance());
    }

    public void SendGiftListClick() {
        display(SendGift_V3.newInstance());
    }

    public void Discussion() {
        // The forum home goes into the tab slot, so it clears open display screens like any tab.
        showTab(Discuss.newInstance());
    }

    public void DiscussALLBoard() {
        display(DiscussALLBoard.newInstance());
    }

    public void DiscussBoard(String boardId) {
        display(DiscussBoard.newInstance(boardId));
    }

    public void DiscussBoardDetailReply_v2(int fav, String boardId, String id) {
        // A full screen over everything, hiding the bottom bar.
        displayAll(DiscussBoardDetailReply_v2.newInstance(fav, boardId, id));
    }

    public void DiscussBoardIntro(String boardId, String manager) {
        display(DiscussBoardIntro.newInstance(boardId, manager));
    }

    public void DiscussBoardIntroMember(String boardId, String members) {
        display(DiscussBoardIntroMember.newInstance(boardId, members));
    }

    public void DiscussBoardReplyReply(String boardId, String topicId, String replyId, boolean isManager) {
        displayAll(DiscussBoardReplyReply.newInstance(boardId, topicId, replyId, isManager));
    }

    public void DiscussFavSubmitClick(JSONObject json) {
        // Shown as a tab, so any open display screens are closed first.
        showTab(DiscussFav.newInstance(json));
    }

    public void DiscussNoti() {
        display(DiscussNoti.newInstance());
    }

    public void DiscussSearchAndCreate() {
        display(DiscussSearchAndCreate.newInstance());
    }

    public void IMOne(Object chat) {
        // The argument must be an imObj_list or the cast throws ClassCastException, and its fno
        // must parse as an integer.
        imObj_list item = (imObj_list) chat;
        Msg1by1Click(Integer.parseInt(item.fno), item.user_nickname);
    }
}

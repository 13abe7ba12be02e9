/*
 * Shows a member's short profile in a dialog-like activity. onCreate reads the input entity from
 * the intent and closes when it has no member. Otherwise it starts LiveSimpleProfileTask, which
 * answers through one of four listener methods. Success stores profileData and binds it; a hidden
 * member gets a reduced view; a failure shows its message and closes; a network error keeps the
 * screen so onRetry can ask again. Every handler that reads profileData is attached only in
 * bindProfile, since profileData stays null until the task succeeds.
 */
package com.privofen.android.activity.live.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.garden.entity.GardenInputDataEntity;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.like.LiveLikeTask;
import com.privofen.android.webservice.task.live.LiveSimpleProfileTask;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;
import com.privofen.android.webservice.task.live.entity.LiveSimpleProfileResponseEntity;
import com.privofen.android.webservice.task.live.entity.ProfileFanclubEntity;
import com.privofen.android.webservice.task.live.entity.ProfileTopTitleEntity;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityLiveSimpleProfileBinding;
import app.helper.SocialActions;
import app.navigation.ActivityNavigator;
import ishow.Listener.IshowRoomManager;
import v4.android.WebViewActivity;

/**
 * The short profile of a member, opened over a live room, a rank or a list: photo, name, levels,
 * counts, follow, garden and, for the host or a manager inside the room, removing the member.
 * The data comes from /user/file.php (LiveSimpleProfileTask); a member who hides the profile gets
 * the hidden view.
 */
public class LiveSimpleProfileActivity extends BaseIPairActivity implements View.OnClickListener,
        LiveSimpleProfileTask.LiveSimpleProfileTaskListener {

    /**
     * Inflated in onCreate before any other member touches the views.
     */
    private ActivityLiveSimpleProfileBinding binding;

    /**
     * Parsed from the intent's JSON; once onCreate gets past its check it is non-null and carries
     * a member id.
     */
    private LiveSimpleProfileInputDataEntity inputData;
    /**
     * Null until onLiveSimpleProfileTaskSuccess, and it stays null in the hidden view.
     */
    private LiveSimpleProfileResponseEntity profileData;

    /**
     * Static access for other code in the package, since the field is private.
     */
    static LiveSimpleProfileInputDataEntity getInputData(LiveSimpleProfileActivity activity) {
        return activity.inputData;
    }

    /**
     * Returns null before the profile task succeeds or when the member hides the profile.
     */
    static LiveSimpleProfileResponseEntity getProfileData(LiveSimpleProfileActivity activity) {
        return activity.profileData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish applies the same fade, so the screen fades in and out.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = ActivityLiveSimpleProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String json = getIntent().getStringExtra("STRING_JSON_LIVE_SIMPLE_PROFILE_INPUT_DATA_ENTITY");
        // An empty or missing extra becomes null, so the check below closes the screen.
        inputData = StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, LiveSimpleProfileInputDataEntity.class);
        // Without a member there is no profile to load.
        if (inputData == null || StringUtils.isEmpty(inputData.getMemberId())) {
            finish();
            return;
        }

        // Hands the content container to the base activity; showDataView is called once the task
        // answers.
        setDataView(R.id.activityLiveSimpleProfile_contentContainer);
        // Tapping the root outside the card closes the screen. The content view's own listener
        // takes taps on the card, and its id matches no branch in onClick, so those taps do
        // nothing.
        binding.activityLiveSimpleProfileRootLayout.setOnClickListener(this);
        binding.activityLiveSimpleProfileContentView.setOnClickListener(this);
        // Kept invisible until the task answers, so empty views never show.
        binding.activityLiveSimpleProfileContentContainer.setVisibility(View.INVISIBLE);
        binding.activityLiveSimpleProfileHideLinearLayout.setVisibility(View.GONE);

        requestProfile();
    }

    private void requestProfile() {
        // The task reports through this activity's LiveSimpleProfileTaskListener methods.
        startTask(new LiveSimpleProfileTask(this, inputData));
    }

    @Override
    protected void onRetry() {
        // Retries with the same inputData after a network error.
        requestProfile();
    }

    private boolean isSelf() {
        return StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), inputData.getMemberId());
    }

    /**
     * The host and the managers of the room may remove a member, but not themselves and only
     * inside the room.
     */
    private boolean canManage() {
        // For example, a LIVE viewer inside the room looking at another member gets true. An
        // AUDIENCE viewer, or anyone outside the room, gets false.
        LiveIdentityType identityType = inputData.getLiveIdentityType();
        return inputData.isInLiveRoom() && !isSelf()
                && (identityType == LiveIdentityType.LIVE || identityType == LiveIdentityType.MANAGER);
    }

    private void bindProfile() {
        // Undoes the initial hiding done in onCreate.
        binding.activityLiveSimpleProfileContentContainer.setVisibility(View.VISIBLE);
        binding.activityLiveSimpleProfileHideLinearLayout.setVisibility(View.GONE);

        binding.activityLiveSimpleProfilePhotoFrescoImageView.setRoundAsCircle(true)
                .setUriString(profileData.getPhotoUrl()).loadImage();
        binding.activityLiveSimpleProfileNicknameTextView.setText(profileData.getNickname());
        binding.activityLiveSimpleProfileProfileMemberIdTextView.setText(profileData.getMemberId());
        // For example, age "25", an empty country and distance "3km" give "25 | 3km".
        binding.activityLiveSimpleProfileUserDataTextView.setText(joinNonEmpty(profileData.getAge(), profileData.getCountry(), profileData.getDistance()));

        bindTopTitles();
        // The rich level is always shown.
        bindLevel(binding.activityLiveSimpleProfileRichBackgroundRelativeLayout, binding.activityLiveSimpleProfileRichLevelProgressBar,
                binding.activityLiveSimpleProfileRichLevelProgressTextView, true, profileData.getRichLevelPercent(), profileData.getRichLevelDiffPoint());
        // hideAnchorLV 1: the member hides the host level.
        bindLevel(binding.activityLiveSimpleProfileAnchorBackgroundRelativeLayout, binding.activityLiveSimpleProfileAnchorLevelProgressBar,
                binding.activityLiveSimpleProfileAnchorLevelProgressTextView, profileData.getHideAnchorLevelType() != 1,
                profileData.getAnchorLevelPercent(), profileData.getAnchorLevelDiffPoint());
        // The SVIP row appears only for a level above zero.
        bindLevel(binding.activityLiveSimpleProfileSvipBackgroundRelativeLayout, binding.activityLiveSimpleProfileSvipLevelProgressBar,
                binding.activityLiveSimpleProfileSvipLevelProgressTextView, profileData.getSvipLevel() > 0,
                profileData.getSvipLevelPercent(), profileData.getSvipLevelDiffPoint());
        ProfileFanclubEntity fanclub = profileData.getProfileFanclubEntity();
        // A null fanclub hides the row and passes null percent and diff. bindLevel never reads
        // them when the row is hidden.
        bindLevel(binding.activityLiveSimpleProfileFansBackgroundRelativeLayout, binding.activityLiveSimpleProfileFansLevelProgressBar,
                binding.activityLiveSimpleProfileFansLevelProgressTextView, fanclub != null && fanclub.getFansLevel() > 0,
                fanclub == null ? null : fanclub.getFansLevelPercent(), fanclub == null ? null : fanclub.getFansLevelDiffPoint());
        // The fans level runs out at its expiry time (seconds).
        binding.activityLiveSimpleProfileFansLevelExpireView.setVisibility(fanclub != null && fanclub.getFansLevelExpireTimeStamp() > 0
                && fanclub.getFansLevelExpireTimeStamp() * 1000L < System.currentTimeMillis() ? View.VISIBLE : View.GONE);

        // Counts are shown as numbers; sendLike later rewrites the fans count.
        binding.activityLiveSimpleProfileAchievementCountTextView.setText(String.valueOf(profileData.getAchievementCount()));
        binding.activityLiveSimpleProfileFansCountTextView.setText(String.valueOf(profileData.getFansCount()));
        binding.activityLiveSimpleProfileFlowerCountTextView.setText(String.valueOf(profileData.getFlowerCount()));
        binding.activityLiveSimpleProfilePetCountTextView.setText(String.valueOf(profileData.getPetCount()));

        // These listeners are attached here and not in onCreate because their handlers read
        // profileData.
        binding.activityLiveSimpleProfileAchievementLinearLayout.setOnClickListener(this);
        binding.activityLiveSimpleProfileFansLinearLayout.setOnClickListener(this);
        binding.activityLiveSimpleProfileGardenLinearLayout.setOnClickListener(this);
        binding.activityLiveSimpleProfileBelriTraLinearLayout.setOnClickListener(this);
        binding.activityLiveSimpleProfileProfileLinearLayout.setOnClickListener(this);
        // With no profile URL the entry is hidden; openWeb would ignore an empty URL anyway.
        binding.activityLiveSimpleProfileProfileLinearLayout.setVisibility(StringUtils.isEmpty(profileData.getProfileUrl()) ? View.GONE : View.VISIBLE);

        bindLike();

        // Each call evaluates canManage again; both give the same answer for the same input.
        binding.activityLiveSimpleProfileManagerTextView.setVisibility(canManage() ? View.VISIBLE : View.GONE);
        binding.activityLiveSimpleProfileManagerLineView.setVisibility(canManage() ? View.VISIBLE : View.GONE);
        binding.activityLiveSimpleProfileManagerTextView.setOnClickListener(this);
        // Reporting oneself is not offered.
        binding.activityLiveSimpleProfileReportTextView.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        binding.activityLiveSimpleProfileReportTextView.setOnClickListener(this);
    }

    /**
     * is_attention 1: the viewer already follows the member; following oneself is not offered.
     */
    private void bindLike() {
        // Called again by sendLike after it changes likeType locally.
        boolean liked = profileData.getLikeType() == 1;
        binding.activityLiveSimpleProfileLikeLinearLayout.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        binding.activityLiveSimpleProfileLikeLinearLayout.setSelected(liked);
        binding.activityLiveSimpleProfileLikeIconTextView.setSelected(liked);
        binding.activityLiveSimpleProfileLikeTextView.setSelected(liked);
        // A followed member's entry loses its listener, so a second tap cannot send LiveLikeTask
        // again. Unfollowing is not offered here.
        binding.activityLiveSimpleProfileLikeLinearLayout.setOnClickListener(liked ? null : this);
    }

    private void bindTopTitles() {
        List<ProfileTopTitleEntity> titles = profileData.getProfileTopTitleEntityList();
        // Cleared first, so binding again never duplicates titles.
        binding.activityLiveSimpleProfileTopTitleLinearLayout.removeAllViews();
        if (titles == null || titles.isEmpty()) {
            binding.activityLiveSimpleProfileTopTitleScrollView.setVisibility(View.GONE);
            return;
        }
        binding.activityLiveSimpleProfileTopTitleScrollView.setVisibility(View.VISIBLE);
        for (ProfileTopTitleEntity title : titles) {
            TextView textView = new TextView(this);
            textView.setText(title.getText());
            // A missing or unreadable colour falls back to white text on a transparent background.
            textView.setTextColor(parseColor(title.getTextColor(), Color.WHITE));
            textView.setBackgroundColor(parseColor(title.getBackgroundColor(), Color.TRANSPARENT));
            binding.activityLiveSimpleProfileTopTitleLinearLayout.addView(textView);
        }
    }

    /**
     * Returns the fallback for an empty string or any value that Color.parseColor rejects with
     * IllegalArgumentException. For example, "#FF0000" parses and "abc" gives the fallback.
     */
    private static int parseColor(String color, int fallback) {
        if (StringUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * A hidden row returns early and leaves its bar and text untouched. Otherwise the percent
     * string loses its "%" and is rounded on a 0..100 bar; "42.6%" becomes 42.6 and then 43.
     */
    private static void bindLevel(View container, ProgressBar progressBar, TextView progressTextView, boolean visible, String percent, String diffPoint) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        int progress = 0;
        if (!StringUtils.isEmpty(percent)) {
            try {
                progress = Math.round(Float.parseFloat(percent.replace("%", "")));
            } catch (NumberFormatException ignored) {
                // an unreadable percent shows an empty bar
            }
        }
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        // The diff text is shown as the server sent it.
        progressTextView.setText(diffPoint);
    }

    /**
     * Skips null and empty parts and joins the rest with " | ". If every part is empty the result
     * is an empty string.
     */
    private static String joinNonEmpty(String... parts) {
        List<String> values = new ArrayList<>();
        for (String part : parts) {
            if (!StringUtils.isEmpty(part)) {
                values.add(part);
            }
        }
        return String.join(" | ", values);
    }

    /**
     * A rapid repeat tap is dropped before any request goes out.
     */
    private void sendLike() {
        if (isRapidClick()) {
            return;
        }
        startTask(new LiveLikeTask(profileData.getMemberId()));
        // The view updates at once without waiting for LiveLikeTask. For example, 9 fans become
        // 10, and the like entry turns selected.
        profileData.setLikeType(1);
        profileData.setFansCount(profileData.getFansCount() + 1);
        binding.activityLiveSimpleProfileFansCountTextView.setText(String.valueOf(profileData.getFansCount()));
        bindLike();
    }

    private void openGarden() {
        // Builds the garden input from the loaded profile, plus the room flags from this screen's
        // input.
        GardenInputDataEntity gardenInputData = new GardenInputDataEntity();
        gardenInputData.setMemberId(profileData.getMemberId());
        gardenInputData.setNickname(profileData.getNickname());
        gardenInputData.setPhotoUrl(profileData.getPhotoUrl());
        gardenInputData.setInLiveRoom(inputData.isInLiveRoom());
        gardenInputData.setLiveGarden(inputData.isLiveProfile());
        ActivityNavigator.openGarden(this, gardenInputData, false);
    }

    /**
     * A null or empty URL does nothing.
     */
    private void openWeb(String url) {
        if (!StringUtils.isEmpty(url)) {
            WebViewActivity.startPage(this, url);
        }
    }

    /**
     * Blocks the member in the room; once that succeeds ProfileChatListener kicks the member out.
     */
    private void removeMember() {
        // canManage is checked again here as well as in the view's visibility, so only the host or
        // a manager inside the room can block.
        if (isRapidClick() || !canManage()) {
            return;
        }
        // Uses the application context, and ProfileChatListener receives this activity.
        IshowRoomManager.getInstance(getApplicationContext())
                .setBlockUser(true, profileData.getMemberId(), new ProfileChatListener(this));
        // Closes at once, without waiting for the block's result.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in an if/else chain; an id with no branch, such as the content view's,
        // does nothing.
        int id = view.getId();
        if (id == R.id.activityLiveSimpleProfile_rootLayout) {
            finish();
        } else if (id == R.id.activityLiveSimpleProfile_likeLinearLayout) {
            sendLike();
        } else if (id == R.id.activityLiveSimpleProfile_gardenLinearLayout) {
            openGarden();
        } else if (id == R.id.activityLiveSimpleProfile_belriTraLinearLayout) {
            // The member's gift book: the gifts received, with their first and biggest givers.
            ActivityNavigator.openLiveBelriTra(this, profileData.getMemberId(), profileData.getNickname(), false);
        } else if (id == R.id.activityLiveSimpleProfile_achievementLinearLayout) {
            openWeb(profileData.getAchievementWebUrl());
        } else if (id == R.id.activityLiveSimpleProfile_fansLinearLayout) {
            // A null fanclub passes null, which openWeb ignores.
            openWeb(profileData.getProfileFanclubEntity() == null ? null : profileData.getProfileFanclubEntity().getFansUrl());
        } else if (id == R.id.activityLiveSimpleProfile_profileLinearLayout) {
            openWeb(profileData.getProfileUrl());
        } else if (id == R.id.activityLiveSimpleProfile_managerTextView) {
            removeMember();
        } else if (id == R.id.activityLiveSimpleProfile_reportTextView) {
            // Reports with the member id only; the other arguments are null.
            SocialActions.showReportDialog(this, profileData.getMemberId(), null, null, null);
        }
    }

    @Override
    public void finish() {
        // Every close path gets the fade: onCreate's early exit, a failure, removeMember and
        // tapping outside.
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onLiveSimpleProfileTaskNetworkError(ErrorType errorType) {
        // Unlike a failure, this keeps the screen open, so onRetry can request again.
        showError(errorType, true);
    }

    @Override
    public void onLiveSimpleProfileTaskFailed(int returnCode, String sysDesc) {
        // A failed request shows the server's message and closes the screen.
        showErrorMessage(returnCode, sysDesc);
        finish();
    }

    @Override
    public void onLiveSimpleProfileTaskSuccess(LiveSimpleProfileResponseEntity entity) {
        // Stored before bindProfile, which reads it throughout.
        profileData = entity;
        showDataView();
        bindProfile();
    }

    /**
     * The member hides the profile (-1, -4, -5): only the name and photo the room knows are shown.
     */
    @Override
    public void onLiveSimpleProfileTaskUserHide(int returnCode, LiveProfileSpeakerEntity speakerEntity) {
        // profileData stays null here and bindProfile never runs, so the like, report and manager
        // entries get no listeners. The level and tag/like areas are hidden. A null speakerEntity
        // leaves the name and photo blank.
        showDataView();
        binding.activityLiveSimpleProfileContentContainer.setVisibility(View.VISIBLE);
        binding.activityLiveSimpleProfileHideLinearLayout.setVisibility(View.VISIBLE);
        binding.activityLiveSimpleProfileLevelScrollView.setVisibility(View.GONE);
        binding.activityLiveSimpleProfileTagAndLikeLinearLayout.setVisibility(View.GONE);
        if (speakerEntity != null) {
            binding.activityLiveSimpleProfileNicknameTextView.setText(speakerEntity.getNickname());
            binding.activityLiveSimpleProfilePhotoFrescoImageView.setRoundAsCircle(true)
                    .setUriString(speakerEntity.getAlbumPath()).loadImage();
        }
    }
}

package com.privofen.android.activity.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.MessageListAdapter;
import app.adapter.PhotoPagerAdapter;
import app.binding.ActivityMatchAnimationBinding;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;
import com.privofen.android.webservice.task.chat.message.SendMsgTask;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen match card for one nearby user, built from a JSON entity passed in the intent; sends
 * one chat message to that user and closes on success.
 */
public class MatchAnimationActivity extends BaseIPairActivity implements View.OnClickListener, MessageListAdapter.MessageClickListener, SendMsgTask.SendMsgTaskListener {
	private ActivityMatchAnimationBinding binding;
	private AldeTorDataEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied again in finish() so the 300 ms fade plays both when the screen opens and when
		// it closes.
		overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
		binding = ActivityMatchAnimationBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// readIntentData() may call finish() and leave entity null; everything after it reads
		// entity, so the null check below must stay directly after this call.
		readIntentData();
		// The activity is already finishing when no card data was passed
		if (entity == null) {
			return;
		}
		bindContentView();
		playEntranceAnimation();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
	}

	@SuppressLint("NonConstantResourceId") @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.adapterMatchAnimation_sendMessageTextView:
				sendTextMessage();
				break;
			case R.id.adapterMatchAnimation_leftClickView:
				showPreviousPhoto();
				break;
			case R.id.adapterMatchAnimation_rightClickView:
				showNextPhoto();
				break;
			case R.id.adapterMatchAnimation_closeImageView:
				finish();
				break;
			default:
				break;
		}
	}

	private void bindContentView() {
		bindPhotos();
		bindPhotoClick();
		bindTitle();
		bindActionClicks();
		bindBackClick();
		bindMatchMessages();
	}

	private void readIntentData() {
		// The extra holds a Gson-serialized AldeTorDataEntity; an empty or missing extra closes
		// the screen before any binding runs.
		String jsonAldeTorDataEntity = getIntent().getStringExtra("STRING_JSON_NEARBY_CARD_DATA_ENTITY");
		if (StringUtils.isEmpty(jsonAldeTorDataEntity)) {
			finish();
			return;
		}
		entity = new Gson().fromJson(jsonAldeTorDataEntity, AldeTorDataEntity.class);
	}

	private void bindPhotos() {
		List<String> photoList = entity.getPhotoUrlList();
		if (photoList == null) {
			return;
		}
		// An empty list hides the indicator and the tap zones, but the pager itself is still shown
		// with no pages.
		binding.photoPageIndicatorView.setVisibility(photoList.isEmpty() ? View.GONE : View.VISIBLE);
		binding.photoPageIndicatorView.setCount(photoList.size());
		binding.photoPageIndicatorView.setSelectedIndex(0);
		binding.leftAndRightClickLinearLayout.setVisibility(photoList.isEmpty() ? View.GONE : View.VISIBLE);
		binding.photoViewPager.setVisibility(View.VISIBLE);
		// Swiping is turned off, so pages change only through the left and right tap zones handled
		// in onClick.
		binding.photoViewPager.setCanTouch(false);
		binding.photoViewPager.setAdapter(new PhotoPagerAdapter(this, photoList));
		// Keeps every page alive, so five photos give a limit of 4. An empty list gives -1, which
		// ViewPager raises to its default minimum.
		binding.photoViewPager.setOffscreenPageLimit(photoList.size() - 1);
		binding.photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				binding.photoPageIndicatorView.setSelectedIndex(position);
			}
		});
		// Opens on the photo index carried by the entity rather than always the first page. The
		// listener registered above keeps the indicator in step with it.
		binding.photoViewPager.setCurrentItem(entity.getPhotoIndex());
	}

	private void bindPhotoClick() {
		// The close button is wired here; the send button is wired in bindBackClick.
		binding.closeImageView.setOnClickListener(this);
	}

	private void bindTitle() {
		// "##" in the string resource is replaced with the user's nickname.
		binding.descriptionTextView.setText(getString(R.string.ipartapp_string00004493).replace("##", entity.getNickname()));
	}

	private void bindActionClicks() {
		binding.leftClickView.setOnClickListener(this);
		binding.rightClickView.setOnClickListener(this);
	}

	private void bindMatchMessages() {
		CustomRecyclerView recyclerView = binding.messageCustomRecyclerView;
		List<String> messageList = entity.getMatchMessageStringList();
		if (messageList == null || messageList.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			return;
		}
		recyclerView.setVisibility(View.VISIBLE);
		// Messages scroll in one horizontal row; the single MessageListAdapter cell renders the
		// whole list and reports taps back through onItemClick.
		recyclerView.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		List cellItemList = new ArrayList<>();
		cellItemList.add(new MessageListAdapter(this, messageList));
		MultiTypeAdapter adapter = new MultiTypeAdapter(this, cellItemList);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void bindBackClick() {
		// This wires the send-message button, not a back action.
		binding.sendMessageTextView.setOnClickListener(this);
	}

	/**
	 * First of three chained stages: photo fade after 200 ms over 500 ms, then the slide-in, then
	 * the scale-in. Each stage starts from the previous stage's onAnimationEnd.
	 */
	private void playEntranceAnimation() {
		ObjectAnimator photoObjectAnimator = ObjectAnimator.ofFloat(binding.photoViewPager, "alpha", 0.0F, 1.0F);
		ObjectAnimator photoIndicatorObjectAnimator = ObjectAnimator.ofFloat(binding.photoPageIndicatorView, "alpha", 0.0F, 1.0F);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateInterpolator());
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				startSlideInAnimation();
			}
		});
		animatorSet.setStartDelay(200);
		animatorSet.setDuration(500).playTogether(photoObjectAnimator, photoIndicatorObjectAnimator);
		animatorSet.start();
	}

	private void startSlideInAnimation() {
		ObjectAnimator closePhotoObjectAnimator = ObjectAnimator.ofFloat(binding.closeImageView, "alpha", 0.0F, 1.0F);
		// The bottom panel and its background start 284 dp below their resting place and slide up.
		// The match banner drops in from 180 dp above.
		ObjectAnimator backgroundObjectAnimator = ObjectAnimator.ofFloat(binding.bottomBackgroundView, "translationY", DisplayUtil.dpToPx(this, 284), 0.0F);
		ObjectAnimator backLinearLayoutObjectAnimator = ObjectAnimator.ofFloat(binding.bottomLinearLayout, "translationY", DisplayUtil.dpToPx(this, 284), 0.0F);
		ObjectAnimator matchLinearObjectAnimator = ObjectAnimator.ofFloat(binding.matchLinearLayout, "translationY", -DisplayUtil.dpToPx(this, 180), 0.0F);
		ObjectAnimator matchLinearAlphaObjectAnimator = ObjectAnimator.ofFloat(binding.matchLinearLayout, "alpha", 0.0F, 1.0F);
		ObjectAnimator descriptionObjectAnimator = ObjectAnimator.ofFloat(binding.descriptionTextView, "alpha", 0.0F, 1.0F);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				startScaleInAnimation();
			}
		});
		animatorSet.setDuration(200).playTogether(closePhotoObjectAnimator, backgroundObjectAnimator, backLinearLayoutObjectAnimator, matchLinearObjectAnimator,
				matchLinearAlphaObjectAnimator, descriptionObjectAnimator);
		animatorSet.start();
	}

	private void startScaleInAnimation() {
		// Starts the two Lottie views together with the final banner scale from 60% to 100%.
		binding.leftLottieAnimationView.playAnimation();
		binding.rightLottieAnimationView.playAnimation();
		ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(binding.matchLinearLayout, "scaleX", 0.6F, 1.0F);
		ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(binding.matchLinearLayout, "scaleY", 0.6F, 1.0F);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.setDuration(200).playTogether(scaleXObjectAnimator, scaleYObjectAnimator);
		animatorSet.start();
	}

	private void showPreviousPhoto() {
		int photoCurrentItem = binding.photoViewPager.getCurrentItem();
		// Already on the first photo gives the same index, so nothing changes; there is no
		// wrap-around.
		int previousCurrentItem = photoCurrentItem > 0 ? photoCurrentItem - 1 : photoCurrentItem;
		if (previousCurrentItem != photoCurrentItem) {
			binding.photoViewPager.setCurrentItem(previousCurrentItem, false);
		}
	}

	private void showNextPhoto() {
		int photoCurrentItem = binding.photoViewPager.getCurrentItem();
		// Stops at the last page; with a count of 0 the check compares against -1 and will still
		// try the next index.
		int nextCurrentItem = photoCurrentItem == binding.photoViewPager.getAdapter().getCount() - 1 ? photoCurrentItem : photoCurrentItem + 1;
		if (nextCurrentItem != photoCurrentItem) {
			binding.photoViewPager.setCurrentItem(nextCurrentItem, false);
		}
	}

	private void sendTextMessage() {
		String message = binding.messageEditText.getText().toString();
		// Empty input marks the field with an error and sends nothing; a space-only message
		// depends on StringUtils.isEmpty.
		if (StringUtils.isEmpty(message)) {
			binding.messageEditText.setError(getString(R.string.ipartapp_string00000500));
			return;
		}
		showProgress("", getString(R.string.ipartapp_string00004060));
		sendMessage(message);
	}

	private void sendMessage(String message) {
		// Text-only message to the matched member; the two trailing nulls are the task's remaining
		// optional arguments.
		SendMsgTask task = SendMsgTask.newTextMsgTask(this, entity.getMemberId(), message, null, null);
		startTask(task);
	}

	@Override
	public void onSendMsgTaskFailed(int resultCode, String resultMessage, ChatRoomItemEntity entity) {
		dismissProgressDialog();
		showErrorMessage(resultCode, resultMessage);
	}

	@Override
	public void onSendMsgTaskNetworkError(ErrorType errorType, ChatRoomItemEntity entity) {
		dismissProgressDialog();
		showError(errorType, true);
	}

	@Override
	public void onSendMsgTaskSucceed(ChatRoomItemEntity entity) {
		dismissProgressDialog();
		Toast.makeText(this, R.string.ipartapp_string00000497, Toast.LENGTH_SHORT).show();
		// Closes only after a successful send. Failure paths keep the screen open so the user can
		// retry.
		finish();
	}

	@Override
	public void onItemClick(int position) {
		List<String> messageStringList = entity.getMatchMessageStringList();
		// Taps that come too quickly in a row are ignored, so one tap cannot trigger two sends.
		if (isRapidClick()) {
			return;
		}
		// A stale position or a list that has since become null is ignored rather than throwing.
		if (position < 0 || messageStringList == null || position >= messageStringList.size()) {
			return;
		}
		String messageString = messageStringList.get(position);
		showProgress("", getString(R.string.ipartapp_string00004060));
		sendMessage(messageString);
	}
}

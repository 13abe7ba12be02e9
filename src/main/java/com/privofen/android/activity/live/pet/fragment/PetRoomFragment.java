package com.privofen.android.activity.live.pet.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.pet.adapter.PetFoodAndPlayAdapter;
import com.privofen.android.activity.live.pet.adapter.PetFurnitureAdapter;
import com.privofen.android.activity.live.pet.adapter.PetPayPropsAdapter;
import com.privofen.android.activity.live.pet.entity.PetPayPropsItemEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.pet.PetFoodTask;
import com.privofen.android.webservice.task.live.pet.PetPlayTask;
import com.privofen.android.webservice.task.live.pet.entity.CoParentEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetDressUpDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetFoodPlayEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetFoodPlayStatusEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetFoodResponseEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetPlayResponseEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomActionEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomDataEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomListEntity;
import com.privofen.android.webservice.task.live.pet.entity.PetRoomResponseEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import adapter.MultiTypeAdapter;
import app.base.MessageFragment;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.PetLevelUpAnimator;
import app.transform.CenterCropScaleType;
import app.binding.FragmentPetRoomBinding;
import app.binding.PopupPetExpBinding;
import app.binding.PopupPetNameBinding;

public class PetRoomFragment extends MessageFragment implements View.OnClickListener, PetFoodTask.PetFoodTaskListener,
    PetPlayTask.PetPlayTaskListener, PetPayPropsAdapter.PropsPayListener,
    PetFoodAndPlayAdapter.OnFoodAndPlayClickListener, BroadcastReceiverHelper.PetGiftPayListener {

  private final List<PetFurnitureDataEntity> otherFurnitureList = new ArrayList<>();
  private FragmentPetRoomBinding binding;
  private List<PetRoomListEntity> petRoomList;
  private PetRoomResponseEntity roomResponse;
  private PetRoomDataEntity petRoomData;
  private PetFurnitureDataEntity wallFurniture;
  private PetFurnitureDataEntity floorFurniture;
  private final List<PetDressUpDataEntity> dressUpList = new ArrayList<>();
  private final List<PetPayPropsItemEntity> payPropsList = new ArrayList<>();
  private List<PetRoomActionEntity> foodActions;
  private List<PetRoomActionEntity> playActions;
  private boolean isOwner;
  private PetLevelUpAnimator petAnimator;
  private PopupWindow levelPopup;
  private PopupPetExpBinding expPopupBinding;
  private PopupWindow petNamePopup;
  private PopupPetNameBinding nameListBinding;
  private int pendingDressUpCount;
  private MultiTypeAdapter actionRecyclerAdapter;
  private MultiTypeAdapter propsRecyclerAdapter;
  private PetFoodAndPlayAdapter actionAdapter;
  private PetPayPropsAdapter propsAdapter;
  private PetLeaveHomeDialogFragment leaveHomeDialog;
  private boolean coinDialogShown;

  /**
   * 1 → food
   * 2 → play
   */
  private int currentPanelType;

  private void updateFoodProgress(PetFoodPlayEntity foodPetFoodPlayEntity) {
    if (binding != null) {
      binding.feedExpLinearProgressIndicator.setProgressCompat(foodPetFoodPlayEntity.getTotalTimes(), true);
    }
  }

  private void updatePlayProgress(PetFoodPlayEntity playPetFoodPlayEntity) {
    if (binding != null) {
      binding.playExpLinearProgressIndicator.setProgressCompat(playPetFoodPlayEntity.getTotalTimes(), true);
    }
  }

  private void setPropsPanelWidth(ValueAnimator animation) {
    int value = (int) animation.getAnimatedValue();
    View view = binding.expiredCustomRecyclerView;
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = value;
    view.setLayoutParams(layoutParams);
  }

  private static void startViewAnimation(View view, Animation animation) {
    view.startAnimation(animation);
  }

  private void onPetNameItemClicked(View view) {
    if (petNamePopup != null) {
      petNamePopup.dismiss();
    }
    // The clicked TextView's id was set to its index in petRoomList by showPetNamePopup, so this
    // lookup depends on petRoomList not changing while the popup is open.
    PetRoomListEntity petRoomListEntity = petRoomList.get(view.getId());
    // Picking the pet already shown does nothing; only a different pet sends the change-room
    // broadcast.
    if (!StringUtils.equalsIgnoreCaseSafe(petRoomListEntity.getPetId(), petRoomData.getPetId())) {
      BroadcastSender.petChangeRoom(getContext(), roomResponse.getMemberId(), petRoomListEntity.getPetId());
    }
  }

  private void onCoinDialogConfirmed(DialogInterface dialog, int which) {
    ActivityNavigator.openPurchaseICoin(getContext());
  }

  private void onCoinDialogDismissed(DialogInterface dialog) {
    coinDialogShown = false;
  }

  private void openApparelPage() {
    PetRoomActivity activity = (PetRoomActivity) getActivity();
    if ((activity != null) && !activity.isFinishing()) {
      activity.showApparelPage();
    }
  }

  private void openBackpackPage() {
    PetRoomActivity activity = (PetRoomActivity) getActivity();
    if ((activity != null) && !activity.isFinishing()) {
      activity.showBackpackPage();
    }
  }

  private void togglePropsPanel(View v) {
    if (isRapidAction()) {
      return;
    }

    // With nothing to pay for there is no panel to open, and the selected state is left as it is.
    if (payPropsList.isEmpty()) {
      return;
    }

    v.setSelected(!v.isSelected());
    // The open width fits every pay prop at 68dp plus 16dp of margin; for example 3 items give
    // 3*68+16 = 220dp. Selection state decides the direction, animating 0 to width to open and
    // width to 0 to close.
    int paddingHorizontal = payPropsList.size() * DisplayUtil.dpToPx(getContext(), 68) + DisplayUtil
        .dpToPx(getContext(), 16);
    ValueAnimator valueAnimator =
        ValueAnimator.ofInt(v.isSelected() ? 0 : paddingHorizontal, v.isSelected() ? paddingHorizontal : 0);
    valueAnimator.addUpdateListener(animation -> setPropsPanelWidth(animation));
    valueAnimator.setDuration(300);
    valueAnimator.start();
  }

  private void hidePanels() {
    currentPanelType = 0;
    binding.foodAndPlayCloseView.setVisibility(View.GONE);
    binding.foodAndPlayCustomRecyclerView.setVisibility(View.GONE);
  }

  private void toggleFurnitureVisibility() {
    binding.leftActionLinearLayout.setVisibility(binding.leftActionLinearLayout.getVisibility() == View.VISIBLE
        ? View.INVISIBLE
        : View.VISIBLE);
    binding.actionLinearLayout.setVisibility(binding.actionLinearLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE
        : View.VISIBLE);
  }

  private void openFurnitureShop() {
    PetRoomActivity activity = (PetRoomActivity) getActivity();
    if ((activity != null) && !activity.isFinishing()) {
      activity.showFurniturePage();
    }
  }

  private void openGiftBackpack() {
    PetRoomActivity activity = (PetRoomActivity) getActivity();
    if ((activity != null) && !activity.isFinishing()) {
      activity.showGiftBackpackPage(0);
    }
  }

  private void showLeaveHomeDialog() {
    if ((leaveHomeDialog != null) && leaveHomeDialog.isVisible()) {
      return;
    }
    if (leaveHomeDialog == null) {
      leaveHomeDialog = new PetLeaveHomeDialogFragment();
    }
    leaveHomeDialog.show(getParentFragmentManager(), "petLeaveHomeFragment");
  }

  private void showExpPopup(View anchor) {
    // A second tap while the popup is showing does nothing, so the fade timers do not stack.
    if ((levelPopup != null) && levelPopup.isShowing()) {
      return;
    }

    if (expPopupBinding == null) {
      expPopupBinding = PopupPetExpBinding.inflate(getLayoutInflater());
      expPopupBinding.getRoot().setZ(DisplayUtil.dpToPx(getContext(), 4));
    }
    View contentView = expPopupBinding.getRoot();

    // The ## placeholder in the template is replaced with the exp left to the next level.
    expPopupBinding.expTextView.setText(getString(R.string.ipartapp_string00004645)
        .replaceAll("##", String.valueOf(petRoomData.getExpLeft())));

    if (levelPopup == null) {
      levelPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
          false);
    }
    // The popup sits 16dp to the left of the level text.
    levelPopup.showAsDropDown(anchor, -DisplayUtil.dpToPx(getContext(), 16), 0);
    Animation popupAnimIn =
        AnimationUtils.loadAnimation(getContext(), R.anim.activity_alpha_in_duration_300);

    Animation popupAnimOut =
        AnimationUtils.loadAnimation(getContext(), R.anim.activity_alpha_out_duration_300);

    popupAnimOut.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if ((levelPopup != null) && levelPopup.isShowing()) {
          levelPopup.dismiss();
        }
      }
    });

    contentView.startAnimation(popupAnimIn);
    // The popup fades out 5 seconds after it appears; the fade-out listener dismisses the window
    // only if it is still showing.
    new Handler().postDelayed(() -> startViewAnimation(contentView, popupAnimOut), 5000);
  }

  private void showPetNamePopup(View anchor) {
    if ((petRoomList == null) || petRoomList.isEmpty()) {
      return;
    }
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (nameListBinding == null) {
      nameListBinding = PopupPetNameBinding.inflate(getLayoutInflater());
      nameListBinding.getRoot().setZ(DisplayUtil.dpToPx(getContext(), 4));
    }
    ViewGroup contentLayout = nameListBinding.getRoot();
    // The popup root is reused between openings, so old rows are removed before the current list
    // is added again.
    contentLayout.removeAllViews();

    int horizontalPadding = DisplayUtil.dpToPx(getContext(), 16);
    int verticalPadding = DisplayUtil.dpToPx(getContext(), 8);
    int drawablePadding = DisplayUtil.dpToPx(getContext(), 2);

    for (int i = 0; i < petRoomList.size(); i++) {
      PetRoomListEntity petRoomListEntity = petRoomList.get(i);
      if (StringUtils.isEmpty(petRoomListEntity.getPetId())) {
        continue;
      }

      TextView textItem = new TextView(getContext());
      textItem.setBackgroundResource(R.drawable.button_transparent_black_rectangle);
      textItem.setOnClickListener(v -> onPetNameItemClicked(v));
      textItem.setPadding(horizontalPadding, verticalPadding, horizontalPadding * 2, verticalPadding);
      textItem.setCompoundDrawablePadding(drawablePadding);
      textItem.setCompoundDrawablesWithIntrinsicBounds(
          petRoomListEntity.getIsPublicType() == 0 ? R.drawable.icon_pet_private : 0,
          0, 0, 0);
      // The view id doubles as the list index read back in onPetNameItemClicked. Skipped entries
      // with an empty pet id leave gaps in the ids but keep each id equal to its real list
      // position.
      textItem.setId(i);
      textItem.setTextColor(getResources().getColor(R.color.ink_black));
      textItem.setTextSize(15f);
      textItem.setText(petRoomListEntity.getPetName());

      contentLayout.addView(textItem);
    }

    if (petNamePopup == null) {
      // The popup is focusable (last argument true), so a tap outside closes it.
      petNamePopup =
          new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
    petNamePopup.showAsDropDown(anchor);
  }

  private void openRankPage() {
    PetRoomActivity activity = (PetRoomActivity) getActivity();
    if ((activity != null) && !activity.isFinishing()) {
      activity.showRankPage();
    }
  }

  private void feedPet(PetRoomActionEntity action) {
    PetFoodTask task = new PetFoodTask(this, roomResponse.getMemberId(), petRoomData.getPetId(), action);
    startTask(task);
  }

  private void playWithPet(PetRoomActionEntity action) {
    PetPlayTask task = new PetPlayTask(this, roomResponse.getMemberId(), petRoomData.getPetId(), action);
    startTask(task);
  }

  private void playLevelUpAnimation(String jsonUrl) {
    SVGAImageView svgaImageView = binding.petLevelUpSVGAImageView;
    svgaImageView.setCallback(new SVGACallback() {

      @Override
      public void onFinished() {
        svgaImageView.setVisibility(View.GONE);
        // When the level-up animation ends, a change-room broadcast for the same pet asks for the
        // room to be reloaded with the new level.
        BroadcastSender.petChangeRoom(getContext(), roomResponse.getMemberId(), petRoomData.getPetId());
      }

      @Override
      public void onStep(int i, double v) {
      }

      @Override
      public void onRepeat() {
      }

      @Override
      public void onPause() {
      }
    });

    SVGAParser parser = new SVGAParser(getContext());
    parser.decodeFromAssets("pet_level_up.svga", new SVGAParser.ParseCompletion() {
      @Override
      public void onComplete(SVGAVideoEntity videoItem) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        // The application context is used so the image load does not depend on this fragment's
        // lifecycle.
        Glide.with(AppPreferences.getInstance().getContext())
            .asBitmap()
            .load(jsonUrl)
            .dontAnimate()
            .override(320, 320)
            .into(new CustomTarget<Bitmap>() {
              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
              }

              @Override
              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The downloaded bitmap fills the pet_img slot in the bundled level-up animation;
                // the animation starts only once the image has arrived, and a failed load leaves
                // it hidden.
                dynamicEntity.setDynamicImage(resource, "pet_img");
                svgaImageView.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
              }
            });
      }

      @Override
      public void onError() {
      }
    });
  }

  private void showNoCoinDialog() {
    if ((getActivity() == null) || getActivity().isFinishing()) {
      return;
    }

    // The flag stops stacked dialogs when both tasks report low coins; the dismiss listener clears
    // it whichever button closes the dialog.
    if (coinDialogShown) {
      return;
    }

    coinDialogShown = true;

    new AlertDialog.Builder(getContext())
        .setMessage(R.string.ipartapp_string00003357)
        .setPositiveButton(R.string.ipartapp_string00002190, this::onCoinDialogConfirmed)
        .setNegativeButton(R.string.ipartapp_string00000588, null)
        .setOnDismissListener(dialog -> this.onCoinDialogDismissed(dialog))
        .show();
  }

  private void showPetAnimation(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicEntity) {
    if (binding == null) {
      return;
    }
    SVGAImageView petSvgaImageView = binding.petSVGAImageView;
    petSvgaImageView.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));

    // The animator is built once, using the level at that moment; later levels reuse it until
    // clearResources drops it.
    if (petAnimator == null) {
      petAnimator = new PetLevelUpAnimator(binding.furnitureFrameLayout, binding.petView,
          binding.petPlayingSVGAImageView, petSvgaImageView, petRoomData.getLevel());
    }
    petAnimator.start();
  }

  private void bindSwitchButton() {
    // The owner loses the apparel button once the pet has left (status 1 or more); visitors always
    // see it, with a different image.
    boolean hideButton = isOwner && petRoomData.getStatus() >= 1;
    binding.apparelImageView.setVisibility(!hideButton ? View.VISIBLE : View.GONE);
    binding.apparelImageView.setOnClickListener(this);
    binding.apparelImageView.setImageResource(isOwner ? R.drawable.button_pet_room_new_change_a_new_game
        : R.drawable.button_pet_room_new_change_a_new_game_du);
  }

  private void bindRoomBackground() {
    int width = DisplayUtil.getScreenWidth(getContext());
    // The room content is scaled from four fifths of the screen width; on a 1080px screen that is
    // 864px. The wall gets 55% of it plus 133dp and the floor gets 45% plus 91dp.
    int widthFour = (width / 5) * 4;
    int radius = DisplayUtil.dpToPx(getContext(), 20);

    ViewGroup.LayoutParams constraintParams = binding.constraintLayout.getLayoutParams();
    // The container height is the scaled room height plus 224dp of fixed space for the surrounding
    // controls.
    constraintParams.height = widthFour + DisplayUtil.dpToPx(getContext(), 224);

    FrescoImageView wallpaperImageView = binding.wallpaperFrescoImageView;
    ViewGroup.LayoutParams wallpaperParams = wallpaperImageView.getLayoutParams();
    wallpaperParams.height = DisplayUtil.dpToPx(getContext(), 133) + (int) (widthFour * 0.55f);
    wallpaperImageView
        .setCornersRadii(radius, radius, 0, 0)
        .setActualImageScaleType(new CenterCropScaleType());
    if (wallFurniture != null) {
      wallpaperImageView
          .setUriString(wallFurniture.getFurniturePhotoUrl())
          .applyHierarchy();
    } else {
      wallpaperImageView
          .setSourceResourceId(R.drawable.wallpaper_default)
          .applyHierarchy();
    }

    int floorHeight = (int) (widthFour * 0.45f);
    FrescoImageView floorImageView = binding.floorFrescoImageView;
    ViewGroup.LayoutParams floorParams = floorImageView.getLayoutParams();
    floorParams.height = floorHeight + DisplayUtil.dpToPx(getContext(), 91);
    floorImageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    if (floorFurniture != null) {
      floorImageView
          .setUriString(floorFurniture.getFurniturePhotoUrl())
          .applyHierarchy();
    } else {
      floorImageView
          .setSourceResourceId(R.drawable.floor_default)
          .applyHierarchy();
    }
  }

  private void bindOwnerButton() {
    binding.backpackImageView.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    binding.backpackImageView.setOnClickListener(this);
  }

  private void bindCoParent() {
    CoParentEntity coParent = petRoomData.getCoParentEntity();

    if ((coParent == null) || (coParent.getStatusType() == 0)) {
      binding.coParentLinearLayout.setVisibility(View.GONE);
      return;
    }

    binding.coParentLinearLayout.setVisibility(View.VISIBLE);
    binding.coParentPhoto1FrescoImageView
        .setResizeOptions(240, 240)
        .setRoundAsCircle(true)
        .setUriString(roomResponse.getPhotoUrl())
        .applyHierarchy();
    binding.coParentPhoto2FrescoImageView
        .setResizeOptions(240, 240)
        .setRoundAsCircle(true)
        .setUriString(coParent.getPhotoUrl())
        .applyHierarchy();
    binding.coParentNicknameTextView.setText(coParent.getNickname());
  }

  private void bindAllViews() {
    bindRoomBackground();
    bindFurnitureList();
    bindRoomImages();
    bindLevelText();
    bindPetName();
    bindCoParent();
    bindFoodPlayStatus();
    bindPropsList();
    bindPetStatusLabel();
    bindSwitchButton();
    bindDecorButton();
    bindOwnerButton();
    bindPublicButton();
    bindStatusButton();
    bindRankButton();
    bindShareButton();
  }

  private void bindStatusButton() {
    binding.foodImageView.setVisibility(petRoomData.getStatus() >= 1 ? View.GONE : View.VISIBLE);
    binding.foodImageView.setOnClickListener(this);
  }

  private void bindFoodPlayStatus() {
    PetFoodPlayStatusEntity petFoodPlayStatusEntity = petRoomData.getPetFoodPlayStatusEntity();
    if (petFoodPlayStatusEntity == null) {
      binding.expLinearLayout.setVisibility(View.GONE);
      return;
    }

    binding.expLinearLayout.setVisibility(View.VISIBLE);

    PetFoodPlayEntity petFoodPlayEntityFood = petFoodPlayStatusEntity.getFoodPetFoodPlayEntity();
    if (petFoodPlayEntityFood != null) {
      binding.feedExpLinearProgressIndicator.setMax(petFoodPlayEntityFood.getMaxTimes());
      // Progress is set after a 50ms delay and only after setMax, so the animated fill starts
      // against the correct maximum. updateFoodProgress checks the binding because the view may be
      // gone by then.
      new Handler().postDelayed(() -> updateFoodProgress(petFoodPlayEntityFood), 50);

      binding.feedExpTextView.setText(MessageFormat.format("{0} / {1}",
          petFoodPlayEntityFood.getTotalTimes(), petFoodPlayEntityFood.getMaxTimesTxt()));

      // Today's feed counts are hidden for a private pet (public type 0) but keep their space,
      // since INVISIBLE is used rather than GONE.
      if (petRoomData.getIsPublicType() == 0) {
        binding.todayFeedTextView.setVisibility(View.INVISIBLE);
      } else {
        binding.todayFeedTextView.setVisibility(View.VISIBLE);
        // The #1# and #2# placeholders are replaced only in the second string; the first string is
        // a prefix joined by a space.
        String todayFeedContent = getString(R.string.ipartapp_string00004539) + " " + getString(R.string.ipartapp_string00004541)
            .replace("#1#", petFoodPlayEntityFood.getTimesToday())
            .replace("#2#", petFoodPlayEntityFood.getPeopleToday());
        binding.todayFeedTextView.setText(todayFeedContent);
      }
    }

    PetFoodPlayEntity petFoodPlayEntityPlay = petFoodPlayStatusEntity.getPlayPetFoodPlayEntity();
    if (petFoodPlayEntityPlay != null) {
      binding.playExpLinearProgressIndicator.setMax(petFoodPlayEntityPlay.getMaxTimes());
      new Handler().postDelayed(() -> updatePlayProgress(petFoodPlayEntityPlay), 50);

      binding.playExpTextView.setText(MessageFormat.format(
          "{0} / {1}",
          petFoodPlayEntityPlay.getTotalTimes(),
          petFoodPlayEntityPlay.getMaxTimesTxt()));

      if (petRoomData.getIsPublicType() == 0) {
        binding.todayPlayTextView.setVisibility(View.INVISIBLE);
      } else {
        binding.todayPlayTextView.setVisibility(View.VISIBLE);
        String todayPlayContent = getString(R.string.ipartapp_string00004540) + " " + getString(R.string.ipartapp_string00004541)
            .replace("#1#", petFoodPlayEntityPlay.getTimesToday())
            .replace("#2#", petFoodPlayEntityPlay.getPeopleToday());
        binding.todayPlayTextView.setText(todayPlayContent);
      }
    }
  }

  private void showPropsPanel(int type) {
    // Pressing the button of the panel that is already open closes it, so the food and play
    // buttons work as toggles.
    if ((currentPanelType == type) && (binding.foodAndPlayCloseView.getVisibility() == View.VISIBLE)) {
      hidePanels();
      return;
    }

    currentPanelType = type;
    binding.foodAndPlayCloseView.setVisibility(View.VISIBLE);
    binding.foodAndPlayCloseView.setOnClickListener(this);

    List<PetRoomActionEntity> actionEntityList = type == 1 ? foodActions : playActions;
    CustomRecyclerView recyclerView = binding.foodAndPlayCustomRecyclerView;
    // A fresh layout manager is set each time the panel opens, even when the adapter is reused.
    recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    recyclerView.setVisibility(View.VISIBLE);

    // The adapters are made on first use and later only given the new list and mode, so food and
    // play share one RecyclerView adapter.
    if (actionRecyclerAdapter == null) {
      List<Object> items = new ArrayList<>();

      actionAdapter = new PetFoodAndPlayAdapter(this, actionEntityList, type == 1);
      items.add(actionAdapter);

      actionRecyclerAdapter = new MultiTypeAdapter(getContext(), items);
      recyclerView.setAdapter(actionRecyclerAdapter);
    } else {
      actionAdapter.setItems(actionEntityList);
      actionAdapter.setFeedMode(type == 1);
    }
    actionRecyclerAdapter.notifyDataSetChanged();
  }

  private void bindDecorButton() {
    // Same rule as the apparel button: hidden only for the owner after the pet has left.
    boolean showDecorButton = !isOwner || petRoomData.getStatus() < 1;
    binding.furnitureImageView.setVisibility(showDecorButton ? View.VISIBLE : View.GONE);
    binding.furnitureImageView.setOnClickListener(this);
    binding.furnitureImageView.setImageResource(isOwner ? R.drawable.button_pet_room_new_decorate
        : R.drawable.button_pet_room_new_decorate_du);
  }

  private void bindFurnitureList() {
    binding.furnitureFrameLayout.setOnClickListener(this);

    // A new furniture adapter draws the other furniture into the frame on every bind; floor and
    // wall are drawn as the background instead.
    PetFurnitureAdapter adapter = new PetFurnitureAdapter(getContext(), null, false, binding.furnitureFrameLayout);
    if (!otherFurnitureList.isEmpty()) {
      adapter.addEntities(false, otherFurnitureList);
    }
  }

  private void bindShareButton() {
    binding.giftBackpackImageView.setImageResource(isOwner ? R.drawable.button_pet_room_new_gift_backpack
        : R.drawable.button_pet_room_new_gift_backpack_du);
    binding.giftBackpackImageView.setOnClickListener(this);
  }

  private void bindPetStatusLabel() {
    // A status of 2 picks one notice text and any other non-zero status picks the other; the text
    // is selected so a marquee can scroll.
    if (petRoomData.getStatus() == 0) {
      binding.notifyLinearLayout.setVisibility(View.GONE);
    } else {
      binding.notifyLinearLayout.setVisibility(View.VISIBLE);
      binding.mailImageView.setOnClickListener(this);
      int id = petRoomData.getStatus() == 2 ? R.string.ipartapp_string00004647
          : R.string.ipartapp_string00004646;
      binding.notifyTextView.setSelected(true);
      binding.notifyTextView.setText(id);
    }
  }

  private void bindPropsList() {
    CoParentEntity coParentEntity = petRoomData.getCoParentEntity();
    // Member ids are compared ignoring case, which matches how isOwner is worked out in
    // loadRoomData.
    boolean isSurrogate =
        (coParentEntity != null)
            && StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), coParentEntity.getMemberId())
            && coParentEntity.getStatusType() == 1;

    // Pay props are shown only while the pet's status is 0, the list is not empty, and the viewer
    // is the owner or an active co-parent (statusType 1) whose member id matches the current
    // session.
    if ((petRoomData.getStatus() != 0) || payPropsList.isEmpty() || (!isOwner && !isSurrogate)) {
      binding.payPropsRelativeLayout.setVisibility(View.GONE);
      return;
    }

    binding.payPropsRelativeLayout.setVisibility(View.VISIBLE);
    binding.expiredTextView.setOnClickListener(this);
    RecyclerView recyclerView = binding.expiredCustomRecyclerView;
    recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

    if (propsRecyclerAdapter == null) {
      List<Object> items = new ArrayList<>();

      propsAdapter = new PetPayPropsAdapter(this, payPropsList);
      items.add(propsAdapter);

      propsRecyclerAdapter = new MultiTypeAdapter(getContext(), items);
      recyclerView.setAdapter(propsRecyclerAdapter);
    } else {
      propsAdapter.setItems(payPropsList);
    }
    propsRecyclerAdapter.notifyDataSetChanged();
  }

  private void playFoodEffect(String jsonUrl) {
    final SVGAImageView svgaImageView = binding.petEatingSVGAImageView;
    // Looping is turned off and any running effect stopped, so repeated feeds restart the one-shot
    // effect rather than overlap it.
    svgaImageView.setLooping(false);
    svgaImageView.stopAnimation();
    svgaImageView.setLoops(1);

    SVGAParser parser;
    URL url;

    try {
      parser = new SVGAParser(getContext());
      url = new URL(jsonUrl);
      parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
          svgaImageView.setImageDrawable(new SVGADrawable(videoItem));
          svgaImageView.startAnimation();
        }

        @Override
        public void onError() {
        }
      });
    } catch (MalformedURLException e) {
      // A malformed effect URL from the server is rethrown unchecked and is not handled here.
      throw new RuntimeException(e);
    }
  }

  private void bindLevelText() {
    binding.petLevelTextView.setOnClickListener(this);
    binding.petLevelTextView.setText(String.valueOf(petRoomData.getLevel()));
  }

  private void bindPetName() {
    binding.petNameTextView.setOnClickListener(this);
    binding.petNameTextView.setText(petRoomData.getPetName());
    binding.petNameTextView.setCompoundDrawablesWithIntrinsicBounds(
        petRoomData.getIsPublicType() == 0 ? R.drawable.icon_pet_private : 0,
        0,
        R.drawable.button_select_pet_room_arrow,
        0);
  }

  private void bindRoomImages() {
    binding.petBackgroundPhotoFrescoImageView
        .setUriString(petRoomData.getBackgroundPhotoUrl())
        .applyHierarchy();
    binding.petPhotoFrescoImageView
        .setUriString(petRoomData.getPhotoUrl())
        .applyHierarchy();
    binding.petFramePhotoFrescoImageView
        .setUriString(petRoomData.getFramePhotoUrl())
        .applyHierarchy();
  }

  private void playPlayEffect(String jsonUrl) {
    final SVGAImageView svgaImageView = binding.petPlayingSVGAImageView;
    svgaImageView.setLooping(false);
    svgaImageView.stopAnimation();
    svgaImageView.setLoops(1);

    SVGAParser parser;
    URL url;

    try {
      parser = new SVGAParser(getContext());
      url = new URL(jsonUrl);
      parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
          // The play view is resized to the animation's own size before it is drawn.
          svgaImageView.getLayoutParams().width = (int) videoItem.getVideoSize().getWidth();
          svgaImageView.getLayoutParams().height = (int) videoItem.getVideoSize().getHeight();
          svgaImageView.setImageDrawable(new SVGADrawable(videoItem));
          svgaImageView.startAnimation();
          if (petAnimator != null) {
            // The idle pet animator is paused for 5 seconds so it does not run over the play
            // effect.
            petAnimator.pause(5000);
          }
        }

        @Override
        public void onError() {
        }
      });
    } catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
  }

  private void loadRoomAnimation() {
    if ((binding == null) || (petRoomData == null)) {
      return;
    }
    View root = binding.petView;
    // The pet is hidden when there is no animation URL or the pet has left home.
    if (StringUtils.isEmpty(petRoomData.getSvga()) || petRoomData.getStatus() > 0) {
      root.setVisibility(View.GONE);
      return;
    }
    root.setVisibility(View.VISIBLE);
    float scale;
    // The pet's size grows with its level: 35% of screen width up to level 10, 40% up to 29, 50%
    // up to 50 and 65% above that. On a 1080px screen at level 20 that is 432px square.
    if (petRoomData.getLevel() <= 10) {
      scale = 0.35f;
    } else if (petRoomData.getLevel() <= 29) {
      scale = 0.4f;
    } else if (petRoomData.getLevel() <= 50) {
      scale = 0.5f;
    } else {
      scale = 0.65f;
    }
    final int width = (int) (DisplayUtil.getScreenWidth(getContext()) * scale);

    root.getLayoutParams().width = width;
    root.getLayoutParams().height = width;

    SVGAParser parser;
    URL url;
    try {
      parser = new SVGAParser(getContext());
      url = new URL(petRoomData.getSvga());
      parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
          SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

          // The countdown starts at the number of dress-up images; each Glide load, success or
          // failure, decrements it and the last one to finish shows the pet. With 3 items the
          // animation starts after the third callback, whichever order they arrive in. An empty
          // list shows the pet at once, because no callback would ever fire.
          pendingDressUpCount = dressUpList.size();
          if (dressUpList.isEmpty()) {
            showPetAnimation(videoItem, dynamicEntity);
          } else {
            for (PetDressUpDataEntity dressUpEntity : dressUpList) {
              Glide.with(AppPreferences.getInstance().getContext())
                  .asBitmap()
                  .load(dressUpEntity.getDressUpPhotoUrl())
                  .dontAnimate()
                  .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                      dynamicEntity.setDynamicImage(resource, dressUpEntity.getSvgaKey());
                      pendingDressUpCount--;
                      if (pendingDressUpCount <= 0) {
                        showPetAnimation(videoItem, dynamicEntity);
                      }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                      super.onLoadFailed(errorDrawable);
                      // A failed image still counts as finished, so one broken dress-up URL never
                      // blocks the pet animation; the pet is simply shown without that part.
                      pendingDressUpCount--;
                      if (pendingDressUpCount <= 0) {
                        showPetAnimation(videoItem, dynamicEntity);
                      }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                  });
            }
          }
        }

        @Override
        public void onError() {
        }
      });
    } catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
  }

  private void bindRankButton() {
    binding.playImageView.setVisibility(petRoomData.getStatus() >= 1 ? View.GONE : View.VISIBLE);
    binding.playImageView.setOnClickListener(this);
  }

  private void bindPublicButton() {
    binding.rankImageView.setVisibility(petRoomData.getIsPublicType() == 0 ? View.GONE : View.VISIBLE);
    binding.rankImageView.setOnClickListener(this);
  }

  private boolean loadRoomData() {
    roomResponse = PetManager.getInstance().getPetRoomResponse();
    if (roomResponse == null) {
      return false;
    }

    // payPropsList is rebuilt on every load, so items removed by onPetGiftPay come back only if
    // the server still marks them as pay items.
    payPropsList.clear();

    petRoomList = roomResponse.getPetRoomListEntityList();
    petRoomData = roomResponse.getPetRoomDataEntity();

    if (petRoomData == null) {
      return false;
    }

    // A status of 1 or more means the pet has left home, so the dialog opens as soon as the data
    // loads.
    if (petRoomData.getStatus() >= 1) {
      showLeaveHomeDialog();
    }

    // floorFurniture and wallFurniture are only reassigned, never cleared, so values from an
    // earlier load stay when the new list has no floor or wall.
    if (petRoomData.getPetFurnitureDataEntityList() != null) {
      otherFurnitureList.clear();
      for (PetFurnitureDataEntity petFurnitureDataEntity : petRoomData.getPetFurnitureDataEntityList()) {
        // Furniture type 0 is the floor and type 1 is the wall; if several share a type, the last
        // one wins. All other types go to otherFurnitureList for the furniture layer.
        switch (petFurnitureDataEntity.getType()) {
          case 0: // floor
            floorFurniture = petFurnitureDataEntity;
            break;
          case 1: // wall
            wallFurniture = petFurnitureDataEntity;
            break;
          default:
            otherFurnitureList.add(petFurnitureDataEntity);
            break;
        }
      }

      // Pay props are listed in a fixed order: other furniture first, then floor, then wall, then
      // dress-ups. onPayClick indexes into this order by position.
      for (PetFurnitureDataEntity entity : otherFurnitureList) {
        if (entity.getShowPayType() == 1) {
          PetPayPropsItemEntity item = new PetPayPropsItemEntity();
          item.setPetId(petRoomData.getPetId());
          item.setId(entity.getFurnitureId());
          item.setIconUrl(entity.getIconUrl());
          item.setLastTimeStamp(entity.getLastTimeStamp());
          payPropsList.add(item);
        }
      }
      if ((floorFurniture != null) && (floorFurniture.getShowPayType() == 1)) {
        PetPayPropsItemEntity item = new PetPayPropsItemEntity();
        item.setPetId(petRoomData.getPetId());
        item.setId(floorFurniture.getFurnitureId());
        item.setIconUrl(floorFurniture.getIconUrl());
        item.setLastTimeStamp(floorFurniture.getLastTimeStamp());
        payPropsList.add(item);
      }
      if ((wallFurniture != null) && (wallFurniture.getShowPayType() == 1)) {
        PetPayPropsItemEntity item = new PetPayPropsItemEntity();
        item.setPetId(petRoomData.getPetId());
        item.setId(wallFurniture.getFurnitureId());
        item.setIconUrl(wallFurniture.getIconUrl());
        item.setLastTimeStamp(wallFurniture.getLastTimeStamp());
        payPropsList.add(item);
      }
    }

    foodActions = roomResponse.getFoodPetRoomActionEntityList();
    playActions = roomResponse.getPlayPetRoomActionEntityList();

    // dressUpList
    if (petRoomData.getPetDressUpDataEntityList() != null) {
      dressUpList.clear();
      dressUpList.addAll(petRoomData.getPetDressUpDataEntityList());

      for (PetDressUpDataEntity entity : dressUpList) {
        if (entity.getShowPayType() == 1) {
          PetPayPropsItemEntity item = new PetPayPropsItemEntity();
          item.setPetId(petRoomData.getPetId());
          item.setId(entity.getDressUpId());
          item.setIconUrl(entity.getIconUrl());
          item.setLastTimeStamp(entity.getLastTimeStamp());
          payPropsList.add(item);
        }
      }
    }

    // Without arguments there is no member id, so the load counts as failed even though the room
    // data was read.
    if (getArguments() == null) {
      return false;
    }

    String memberId = getArguments().getString("STRING_MEMBER_ID");
    isOwner = StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), memberId);

    return true;
  }

  @Override
  public void onItemClick(int index, boolean isFood) {
    List<PetRoomActionEntity> entities = isFood ? foodActions : playActions;
    // The index comes from the adapter, so it is checked against the current list before use.
    if ((index < 0) || (index >= entities.size())) {
      return;
    }

    PetRoomActionEntity action = entities.get(index);
    if (isFood) {
      feedPet(action);
    } else {
      playWithPet(action);
    }

    // The panel closes right after the request is sent, without waiting for the result.
    hidePanels();
  }

  public void clearResources() {
    BroadcastReceiverHelper.unregisterListener(this);

    if (levelPopup != null) {
      if (levelPopup.isShowing()) {
        levelPopup.dismiss();
      }
      levelPopup = null;
    }

    if (petNamePopup != null) {
      if (petNamePopup.isShowing()) {
        petNamePopup.dismiss();
      }
      petNamePopup = null;
    }

    if (leaveHomeDialog != null) {
      leaveHomeDialog.dismiss();
      leaveHomeDialog = null;
    }

    if (petAnimator != null) {
      petAnimator.stop();
      petAnimator = null;
    }

    // Bindings are dropped after the popups and animator are torn down, because those steps still
    // use the views.
    binding = null;
    expPopupBinding = null;
    nameListBinding = null;

    // Once resources are cleared, running tasks are no longer kept for this fragment.
    setRetainTasksOnDestroy(false);
  }

  @Override
  public void onPetGiftPay(Intent intent) {
    String petPayPropsItemEntityList = intent.getStringExtra("STRING_JSON_PET_PAY_PROPS_ITEM_ENTITY_LIST");
    if (StringUtils.isEmpty(petPayPropsItemEntityList)) {
      return;
    }

    List<PetPayPropsItemEntity> petPayPropsItemEntities = new Gson().fromJson(
        petPayPropsItemEntityList, new TypeToken<List<PetPayPropsItemEntity>>() {
        }.getType());

    List<PetPayPropsItemEntity> removeList = new ArrayList<>();
    // Every pay prop whose id matches a paid item, ignoring case, is collected; duplicates in
    // payPropsList are all removed.
    for (PetPayPropsItemEntity paidItem : petPayPropsItemEntities) {
      for (PetPayPropsItemEntity payProp : payPropsList) {
        if (StringUtils.equalsIgnoreCaseSafe(paidItem.getId(),
            payProp.getId())) {
          removeList.add(payProp);
        }
      }
    }

    // The props list is redrawn only when something was actually removed.
    if (!removeList.isEmpty()) {
      payPropsList.removeAll(removeList);
      bindPropsList();
    }
  }

  @Override
  public void onPayClick(int position) {
    if (isRapidAction()) {
      return;
    }

    // The position comes from the adapter and may be stale, so it is checked against the current
    // list before use.
    if ((position < 0) || (position >= payPropsList.size())) {
      return;
    }

    PetPayPropsItemEntity itemEntity = payPropsList.get(position);
    List<PetPayPropsItemEntity> items = new ArrayList<>();
    items.add(itemEntity);

    PetRoomActivity activity = (PetRoomActivity) getActivity();

    if ((activity != null) && !activity.isFinishing()) {
      // The chosen item goes to PetManager before the page switch, so the gift-pay page can read
      // it when it opens.
      PetManager.getInstance().setPets(items);
      activity.switchPage(PetRoomActivity.PetPageType.NULL, PetRoomActivity.PetPageType.GIFT_PAY);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fragmentPetRoom_foodImageView: {
        showPropsPanel(1);
        break;
      }

      case R.id.fragmentPetRoom_playImageView: {
        showPropsPanel(2);
        break;
      }

      case R.id.fragmentPetRoom_expiredTextView: {
        togglePropsPanel(view);
        break;
      }

      case R.id.fragmentPetRoom_apparelImageView: {
        openApparelPage();
        break;
      }

      case R.id.fragmentPetRoom_backpackImageView: {
        openBackpackPage();
        break;
      }

      case R.id.fragmentPetRoom_furnitureFrameLayout: {
        toggleFurnitureVisibility();
        break;
      }

      case R.id.fragmentPetRoom_furnitureImageView: {
        openFurnitureShop();
        break;
      }

      case R.id.fragmentPetRoom_giftBackpackImageView: {
        openGiftBackpack();
        break;
      }

      case R.id.fragmentPetRoom_mailImageView: {
        showLeaveHomeDialog();
        break;
      }

      case R.id.fragmentPetRoom_petLevelTextView: {
        showExpPopup(view);
        break;
      }

      case R.id.fragmentPetRoom_petNameTextView: {
        showPetNamePopup(view);
        break;
      }

      case R.id.fragmentPetRoom_rankImageView: {
        openRankPage();
        break;
      }

      case R.id.fragmentPetRoom_foodAndPlayCloseView: {
        hidePanels();
        break;
      }

      default: {
        break;
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The root view is kept across view recreation, so the binding, listener registration and data
    // load run only on the first creation.
    if (getRootView() == null) {
      binding = FragmentPetRoomBinding.inflate(inflater, container, false);
      setRootView(binding.getRoot());

      BroadcastReceiverHelper.registerListener(this);

      // Tasks are kept across view destruction while the fragment lives; clearResources turns this
      // off again.
      setRetainTasksOnDestroy(true);

      if (loadRoomData()) {
        bindAllViews();
      } else {
        PetRoomActivity activity = (PetRoomActivity) getActivity();
        if ((activity != null) && !activity.isFinishing()) {
          activity.onRoomDataLoaded(false);
        }
      }
    }

    return getRootView();
  }

  @Override
  public void onPause() {
    super.onPause();

    if ((levelPopup != null) && levelPopup.isShowing()) {
      levelPopup.dismiss();
    }

    if (petAnimator != null) {
      petAnimator.stop();
    }
  }

  @Override
  public void onPetFoodTaskFailed(int errorCode, String errorMessage) {
    showToast(errorCode, errorMessage);
  }

  @Override
  public void onPetFoodTaskICoinNotEnough() {
    showNoCoinDialog();
  }

  @Override
  public void onPetFoodTaskNetworkError(ErrorType errorType) {
    showNetworkError(errorType, true);
  }

  @Override
  public void onPetFoodTaskSuccess(PetRoomActionEntity actionEntity, PetFoodResponseEntity responseEntity) {

    if (!StringUtils.isEmpty(actionEntity.getSvga())) {
      playFoodEffect(actionEntity.getSvga());
    }
    if (petAnimator != null) {
      petAnimator.onPetFed();
    }

    // Only the first matching action with a count above zero is decremented, so the count shown
    // locally never goes below zero.
    for (PetRoomActionEntity entity : foodActions) {
      if (StringUtils.equalsIgnoreCaseSafe(entity.getId(), actionEntity.getId()) && entity.getCount() > 0) {
        entity.setCount(entity.getCount() - 1);
        break;
      }
    }

    if ((responseEntity.getPetFoodPlayEntity() != null) && (petRoomData != null)
        && (petRoomData.getPetFoodPlayStatusEntity() != null)) {
      // The food entity is replaced in place and the status view is redrawn, which restarts the
      // progress animation from the new total.
      petRoomData.getPetFoodPlayStatusEntity().setFoodPetFoodPlayEntity(responseEntity.getPetFoodPlayEntity());
      bindFoodPlayStatus();
    }
    if (petRoomData != null) {
      petRoomData.setExpLeft(responseEntity.getExpLeft());
      if (expPopupBinding != null) {
        // An already inflated exp popup gets the new remaining exp so it is current without being
        // reopened.
        expPopupBinding.expTextView.setText(
            getString(R.string.ipartapp_string00004645).replaceAll("##", String.valueOf(responseEntity.getExpLeft())));
      }
    }
    // A non-empty level-up photo URL means the pet levelled up; the level-up animation then sends
    // a change-room broadcast when it finishes so the room reloads.
    if (!StringUtils.isEmpty(responseEntity.getLevelUpPhotoUrl())) {
      playLevelUpAnimation(responseEntity.getLevelUpPhotoUrl());
    }
  }

  @Override
  public void onPetPlayTaskFailed(int errorCode, String errorMessage) {
    showToast(errorCode, errorMessage);
  }

  @Override
  public void onPetPlayTaskICoinNotEnough() {
    showNoCoinDialog();
  }

  @Override
  public void onPetPlayTaskNetworkError(ErrorType errorType) {
    showNetworkError(errorType, true);
  }

  @Override
  public void onPetPlayTaskSuccess(PetRoomActionEntity actionEntity, PetPlayResponseEntity responseEntity) {
    if (!StringUtils.isEmpty(actionEntity.getSvga())) {
      playPlayEffect(actionEntity.getSvga());
    }

    // Same single decrement as for food, applied to the play actions.
    for (PetRoomActionEntity entity : playActions) {
      if (StringUtils.equalsIgnoreCaseSafe(entity.getId(), actionEntity.getId()) && entity.getCount() > 0) {
        entity.setCount(entity.getCount() - 1);
        break;
      }
    }

    if ((responseEntity.getPetFoodPlayEntity() != null) && (petRoomData != null)
        && (petRoomData.getPetFoodPlayStatusEntity() != null)) {
      petRoomData.getPetFoodPlayStatusEntity().setPlayPetFoodPlayEntity(responseEntity.getPetFoodPlayEntity());
      bindFoodPlayStatus();
    }
    if (petRoomData != null) {
      petRoomData.setExpLeft(responseEntity.getExpLeft());
      if (expPopupBinding != null) {
        expPopupBinding.expTextView.setText(
            getString(R.string.ipartapp_string00004645).replaceAll("##", String.valueOf(responseEntity.getExpLeft())));
      }
    }
    if (!StringUtils.isEmpty(responseEntity.getLevelUpPhotoUrl())) {
      playLevelUpAnimation(responseEntity.getLevelUpPhotoUrl());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The animation is reloaded on every resume because onPause stops the animator.
    loadRoomAnimation();
  }
}

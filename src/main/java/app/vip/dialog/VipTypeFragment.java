package app.vip.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.privofen.android.activity.purchase.vip.entity.VipTypeEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import app.base.MessageFragment;

import app.binding.PurchaseVipTypeBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Shows a VIP page whose SVGA animation starts only once the avatar and blurred photos needed for
 * its page type have loaded or failed.
 */
public class VipTypeFragment extends MessageFragment {

	public static String VIP_TYPE_ARG = "STRING_JSON_PURCHASE_VIP_TYPE_ENTITY";

	private PurchaseVipTypeBinding binding;

	private VipTypeEntity vipType;

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The root view is kept across view recreation, so views are inflated and bound only the
		// first time.
		if (getRootView() == null) {
			binding = PurchaseVipTypeBinding.inflate(inflater, container, false);
			setRootView(binding.getRoot());

			setupViews();
		}

		return getRootView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, callbacks that reach tryStartAnimation would dereference a null binding.
		binding = null;
	}

	private SVGAVideoEntity svgaVideo;
	private final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
	private boolean avatarLoaded;
	/**
	 * Each flag is true until its photo slot starts loading, so slots with no photo never block
	 * the animation.
	 */
	private boolean step1Done = true;
	private boolean step2Done = true;
	private boolean step3Done = true;
	private boolean step4Done = true;
	private boolean step5Done = true;
	private boolean step6Done = true;

	private void setupViews() {
		loadSvgaAnimation();
		bindSubtitle();
		bindTitle();
	}

	private void loadAvatar() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		Glide.with(getActivity())
				.asBitmap()
				.load(UserSession.getInstance().getPhotoUrl())
				.circleCrop()
				.dontAnimate()
				.override(120, 120)
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(
							@NonNull Bitmap resource,
							@Nullable Transition<? super Bitmap> transition) {
						// Set on failure too, so a missing avatar does not stall the animation;
						// the SVGA then runs without the dynamic image.
						avatarLoaded = true;
						dynamicEntity.setDynamicImage(resource, "userphoto_circle");
						tryStartAnimation();
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						avatarLoaded = true;
						tryStartAnimation();
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) { }
				});
	}

	private void loadSvgaAnimation() {
		String vipSvgaUrl;
		// MESSAGE and any unlisted type fall back to the chat animation.
		switch (vipType.getPurchasePageType()) {
			case LIKE_ME:
				vipSvgaUrl = "vip_follower.svga";
				break;
			case LOOK_ME:
				vipSvgaUrl = "vip_visit.svga";
				break;
			case APPLY_DATING:
				vipSvgaUrl = "vip_dating.svga";
				break;
			case FEED:
				vipSvgaUrl = "vip_post.svga";
				break;
			case MESSAGE:
			default:
				vipSvgaUrl = "vip_chat.svga";
				break;
		}

		SVGAParser parser = new SVGAParser(getContext());
		parser.decodeFromAssets(
				vipSvgaUrl,
				new SVGAParser.ParseCompletion() {
					@Override
					public void onComplete(@NotNull SVGAVideoEntity videoItem) {
						// Stored before any image load starts, because tryStartAnimation builds
						// the drawable from it.
						svgaVideo = videoItem;
						boolean avatar = false;
						boolean photo = false;
						switch (vipType.getPurchasePageType()) {
							case LIKE_ME:
								if (vipType.getUserPhotoUrlList() != null && !vipType.getUserPhotoUrlList().isEmpty()) {
									photo = true;
								}
								break;
							case APPLY_DATING:
							case MESSAGE:
								avatar = true;
								break;
							case LOOK_ME:
								avatar = true;
								if (vipType.getUserPhotoUrlList() != null && !vipType.getUserPhotoUrlList().isEmpty()) {
									photo = true;
								}
								break;
						}

						if (avatar) {
							loadAvatar();
						}

						// Only the first six photos have flags; more photos still load but their
						// keys never gate the start.
						if (photo) {
							// mark each photo slot as pending before its blurred image is loaded
							for (int i = 0; i < vipType.getUserPhotoUrlList().size(); i++) {
								switch (i) {
									case 0:
										step1Done = false;
										break;
									case 1:
										step2Done = false;
										break;
									case 2:
										step3Done = false;
										break;
									case 3:
										step4Done = false;
										break;
									case 4:
										step5Done = false;
										break;
									case 5:
										step6Done = false;
										break;
									default:
										break;
								}
								String url = (String) vipType.getUserPhotoUrlList().get(i);
								// Slots are 1-based: photo 0 fills "photo_circle_blur_1" and
								// clears step1Done.
								loadBlurPhotoAt(i+1, url);
							}
						}

						// With nothing to wait for, start right away; FEED always takes this path.
						if (!avatar && !photo) {
							tryStartAnimation();
						}
					}

					@Override
					public void onError() { }
				});
	}

	private void bindTitle() {
		// Title goes to subtitleTextView and subtitle to titleTextView; keep this pairing in mind
		// when editing the layout.
		binding.fragmentPurchaseVipTypeSubtitleTextView.setText(vipType.getTitle());
	}

	private void bindSubtitle() {
		binding.fragmentPurchaseVipTypeTitleTextView.setText(vipType.getSubtitle());
	}

	private void loadBlurPhotoAt(int index, String url) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Blurs before cropping to a circle, at 100x100.
		Glide.with(getActivity())
				.asBitmap()
				.load(url)
				.transform(new BlurTransformation(10, 1), new CircleCrop())
				.dontAnimate()
				.override(100, 100)
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(
							@NonNull Bitmap resource,
							@Nullable Transition<? super Bitmap> transition) {
						markStepDone(index);
						dynamicEntity.setDynamicImage(resource, "photo_circle_blur_" + index);
						tryStartAnimation();
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						// A failed photo still counts as done so the animation is not held back
						// forever.
						markStepDone(index);
						tryStartAnimation();
					}

					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) { }
				});
	}

	private void markStepDone(int step) {
		switch (step) {
			case 1:
				step1Done = true;
				break;
			case 2:
				step2Done = true;
				break;
			case 3:
				step3Done = true;
				break;
			case 4:
				step4Done = true;
				break;
			case 5:
				step5Done = true;
				break;
			case 6:
				step6Done = true;
				break;
			default:
				break;
		}
	}

	private void readArguments() {

		Bundle args = getArguments();

		if (args == null) {
			return;
		}
		String jsonStr = args.getString(VIP_TYPE_ARG);
		if (!StringUtils.isEmpty(jsonStr)) {
			Gson gson = new Gson();
			this.vipType = gson.fromJson(jsonStr, VipTypeEntity.class);
		}
	}

	private void tryStartAnimation() {
		switch (vipType.getPurchasePageType()) {
			case LIKE_ME:
				// LIKE_ME waits on only four photo slots; a fifth or sixth photo may be added
				// after start or not at all.
				if (step1Done && step2Done && step3Done && step4Done) {
					break;
				} else {
					return;
				}
			case LOOK_ME:
				// LOOK_ME needs the avatar and all six slots; slots without photos stay true.
				if (avatarLoaded && step1Done && step2Done && step3Done && step4Done && step5Done && step6Done) {
					break;
				} else {
					return;
				}
			case APPLY_DATING:
			case MESSAGE:
				if (!avatarLoaded) {
					return;
				}
				break;
			default:
				break;
		}

		SVGAImageView animationView = binding.fragmentPurchaseVipTypeSVGAImageView;
		// Each call builds a new drawable, so the animation can restart when a later callback
		// arrives after the gate already passed.
		SVGADrawable test = new SVGADrawable(svgaVideo, dynamicEntity);
		animationView.setImageDrawable(test);
		animationView.startAnimation();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are read before onCreateView, which needs vipType; missing or empty JSON
		// leaves it null.
		readArguments();
	}

}

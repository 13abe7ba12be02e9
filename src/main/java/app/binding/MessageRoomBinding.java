package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.CustomArrowDialogView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * View binding for the `v4_message_one` layout, whose ids all carry the `activityMessageRoom_`
 * prefix. An instance exists only after every listed view has been found, so every public field is
 * non-null for the binding's lifetime. Adding a view means adding a field, a constructor parameter
 * and assignment, a lookup in `bind`, and an argument in the same position of the constructor
 * call.
 */
public final class MessageRoomBinding implements ViewBinding {
  /**
   * This is kept private and exposed through `getRoot()`. It is the view `bind` received, not a
   * child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alphaPlayerBottomLayout;

  @NonNull
  public final FrameLayout alphaPlayerTopLayout;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final EditText bottomEditText;

  @NonNull
  public final ImageView bottomGiftImageView;

  @NonNull
  public final FrameLayout bottomKeepLayout;

  @NonNull
  public final TextView bottomKeepTextView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView bottomMoreImageView;

  @NonNull
  public final ConstraintLayout bottomMoreLayout;

  @NonNull
  public final FrameLayout bottomPhotoLayout;

  @NonNull
  public final TextView bottomPhotoTextView;

  @NonNull
  public final ImageView bottomRecordIconImageView;

  @NonNull
  public final RelativeLayout bottomRecordLayout;

  @NonNull
  public final ImageView bottomRecordingImageView;

  @NonNull
  public final TextView bottomRecordingTimerTextView;

  @NonNull
  public final ImageView bottomReplyCloseImageView;

  @NonNull
  public final ImageView bottomReplyContentImageView;

  @NonNull
  public final TextView bottomReplyContentTextView;

  @NonNull
  public final ConstraintLayout bottomReplyLayout;

  @NonNull
  public final TextView bottomReplyTitleTextView;

  @NonNull
  public final TextView bottomSendTextView;

  @NonNull
  public final ImageView bottomStickerImageView;

  @NonNull
  public final RelativeLayout chatContainer;

  /**
   * All four CustomRecyclerView fields use the app's subclass, so the layout must declare that
   * class rather than the plain RecyclerView.
   */
  @NonNull
  public final CustomRecyclerView chatRecyclerView;

  /**
   * This refers to the ViewStub placeholder, not the view it inflates to; see the lookup in
   * `bind`.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final LinearLayout gifLayout;

  @NonNull
  public final ProgressBar gifLoadingProgressBar;

  @NonNull
  public final EditText gifSearchEditText;

  @NonNull
  public final CustomRecyclerView gifSearchRecyclerView;

  @NonNull
  public final ImageView gifTabImageView;

  /**
   * Custom view type from the app's chat package. Its id must be declared with this exact class in
   * the layout, or the lookup fails with a cast error.
   */
  @NonNull
  public final CustomArrowDialogView giftTipDialogArrowView;

  @NonNull
  public final ConstraintLayout giftTipDialogLayout;

  @NonNull
  public final ConstraintLayout giftTipDialogMainView;

  @NonNull
  public final TextView giftTipDialogOkTextView;

  @NonNull
  public final TextView giftTipDialogTextView;

  @NonNull
  public final LinearLayout liveLinearLayout;

  @NonNull
  public final TextView liveRoomNameTextView;

  @NonNull
  public final ImageView notificationCloseImageView;

  @NonNull
  public final TextView notificationOpenTextView;

  @NonNull
  public final TextView notificationSubtitleTextView;

  @NonNull
  public final FrameLayout notificationTipLayout;

  @NonNull
  public final TextView notificationTitleTextView;

  @NonNull
  public final FrameLayout officialInfoLayout;

  @NonNull
  public final TextView officialInfoTextView;

  @NonNull
  public final CustomRecyclerView stickerGroupRecyclerView;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final CustomRecyclerView stickerRecyclerView;

  @NonNull
  public final ImageView stickerTabImageView;

  @NonNull
  public final LinearLayoutCompat stickerTabLayout;

  /**
   * The three SVGAImageView fields require the layout to use that library's view class for these
   * ids.
   */
  @NonNull
  public final SVGAImageView svgaBottomImageView;

  @NonNull
  public final SVGAImageView svgaEdgeImageView;

  @NonNull
  public final SVGAImageView svgaTopImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from `bind`, which guarantees that every argument was found in
   * the tree before it is stored.
   */
  private MessageRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alphaPlayerBottomLayout, @NonNull FrameLayout alphaPlayerTopLayout,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull EditText bottomEditText,
      @NonNull ImageView bottomGiftImageView, @NonNull FrameLayout bottomKeepLayout,
      @NonNull TextView bottomKeepTextView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView bottomMoreImageView, @NonNull ConstraintLayout bottomMoreLayout,
      @NonNull FrameLayout bottomPhotoLayout, @NonNull TextView bottomPhotoTextView,
      @NonNull ImageView bottomRecordIconImageView, @NonNull RelativeLayout bottomRecordLayout,
      @NonNull ImageView bottomRecordingImageView, @NonNull TextView bottomRecordingTimerTextView,
      @NonNull ImageView bottomReplyCloseImageView, @NonNull ImageView bottomReplyContentImageView,
      @NonNull TextView bottomReplyContentTextView, @NonNull ConstraintLayout bottomReplyLayout,
      @NonNull TextView bottomReplyTitleTextView, @NonNull TextView bottomSendTextView,
      @NonNull ImageView bottomStickerImageView, @NonNull RelativeLayout chatContainer,
      @NonNull CustomRecyclerView chatRecyclerView, @NonNull ViewStub emptyView,
      @NonNull LinearLayout gifLayout, @NonNull ProgressBar gifLoadingProgressBar,
      @NonNull EditText gifSearchEditText, @NonNull CustomRecyclerView gifSearchRecyclerView,
      @NonNull ImageView gifTabImageView, @NonNull CustomArrowDialogView giftTipDialogArrowView,
      @NonNull ConstraintLayout giftTipDialogLayout, @NonNull ConstraintLayout giftTipDialogMainView,
      @NonNull TextView giftTipDialogOkTextView, @NonNull TextView giftTipDialogTextView,
      @NonNull LinearLayout liveLinearLayout, @NonNull TextView liveRoomNameTextView,
      @NonNull ImageView notificationCloseImageView, @NonNull TextView notificationOpenTextView,
      @NonNull TextView notificationSubtitleTextView, @NonNull FrameLayout notificationTipLayout,
      @NonNull TextView notificationTitleTextView, @NonNull FrameLayout officialInfoLayout,
      @NonNull TextView officialInfoTextView,
      @NonNull CustomRecyclerView stickerGroupRecyclerView, @NonNull LinearLayout stickerLayout,
      @NonNull CustomRecyclerView stickerRecyclerView, @NonNull ImageView stickerTabImageView,
      @NonNull LinearLayoutCompat stickerTabLayout, @NonNull SVGAImageView svgaBottomImageView,
      @NonNull SVGAImageView svgaEdgeImageView, @NonNull SVGAImageView svgaTopImageView,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alphaPlayerBottomLayout = alphaPlayerBottomLayout;
    this.alphaPlayerTopLayout = alphaPlayerTopLayout;
    this.bottomActionLayout = bottomActionLayout;
    this.bottomEditText = bottomEditText;
    this.bottomGiftImageView = bottomGiftImageView;
    this.bottomKeepLayout = bottomKeepLayout;
    this.bottomKeepTextView = bottomKeepTextView;
    this.bottomLayout = bottomLayout;
    this.bottomMoreImageView = bottomMoreImageView;
    this.bottomMoreLayout = bottomMoreLayout;
    this.bottomPhotoLayout = bottomPhotoLayout;
    this.bottomPhotoTextView = bottomPhotoTextView;
    this.bottomRecordIconImageView = bottomRecordIconImageView;
    this.bottomRecordLayout = bottomRecordLayout;
    this.bottomRecordingImageView = bottomRecordingImageView;
    this.bottomRecordingTimerTextView = bottomRecordingTimerTextView;
    this.bottomReplyCloseImageView = bottomReplyCloseImageView;
    this.bottomReplyContentImageView = bottomReplyContentImageView;
    this.bottomReplyContentTextView = bottomReplyContentTextView;
    this.bottomReplyLayout = bottomReplyLayout;
    this.bottomReplyTitleTextView = bottomReplyTitleTextView;
    this.bottomSendTextView = bottomSendTextView;
    this.bottomStickerImageView = bottomStickerImageView;
    this.chatContainer = chatContainer;
    this.chatRecyclerView = chatRecyclerView;
    this.emptyView = emptyView;
    this.gifLayout = gifLayout;
    this.gifLoadingProgressBar = gifLoadingProgressBar;
    this.gifSearchEditText = gifSearchEditText;
    this.gifSearchRecyclerView = gifSearchRecyclerView;
    this.gifTabImageView = gifTabImageView;
    this.giftTipDialogArrowView = giftTipDialogArrowView;
    this.giftTipDialogLayout = giftTipDialogLayout;
    this.giftTipDialogMainView = giftTipDialogMainView;
    this.giftTipDialogOkTextView = giftTipDialogOkTextView;
    this.giftTipDialogTextView = giftTipDialogTextView;
    this.liveLinearLayout = liveLinearLayout;
    this.liveRoomNameTextView = liveRoomNameTextView;
    this.notificationCloseImageView = notificationCloseImageView;
    this.notificationOpenTextView = notificationOpenTextView;
    this.notificationSubtitleTextView = notificationSubtitleTextView;
    this.notificationTipLayout = notificationTipLayout;
    this.notificationTitleTextView = notificationTitleTextView;
    this.officialInfoLayout = officialInfoLayout;
    this.officialInfoTextView = officialInfoTextView;
    this.stickerGroupRecyclerView = stickerGroupRecyclerView;
    this.stickerLayout = stickerLayout;
    this.stickerRecyclerView = stickerRecyclerView;
    this.stickerTabImageView = stickerTabImageView;
    this.stickerTabLayout = stickerTabLayout;
    this.svgaBottomImageView = svgaBottomImageView;
    this.svgaEdgeImageView = svgaEdgeImageView;
    this.svgaTopImageView = svgaTopImageView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view passed to `bind`, typed as its RelativeLayout root.
    return rootView;
  }

  @NonNull
  public static MessageRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no ViewGroup to produce params from, so
    // the caller attaching this view decides its layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; `bind` throws if any required view is absent.
   */
  @NonNull
  public static MessageRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so `parent` is used only to
    // build the root's layout params. When `attachToParent` is true, `parent` must be non-null or
    // `addView` throws a NullPointerException.
    View root = inflater.inflate(R.layout.v4_message_one, parent, false);
    if (attachToParent) {
      // The root is added with the layout params produced by `inflate` against this same parent,
      // so its declared size and margins are kept.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. `rootView` must be the RelativeLayout root of this
   * layout, and every listed id must be present beneath it. Otherwise this throws instead of
   * returning a partly filled binding.
   */
  @NonNull
  public static MessageRoomBinding bind(@NonNull View rootView) {
    // This is declared outside the labeled block so the failing id is still in scope after `break
    // missingId`.
    int id;
    // Every lookup breaks out of this labeled block on the first null. Code after the block
    // therefore runs only when a required view is missing, and `id` still holds the id that
    // failed. The checks run in field order, so when several views are missing, only the first one
    // in this sequence is reported.
    missingId: {
      id = R.id.activityMessageRoom_alphaPlayerBottomLayout;
      // `findChildViewById` searches the descendants of `rootView` but never matches `rootView`
      // itself, so none of these ids may sit on the root element. The result is returned as the
      // local's type without a check, so a widget of a different class under this id fails with
      // ClassCastException on the assignment. If an id occurs more than once in the tree, only one
      // match is bound.
      FrameLayout alphaPlayerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaPlayerBottomLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_alphaPlayerTopLayout;
      FrameLayout alphaPlayerTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaPlayerTopLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomActionLayout;
      ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomEditText;
      EditText bottomEditText = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditText == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomGiftImageView;
      ImageView bottomGiftImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGiftImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomKeepLayout;
      FrameLayout bottomKeepLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomKeepLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomKeepTextView;
      TextView bottomKeepTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomKeepTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomMoreImageView;
      ImageView bottomMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomMoreLayout;
      ConstraintLayout bottomMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomPhotoLayout;
      FrameLayout bottomPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhotoLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomPhotoTextView;
      TextView bottomPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhotoTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomRecordIconImageView;
      ImageView bottomRecordIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordIconImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomRecordLayout;
      RelativeLayout bottomRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomRecordingImageView;
      ImageView bottomRecordingImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordingImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomRecordingTimerTextView;
      TextView bottomRecordingTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordingTimerTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomReplyCloseImageView;
      ImageView bottomReplyCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplyCloseImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomReplyContentImageView;
      ImageView bottomReplyContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplyContentImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomReplyContentTextView;
      TextView bottomReplyContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplyContentTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomReplyLayout;
      ConstraintLayout bottomReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplyLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomReplyTitleTextView;
      TextView bottomReplyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomReplyTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomSendTextView;
      TextView bottomSendTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSendTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_bottomStickerImageView;
      ImageView bottomStickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomStickerImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_chatContainer;
      RelativeLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_chatRecyclerView;
      CustomRecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_emptyView;
      // A ViewStub replaces itself in the hierarchy when it is inflated. After that, this field
      // still points at the detached stub, so the inflated content must be taken from the view
      // that `inflate()` returns. Because the lookup runs once here, it always sees the stub, not
      // its inflated layout.
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_gifLayout;
      LinearLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_gifLoadingProgressBar;
      ProgressBar gifLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gifLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_gifSearchEditText;
      EditText gifSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (gifSearchEditText == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_gifSearchRecyclerView;
      CustomRecyclerView gifSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gifSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_gifTabImageView;
      ImageView gifTabImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifTabImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_giftTipDialogArrowView;
      // A mismatch between this custom class and the layout's declared type surfaces on this line,
      // not as the missing-view exception below.
      CustomArrowDialogView giftTipDialogArrowView = ViewBindings.findChildViewById(rootView, id);
      if (giftTipDialogArrowView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_giftTipDialogLayout;
      ConstraintLayout giftTipDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftTipDialogLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_giftTipDialogMainView;
      ConstraintLayout giftTipDialogMainView = ViewBindings.findChildViewById(rootView, id);
      if (giftTipDialogMainView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_giftTipDialogOkTextView;
      TextView giftTipDialogOkTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftTipDialogOkTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_giftTipDialogTextView;
      TextView giftTipDialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftTipDialogTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_liveLinearLayout;
      LinearLayout liveLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_liveRoomNameTextView;
      TextView liveRoomNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomNameTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_notificationCloseImageView;
      ImageView notificationCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCloseImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_notificationOpenTextView;
      TextView notificationOpenTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationOpenTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_notificationSubtitleTextView;
      TextView notificationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_notificationTipLayout;
      FrameLayout notificationTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationTipLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_notificationTitleTextView;
      TextView notificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_officialInfoLayout;
      FrameLayout officialInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialInfoLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_officialInfoTextView;
      TextView officialInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (officialInfoTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_stickerGroupRecyclerView;
      CustomRecyclerView stickerGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_stickerLayout;
      LinearLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_stickerRecyclerView;
      CustomRecyclerView stickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_stickerTabImageView;
      ImageView stickerTabImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerTabImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_stickerTabLayout;
      LinearLayoutCompat stickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerTabLayout == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_svgaBottomImageView;
      SVGAImageView svgaBottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaBottomImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_svgaEdgeImageView;
      SVGAImageView svgaEdgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaEdgeImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_svgaTopImageView;
      SVGAImageView svgaTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaTopImageView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.activityMessageRoom_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new MessageRoomBinding((RelativeLayout) rootView, alphaPlayerBottomLayout,
          alphaPlayerTopLayout, bottomActionLayout, bottomEditText, bottomGiftImageView,
          bottomKeepLayout, bottomKeepTextView, bottomLayout, bottomMoreImageView,
          bottomMoreLayout, bottomPhotoLayout, bottomPhotoTextView, bottomRecordIconImageView,
          bottomRecordLayout, bottomRecordingImageView, bottomRecordingTimerTextView,
          bottomReplyCloseImageView, bottomReplyContentImageView, bottomReplyContentTextView,
          bottomReplyLayout, bottomReplyTitleTextView, bottomSendTextView, bottomStickerImageView,
          chatContainer, chatRecyclerView, emptyView, gifLayout, gifLoadingProgressBar,
          gifSearchEditText, gifSearchRecyclerView, gifTabImageView, giftTipDialogArrowView,
          giftTipDialogLayout, giftTipDialogMainView, giftTipDialogOkTextView,
          giftTipDialogTextView, liveLinearLayout, liveRoomNameTextView, notificationCloseImageView,
          notificationOpenTextView, notificationSubtitleTextView, notificationTipLayout,
          notificationTitleTextView, officialInfoLayout, officialInfoTextView,
          stickerGroupRecyclerView, stickerLayout, stickerRecyclerView, stickerTabImageView,
          stickerTabLayout, svgaBottomImageView, svgaEdgeImageView, svgaTopImageView, titleTextView,
          toolbar);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, package and type included, so a log line
    // identifies the layout entry directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

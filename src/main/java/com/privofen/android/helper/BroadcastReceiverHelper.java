package com.privofen.android.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every receiver instance shares one static listener list. onReceive maps an action string to a
 * dispatch method, and that method calls every registered listener that implements the matching
 * sub-interface. A listener that implements several sub-interfaces receives each of those actions,
 * and listeners are called in registration order.
 */
public class BroadcastReceiverHelper extends BroadcastReceiver {
    /**
     * CopyOnWriteArrayList makes each for-each loop walk a snapshot. A listener can therefore
     * register or unregister during a dispatch (for example an activity that finishes in its
     * callback) without a ConcurrentModificationException. A listener added mid-dispatch does not
     * get the event already in progress. Because the list is static and holds strong references,
     * each registrant has to unregister itself, or it stays reachable for the life of the process.
     */
    private static final List<ReceiverListener>  receivers     = new CopyOnWriteArrayList<>();


    /**
     * This is a marker type only. It lets unrelated listener kinds share one list, and each
     * dispatch method picks its targets with instanceof.
     */
    public interface ReceiverListener { }

    /**
     * Some callbacks take the broadcast Intent so the listener can read its extras. The others
     * only signal that the event happened.
     */
    public interface GpsSuccessListener                    extends ReceiverListener {void onGpsChanged();}
    public interface EditProfileSuccessListener            extends ReceiverListener {void onEditProfileSuccess();}
    public interface RefreshAllDataListener                extends ReceiverListener {void onRefreshAllData();}
    public interface WebViewRefreshListener                extends ReceiverListener {void onWebViewRefresh();}
    public interface LoginSuccessListener                  extends ReceiverListener {void onLoginSuccess();}
    public interface LogoutSuccessListener                 extends ReceiverListener {void onLogoutSuccess();}
    public interface MobileAuthSuccessListener             extends ReceiverListener {void onMobileAuthSuccess();}
    public interface ShowRegisterDialogListener            extends ReceiverListener {void onShowRegisterDialog();}
    public interface IShowRegisterSuccessListener          extends ReceiverListener {void onIShowRegisterSuccess();}
    public interface RegisterPhotoSuccessListener          extends ReceiverListener {void onRegisterPhoto(Intent intent);}
    public interface NotificationSettingListener           extends ReceiverListener {void onNotificationSettingSuccess(Intent intent);}
    public interface BindMobileSuccessListener             extends ReceiverListener {void onBindMobileSuccess();}
    public interface PurchaseStatusListener                extends ReceiverListener {void onPurchaseStatus();}
    public interface HomeToPageListener                    extends ReceiverListener {void onHomeToPage(Intent intent);}
    public interface NetworkChangeListener                 extends ReceiverListener {void onNetworkChanged();}
    public interface NeedUpdateAppListener                 extends ReceiverListener {void onNeedUpdateApp();}
    public interface CloneUserChangeListener               extends ReceiverListener {void onCloneUserChange();}
    public interface LiveEndListener                       extends ReceiverListener {void onLiveEnd();}
    public interface ActivityListener                      extends ReceiverListener {void onActivity(Intent intent);}
    public interface LiveEndStarRankListener               extends ReceiverListener {void onLiveEndStarRankUpdate(Intent intent);}
    public interface LiveExitRoomListener                  extends ReceiverListener {void onLiveExitRoom();}
    public interface CustomLevelListener                   extends ReceiverListener {void onCustomLevelSuccess(Intent intent);}
    public interface PetSearchUserListener                 extends ReceiverListener {void onPetSearchUser(Intent intent);}
    public interface FeedVisibilitySettingListener         extends ReceiverListener {void onFeedVisibilitySetting(Intent intent);}
    public interface SendGiftListener                      extends ReceiverListener {void onSendGift(Intent intent);}
    public interface LiveGiftListActivityFinishListener    extends ReceiverListener {void onLiveGiftListActivityFinish(Intent intent);}
    public interface StickerTextEditListener               extends ReceiverListener {void onStickerTextEdit(Intent intent);}
    public interface RefreshAllFeedListListener            extends ReceiverListener {void onRefreshAllFeedList();}
    public interface FeedDeleteListener                    extends ReceiverListener {void onFeedDelete(Intent intent);}
    public interface FeedLikeListener                      extends ReceiverListener {void onFeedLike(Intent intent);}
    public interface FeedAddReplyListener                  extends ReceiverListener {void onFeedAddReply(Intent intent);}
    public interface FeedDeleteReplyListener               extends ReceiverListener {void onFeedDeleteReply(Intent intent);}
    public interface PetRoomSortListener                   extends ReceiverListener {void onPetRoomSort();}
    public interface CardSearchDataChangeListener          extends ReceiverListener {void onCardSearchDataChange();}
    public interface LikeSuccessListener                   extends ReceiverListener {void onLikeSuccess(Intent intent);}
    public interface OpenLiveEffectListener                extends ReceiverListener {void onOpenLiveEffect();}
    public interface PetAdoptNewListener                   extends ReceiverListener {void onPetAdoptNew(Intent intent);}
    public interface PetChangeRoomListener                 extends ReceiverListener {void onPetChangeRoom(Intent intent);}
    public interface PetRoomEditListener                   extends ReceiverListener {void onPetRoomEdit(Intent intent);}
    public interface PetGiftPayListener                    extends ReceiverListener {void onPetGiftPay(Intent intent);}
    public interface HostChangeListener                    extends ReceiverListener {void onHostChanged();}

    /**
     * Adds a listener at most once, judged by equals() through contains(). A repeated registration
     * is ignored, so each listener gets one callback per broadcast.
     */
    public static void registerListener(ReceiverListener listener) {
        if (receivers.isEmpty() || !receivers.contains(listener)) {
            receivers.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered leaves the list unchanged.
     */
    public static void unregisterListener(ReceiverListener listener) {
        if (!receivers.isEmpty()) {
            receivers.remove(listener);
        }
    }

    /**
     * Every dispatch method follows the same pattern. It walks the snapshot, filters by listener
     * type, and calls the callback synchronously on the thread running onReceive.
     */
    private void dispatchEditProfileSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof EditProfileSuccessListener) {
                ((EditProfileSuccessListener) l).onEditProfileSuccess();
            }
        }
    }

    private void dispatchRefreshAllData() {
        for (ReceiverListener l : receivers) {
            if (l instanceof RefreshAllDataListener) {
                ((RefreshAllDataListener) l).onRefreshAllData();
            }
        }
    }

    private void dispatchWebViewRefresh() {
        for (ReceiverListener l : receivers) {
            if (l instanceof WebViewRefreshListener) {
                ((WebViewRefreshListener) l).onWebViewRefresh();
            }
        }
    }

    private void dispatchCardSearchDataChange() {
        for (ReceiverListener l : receivers) {
            if (l instanceof CardSearchDataChangeListener) {
                ((CardSearchDataChangeListener) l).onCardSearchDataChange();
            }
        }
    }

    private void dispatchLoginSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof LoginSuccessListener) {
                ((LoginSuccessListener) l).onLoginSuccess();
            }
        }
    }

    private void dispatchLogoutSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof LogoutSuccessListener) {
                ((LogoutSuccessListener) l).onLogoutSuccess();
            }
        }
    }

    private void dispatchMobileAuthSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof MobileAuthSuccessListener) {
                ((MobileAuthSuccessListener) l).onMobileAuthSuccess();
            }
        }
    }

    private void dispatchShowRegisterDialog() {
        for (ReceiverListener l : receivers) {
            if (l instanceof ShowRegisterDialogListener) {
                ((ShowRegisterDialogListener) l).onShowRegisterDialog();
            }
        }
    }

    private void dispatchIShowRegisterSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof IShowRegisterSuccessListener) {
                ((IShowRegisterSuccessListener) l).onIShowRegisterSuccess();
            }
        }
    }

    /**
     * The same Intent object goes to every matching listener. A listener that changes its extras
     * changes them for the listeners called after it.
     */
    private void dispatchRegisterPhoto(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof RegisterPhotoSuccessListener) {
                ((RegisterPhotoSuccessListener) l).onRegisterPhoto(intent);
            }
        }
    }

    /**
     * The intent carries the extras that listeners parse. SettingActivity, for one, reads a
     * JSON-encoded setting entity from it.
     */
    private void dispatchNotificationSetting(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof NotificationSettingListener) {
                ((NotificationSettingListener) l).onNotificationSettingSuccess(intent);
            }
        }
    }

    private void dispatchBindMobileSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof BindMobileSuccessListener) {
                ((BindMobileSuccessListener) l).onBindMobileSuccess();
            }
        }
    }

    private void dispatchPurchaseStatus() {
        for (ReceiverListener l : receivers) {
            if (l instanceof PurchaseStatusListener) {
                ((PurchaseStatusListener) l).onPurchaseStatus();
            }
        }
    }

    private void dispatchHomeToPage(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof HomeToPageListener) {
                ((HomeToPageListener) l).onHomeToPage(intent);
            }
        }
    }

    private void dispatchRefreshAllFeedList() {
        for (ReceiverListener l : receivers) {
            if (l instanceof RefreshAllFeedListListener) {
                ((RefreshAllFeedListListener) l).onRefreshAllFeedList();
            }
        }
    }

    private void dispatchLikeSuccess(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof LikeSuccessListener) {
                ((LikeSuccessListener) l).onLikeSuccess(intent);
            }
        }
    }

    private void dispatchPetChangeRoom(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof PetChangeRoomListener) {
                ((PetChangeRoomListener) l).onPetChangeRoom(intent);
            }
        }
    }

    private void dispatchPetGiftPay(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof PetGiftPayListener) {
                ((PetGiftPayListener) l).onPetGiftPay(intent);
            }
        }
    }

    private void dispatchPetRoomEdit(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof PetRoomEditListener) {
                ((PetRoomEditListener) l).onPetRoomEdit(intent);
            }
        }
    }

    private void dispatchPetAdoptNew(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof PetAdoptNewListener) {
                ((PetAdoptNewListener) l).onPetAdoptNew(intent);
            }
        }
    }

    private void dispatchPetSearchUser(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof PetSearchUserListener) {
                ((PetSearchUserListener) l).onPetSearchUser(intent);
            }
        }
    }

    private void dispatchPetRoomSort() {
        for (ReceiverListener l : receivers) {
            if (l instanceof PetRoomSortListener) {
                ((PetRoomSortListener) l).onPetRoomSort();
            }
        }
    }

    private void dispatchCloneUserChange() {
        for (ReceiverListener l : receivers) {
            if (l instanceof CloneUserChangeListener) {
                ((CloneUserChangeListener) l).onCloneUserChange();
            }
        }
    }

    private void dispatchLiveEnd() {
        for (ReceiverListener l : receivers) {
            if (l instanceof LiveEndListener) {
                ((LiveEndListener) l).onLiveEnd();
            }
        }
    }

    private void dispatchActivity(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof ActivityListener) {
                ((ActivityListener) l).onActivity(intent);
            }
        }
    }

    private void dispatchLiveEndStarRankUpdate(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof LiveEndStarRankListener) {
                ((LiveEndStarRankListener) l).onLiveEndStarRankUpdate(intent);
            }
        }
    }

    private void dispatchLiveExitRoom() {
        for (ReceiverListener l : receivers) {
            if (l instanceof LiveExitRoomListener) {
                ((LiveExitRoomListener) l).onLiveExitRoom();
            }
        }
    }

    private void dispatchCustomLevelSuccess(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof CustomLevelListener) {
                ((CustomLevelListener) l).onCustomLevelSuccess(intent);
            }
        }
    }

    private void dispatchSendMultipleGiftRequest(Intent intent) {
        // No listener type handles this action.
        for (ReceiverListener l : receivers) {
        }
    }

    private void dispatchGiftListUnselectedAll(Intent intent) {
        // No listener type handles this action.
        for (ReceiverListener l : receivers) {
        }
    }

    private void dispatchStickerTextEdit(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof StickerTextEditListener) {
                ((StickerTextEditListener) l).onStickerTextEdit(intent);
            }
        }
    }

    private void dispatchFeedDelete(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof FeedDeleteListener) {
                ((FeedDeleteListener) l).onFeedDelete(intent);
            }
        }
    }

    private void dispatchFeedLike(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof FeedLikeListener) {
                ((FeedLikeListener) l).onFeedLike(intent);
            }
        }
    }

    private void dispatchFeedAddReply(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof FeedAddReplyListener) {
                ((FeedAddReplyListener) l).onFeedAddReply(intent);
            }
        }
    }

    private void dispatchFeedDeleteReply(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof FeedDeleteReplyListener) {
                ((FeedDeleteReplyListener) l).onFeedDeleteReply(intent);
            }
        }
    }

    private void dispatchOnSendGift(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof SendGiftListener) {
                ((SendGiftListener) l).onSendGift(intent);
            }
        }
    }

    private void dispatchLiveGiftListActivityFinish(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof LiveGiftListActivityFinishListener) {
                ((LiveGiftListActivityFinishListener) l).onLiveGiftListActivityFinish(intent);
            }
        }
    }

    private void dispatchOpenLiveEffect() {
        for (ReceiverListener l : receivers) {
            if (l instanceof OpenLiveEffectListener) {
                ((OpenLiveEffectListener) l).onOpenLiveEffect();
            }
        }
    }

    private void dispatchGpsSuccess() {
        for (ReceiverListener l : receivers) {
            if (l instanceof GpsSuccessListener) {
                ((GpsSuccessListener) l).onGpsChanged();
            }
        }
    }

    private void dispatchFeedVisibilitySetting(Intent intent) {
        for (ReceiverListener l : receivers) {
            if (l instanceof FeedVisibilitySettingListener) {
                ((FeedVisibilitySettingListener) l).onFeedVisibilitySetting(intent);
            }
        }
    }

    private void dispatchNetworkChange() {
        for (ReceiverListener l : receivers) {
            if (l instanceof NetworkChangeListener) {
                ((NetworkChangeListener) l).onNetworkChanged();
            }
        }
    }

    private void dispatchNeedUpdateApp() {
        for (ReceiverListener l : receivers) {
            if (l instanceof NeedUpdateAppListener) {
                ((NeedUpdateAppListener) l).onNeedUpdateApp();
            }
        }
    }

    private void dispatchHostChange() {
        for (ReceiverListener l : receivers) {
            if (l instanceof HostChangeListener) {
                ((HostChangeListener) l).onHostChanged();
            }
        }
    }

    /**
     * Returns early on a null intent or a null action. The String switch below would throw a
     * NullPointerException on a null action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        final String action = intent.getAction();
        // Cases match the action exactly and case-sensitively, so a sender has to use the
        // identical string. Any action not listed reaches default and is dropped silently.
        switch (action) {
            case "ACTION_GPS_SUCCESS":
                dispatchGpsSuccess();
                break;
            case "ACTION_EDIT_PROFILE_SUCCESS":
                dispatchEditProfileSuccess();
                break;
            case "ACTION_REFRESH_ALL_DATA":
                dispatchRefreshAllData();
                break;
            case "ACTION_LOGIN_SUCCESS":
                dispatchLoginSuccess();
                break;
            case "ACTION_LOGOUT_SUCCESS":
                dispatchLogoutSuccess();
                break;
            case "ACTION_MOBILE_AUTH_SUCCESS":
                dispatchMobileAuthSuccess();
                break;
            case "ACTION_SHOW_REGISTER_DIALOG":
                dispatchShowRegisterDialog();
                break;
            case "ACTION_I_SHOW_REGISTER_SUCCESS":
                dispatchIShowRegisterSuccess();
                break;
            case "ACTION_REGISTER_PHOTO_SUCCESS":
                dispatchRegisterPhoto(intent);
                break;
            case "ACTION_NOTIFICATION_SETTING_SUCCESS":
                dispatchNotificationSetting(intent);
                break;
            case "ACTION_BIND_MOBILE_SUCCESS":
                dispatchBindMobileSuccess();
                break;
            case "ACTION_PURCHASE_STATUS_TASK_SUCCESS":
                dispatchPurchaseStatus();
                break;
            case "ACTION_NEED_UPDATE_APP":
                dispatchNeedUpdateApp();
                break;
            case "ACTION_HOME_TO_PAGE":
                dispatchHomeToPage(intent);
                break;
            case "ACTION_REFRESH_ALL_FEED_LIST":
                dispatchRefreshAllFeedList();
                break;
            case "ACTION_NETWORK_CHANGE":
                dispatchNetworkChange();
                break;
            case "ACTION_LIKE_SUCCESS":
                dispatchLikeSuccess(intent);
                break;
            case "ACTION_PET_CHANGE_ROOM":
                dispatchPetChangeRoom(intent);
                break;
            case "ACTION_PET_GIFT_PAY_SUCCESS":
                dispatchPetGiftPay(intent);
                break;
            case "ACTION_PET_ROOM_EDIT_SUCCESS":
                dispatchPetRoomEdit(intent);
                break;
            case "ACTION_PET_ADOPT_NEW_SUCCESS":
                dispatchPetAdoptNew(intent);
                break;
            case "ACTION_PET_SEARCH_USER_SUCCESS":
                dispatchPetSearchUser(intent);
                break;
            case "ACTION_PET_ROOM_SORT_SUCCESS":
                dispatchPetRoomSort();
                break;
            case "ACTION_CLONE_USER_CHANGE_SUCCESS":
                dispatchCloneUserChange();
                break;
            case "ACTION_LIVE_END":
                dispatchLiveEnd();
                break;
            case "ACTION_ACTIVITY":
                dispatchActivity(intent);
                break;
            case "ACTION_LIVE_END_STAR_RANK_UPDATE":
                dispatchLiveEndStarRankUpdate(intent);
                break;
            case "ACTION_LIVE_EXIT_ROOM":
                dispatchLiveExitRoom();
                break;
            case "ACTION_CUSTOM_LEVEL_SUCCESS":
                dispatchCustomLevelSuccess(intent);
                break;
            // These two actions reach methods that call no listener. Receiving them has no effect.
            case "ACTION_SEND_MULTIPLE_GIFT_REQUEST":
                dispatchSendMultipleGiftRequest(intent);
                break;
            case "ACTION_GIFT_LIST_UNSELECTED_ALL":
                dispatchGiftListUnselectedAll(intent);
                break;
            case "ACTION_STICKER_TEXT_EDIT_SUCCESS":
                dispatchStickerTextEdit(intent);
                break;
            case "ACTION_FEED_DELETE_SUCCESS":
                dispatchFeedDelete(intent);
                break;
            case "ACTION_FEED_LIKE_SUCCESS":
                dispatchFeedLike(intent);
                break;
            case "ACTION_FEED_ADD_REPLY_SUCCESS":
                dispatchFeedAddReply(intent);
                break;
            case "ACTION_FEED_DELETE_REPLY_SUCCESS":
                dispatchFeedDeleteReply(intent);
                break;
            case "ACTION_CARD_SEARCH_DATA_CHANGE":
                dispatchCardSearchDataChange();
                break;
            case "ACTION_ON_SEND_GIFT_NSG_SUCCESS":
                dispatchOnSendGift(intent);
                break;
            case "ACTION_LIVE_GIFT_LIST_ACTIVITY_FINISH":
                dispatchLiveGiftListActivityFinish(intent);
                break;
            case "ACTION_OPEN_LIVE_EFFECT_CONTAINER":
                dispatchOpenLiveEffect();
                break;
            case "ACTION_FEED_VISIBILITY_SETTING_SUCCESS":
                dispatchFeedVisibilitySetting(intent);
                break;
            case "ACTION_WEB_VIEW_REFRESH_DATA":
                dispatchWebViewRefresh();
                break;
            case "ACTION_HOST_CHANGE":
                dispatchHostChange();
                break;
            default:
                break;
        }
    }
}

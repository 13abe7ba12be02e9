/*
 * Runs only as a confirmation dialog, with no layout of its own. onCreate() builds an AlertDialog
 * with the nickname as title and the round photo as content, and every way out finishes the
 * activity. The three start methods differ only in who launches it and whether blockMode is set,
 * and all build the same Intent through intent(). OK calls setBlockUser or setManagerUser, chosen
 * by blockMode. The activity closes when the server callback fires, and it sets a result only on
 * success.
 */
package ishow.mylive.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.privofen.android.util.ImageLoader;

import ishow.Listener.IshowRoomManager;

import v4.android.IpairActivity;

/**
 * Asks to confirm taking one user off the list: off the manager list, or (block mode) off the
 * blocked list. On success it returns RESULT_OK with the row "position" so the caller reloads.
 */
public class RemoveManagerActivity extends IpairActivity {

    /**
     * Manager mode, with blockMode false. The result arrives in the calling activity's
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, int position, String userNo, String photo, String nickname, int requestCode) {
        activity.startActivityForResult(intent(activity, position, userNo, photo, nickname, false), requestCode);
    }

    public static void startBlockMode(Activity activity, int position, String userNo, String photo, String nickname, int requestCode) {
        activity.startActivityForResult(intent(activity, position, userNo, photo, nickname, true), requestCode);
    }

    /**
     * Launching through the fragment delivers the result to the fragment rather than to its host
     * activity. The fragment must be attached, since getActivity() supplies the Context for the
     * Intent.
     */
    public static void startFromFragment(Fragment fragment, int position, String userNo, String photo, String nickname, boolean blockMode, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), position, userNo, photo, nickname, blockMode), requestCode);
    }

    /**
     * Shared by all start methods, so the extra keys that onCreate reads are written in one place.
     */
    private static Intent intent(Activity activity, int position, String userNo, String photo, String nickname, boolean blockMode) {
        Intent intent = new Intent(activity, RemoveManagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("user_no", userNo);
        intent.putExtra("album_path", photo);
        intent.putExtra("nickname", nickname);
        intent.putExtra("blockMode", blockMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Held as final locals so that the dialog and server callbacks can use them.
        final String userNo = getIntent().getStringExtra("user_no");
        final boolean blockMode = getIntent().getBooleanExtra("blockMode", false);

        ImageView photo = new ImageView(this);
        // The ImageView built in code is the dialog's only content; adjustViewBounds lets it keep
        // the photo's aspect ratio.
        photo.setAdjustViewBounds(true);
        ImageLoader.loadCircle(this, getIntent().getStringExtra("album_path"), photo);

        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra("nickname"))
                .setView(photo)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IshowRoomManager.ActionCallback callback = new IshowRoomManager.ActionCallback() {
                            // Pressing OK dismisses the dialog, so the activity shows nothing
                            // until one of these callbacks finishes it.
                            @Override
                            public void onSuccess(Object object) {
                                Intent data = new Intent();
                                // The position is echoed back (-1 if it was missing) so the caller
                                // knows which row changed, and user_no goes back with it.
                                data.putExtra("position", getIntent().getIntExtra("position", -1));
                                data.putExtra("user_no", userNo);
                                setResult(RESULT_OK, data);
                                finish();
                            }

                            @Override
                            public void onFailure(Object object) {
                                // Failure finishes without setResult, so the caller gets
                                // RESULT_CANCELED and keeps its list.
                                finish();
                            }
                        };
                        // Both calls pass false as the first argument, and one callback serves
                        // either mode.
                        if (blockMode) {
                            IshowRoomManager.getInstance(getApplicationContext()).setBlockUser(false, userNo, callback);
                        } else {
                            IshowRoomManager.getInstance(getApplicationContext()).setManagerUser(false, userNo, callback);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a tap outside cancels the dialog without either button, and this
                        // finish keeps the empty activity from staying open.
                        finish();
                    }
                })
                .show();
    }
}

package app.live.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.privofen.android.R;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;

import ishow.Listener.iShowChatObject;

import java.util.LinkedList;
import java.util.Queue;

import app.binding.ViewLiveRoomLevelUpBinding;

/**
 * level升级
 */
public class LevelUpNotifier {
    private final Context context;
    private final ViewLiveRoomLevelUpBinding binding;
    private AnimatorSet animatorSet;

    private iShowChatObject currentObject;
    private final Queue waitingQueue = new LinkedList<>();

    public LevelUpNotifier(Context context, View rootView) {
        this.context = context;
        binding = ViewLiveRoomLevelUpBinding.bind(rootView);

        // The animator set is built once and reused for every card; release() nulls it, after
        // which show() ignores all calls.
        startAnimation();
    }

    private void bindData() {
        bindLevelIcon();
        bindAvatar();
        bindNickname();
        bindMessage();
    }

    private void bindMessage() {
        binding.viewLiveRoomLevelUpMessageTextView.setText(currentObject.message);
    }

    private void bindNickname() {
        binding.viewLiveRoomLevelUpNicknameTextView.setText(currentObject.nickname);
    }

    private void bindAvatar() {
        ImageLoader.loadCircle(context, currentObject.album_path, binding.viewLiveRoomLevelUpPhotoImageView);
    }

    private void bindLevelIcon() {
        int titleResId = 0;
        // Unknown types clear the title so a previous card's title does not carry over.
        switch (currentObject.levelupType) {
            case 1:
                titleResId = R.string.ipartapp_string00003449;
                break;
            case 2:
                titleResId = R.string.ipartapp_string00003447;
                break;
            case 3:
                titleResId = R.string.ipartapp_string00003501;
                break;
            case 4:
                titleResId = R.string.ipartapp_string00003503;
                break;
            case 5:
                titleResId = R.string.ipartapp_string00004080;
                break;
            case 6:
                titleResId = R.string.ipartapp_string00004322;
                break;
        }

        if (titleResId != 0) {
            binding.viewLiveRoomLevelUpTitleTextView.setText(titleResId);
        } else {
            binding.viewLiveRoomLevelUpTitleTextView.setText("");
        }
    }

    private void startAnimation() {
        // The card slides down 200 dp over 1 s, stays for 3 s, then slides back up over 1 s.
        float top = DisplayUtil.dpToPx(context, 200);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", -top, 0);
        animator.setDuration(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.getRoot(), "translationY", 0, -top);
        animator2.setDuration(1000);

        animatorSet = new AnimatorSet();
        animatorSet.play(animator2).after(3 * 1000).after(animator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Showing the next card from this end callback restarts the same set, which has
                // finished by now.
                binding.getRoot().setVisibility(View.GONE);

                if (!waitingQueue.isEmpty()) {
                    show((iShowChatObject) waitingQueue.poll());
                }
            }
        });
    }

    private void playAnimation() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void show(iShowChatObject chatObject) {
        if (animatorSet == null) {
            return;
        }

        // isRunning() is also true during the 3 s hold, so cards that arrive then are queued as
        // well.
        if (animatorSet.isRunning()) {
            waitingQueue.add(chatObject);
        } else {
            currentObject = chatObject;
            bindData();
            playAnimation();
        }
    }

    public void release() {
        if (animatorSet != null) {
            // cancel() also fires onAnimationEnd, which could poll the queue before it is cleared
            // here. With the set nulled first, such a show() call does nothing.
            AnimatorSet set = animatorSet;
            animatorSet = null;
            set.cancel();
        }
        if (!waitingQueue.isEmpty()) {
            waitingQueue.clear();
        }
    }
}

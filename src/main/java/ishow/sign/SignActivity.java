/*
 * Reads the check result from the intent, fills the dialog's days, gifts, memo, expiry and link
 * from it, and then waits for the sign button. Both start methods, here and in SignFinishActivity,
 * put the entity under EXTRA_ENTITY. addGifts is shared with SignFinishActivity, so both screens
 * lay out gifts the same way. A missing entity closes the screen at once.
 */
package ishow.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.ishow.entity.IshowSignCheckResponseEntity;

import java.util.List;

import app.binding.IshowSignBinding;
import ishow.Listener.IshowRoomManager;
import v4.android.WebViewActivity;

/**
 * The daily live sign-in dialog that IshowRoomManager.checkSign opens with the server's check
 * result: the days signed so far, today's gifts, the memo, the expiry and an optional link. The
 * sign button confirms the sign-in (IshowRoomManager.confirmSignOk, which then opens
 * SignFinishActivity) and closes this dialog.
 */
public class SignActivity extends AppCompatActivity {

    /**
     * The key is package-visible because SignFinishActivity writes and reads the same extra name.
     */
    static final String EXTRA_ENTITY = "entity";

    private IshowSignBinding binding;

    public static void start(Context context, IshowSignCheckResponseEntity entity) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        // A non-activity context such as the application has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IshowSignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The entity travels as a Serializable extra, so its class must stay serializable. A
        // missing or unreadable extra gives null.
        final IshowSignCheckResponseEntity entity = (IshowSignCheckResponseEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        if (entity == null) {
            finish();
            return;
        }
        // The day cells are the children of the days view; the days already signed are selected.
        for (int i = 0; i < binding.signDaysView.getChildCount(); i++) {
            // Example: with 7 day cells and getDays() of 3, cells 0 to 2 are selected and 3 to 6
            // are not. A value above the cell count selects them all, and 0 or less selects none.
            binding.signDaysView.getChildAt(i).setSelected(i < entity.getDays());
        }
        addGifts(this, binding.containerLayout, entity.getGift());
        binding.textView.setText(entity.getMemo());
        binding.timeTextView.setText(entity.getExpire());
        // With no link the link text is hidden entirely and gets no click handler.
        if (StringUtils.isEmpty(entity.getLink())) {
            binding.linkTextView.setVisibility(View.GONE);
        } else {
            binding.linkTextView.setText(entity.getLinkText());
            binding.linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(SignActivity.this, entity.getLink());
                }
            });
        }
        binding.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is passed because this dialog finishes on the next line.
                IshowRoomManager.getInstance(getApplicationContext()).confirmSignOk(getApplicationContext());
                finish();
            }
        });
    }

    /**
     * One row per gift: its picture and its text with the count.
     */
    static void addGifts(Context context, LinearLayout container, List<IshowSignCheckResponseEntity.Gift> gifts) {
        // Cleared first, so a repeated call replaces the rows; a null list leaves the container
        // empty.
        container.removeAllViews();
        if (gifts == null) {
            return;
        }
        for (IshowSignCheckResponseEntity.Gift gift : gifts) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(context);
            item.addView(image);
            if (!StringUtils.isEmpty(gift.getImg())) {
                ImageLoader.loadUrl(context, gift.getImg(), image);
            }
            TextView text = new TextView(context);
            // Example: text Coin with counts 5 shows Coin x5; with empty counts it shows just
            // Coin.
            text.setText(StringUtils.isEmpty(gift.getCounts()) ? gift.getTxt() : gift.getTxt() + " x" + gift.getCounts());
            item.addView(text);
            // Zero width with weight 1 gives each gift an equal share of the width, so three gifts
            // get a third each.
            container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

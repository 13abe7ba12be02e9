package app.live2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.LevelTheme;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.MedalDataEntity;
import decoration.DensityUtil;

import ishow.Listener.iShowChatObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Live chat list: regular messages and float items, kept sorted by timestamp and capped near 250
 * entries.
 */
public class LiveChatAdapter extends RecyclerView.Adapter {

    public interface LiveChatListener {
        void onMessageClick(int position, List messages);

        void onFloatClick(int position, List messages);
    }

    private class LiveChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView messageView;

        private LiveChatViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.setOnClickListener(this);
            messageView = (TextView) itemView.findViewById(R.id.adapterLiveChatItem_messageTextView);
        }

        @Override
        public void onClick(View v) {
            listener.onMessageClick(getLayoutPosition(), messages);
        }
    }

    private class LiveChatFloatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View itemLayout;
        FrescoImageView iconView;
        TextView messageView;
        ImageView arrowView;

        private LiveChatFloatViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.setOnClickListener(this);
            itemLayout = itemView.findViewById(R.id.adapterLiveChatFloatItem_itemLinearLayout);
            iconView = (FrescoImageView) itemView.findViewById(R.id.adapterLiveChatFloatItem_iconFrescoImageView);
            messageView = (TextView) itemView.findViewById(R.id.adapterLiveChatFloatItem_messageTextView);
            arrowView = (ImageView) itemView.findViewById(R.id.adapterLiveChatFloatItem_arrowImageView);
        }

        @Override
        public void onClick(View v) {
            listener.onFloatClick(getLayoutPosition(), messages);
        }
    }

    private final Context context;
    private final LiveChatListener listener;
    private final ArrayList messages;
    private String userNo;
    private int textSize;

    public LiveChatAdapter(Context context, LiveChatListener listener) {
        this.messages = new ArrayList();
        this.userNo = "";
        this.textSize = 14;
        this.context = context;
        this.listener = listener;
    }

    private void bindMessage(LiveChatViewHolder viewHolder, int position) {
        String color1, color2;
        SpannableStringBuilder sb;
        iShowChatObject model = (iShowChatObject) messages.get(position);
        // Sets the text colors for the type. Message types rebuild their background; the other
        // types tint the existing background, which must already be a GradientDrawable.
        switch (model.typeString) {
            case "Message":
            case "AdvanceMessage":
                color1 = model.color1;
                color2 = model.color2;
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setCornerRadius(DensityUtil.dpToPx(16));

                if (!StringUtils.isEmpty(model.backgroundColor)) {
                    // Color.parseColor throws on a malformed color string, so server colors must
                    // be valid "#RRGGBB" or "#AARRGGBB".
                    background.setColor(Color.parseColor(model.backgroundColor));
                }

                if (model.borderColor != null && !StringUtils.isEmpty(model.borderColor)) {
                    background.setStroke(DensityUtil.dpToPx(2), Color.parseColor(model.borderColor));
                }

                viewHolder.messageView.setPadding(DensityUtil.dpToPx(10), DensityUtil.dpToPx(3), DensityUtil.dpToPx(10), DensityUtil.dpToPx(3));
                viewHolder.messageView.setBackground(background);
                break;
            case "VipInRoom":
                ((GradientDrawable) viewHolder.messageView.getBackground()).setColor(Color.parseColor("#66000000"));
                color1 = "#24f4c9";
                color2 = "#24f4c9";
                break;
            case "InRoom":
                ((GradientDrawable) viewHolder.messageView.getBackground()).setColor(Color.parseColor("#66000000"));
                color1 = "#24f4c9";
                color2 = "#24f4c9";
                break;
            default:
                ((GradientDrawable) viewHolder.messageView.getBackground()).setColor(Color.parseColor("#66000000"));
                color1 = "#B3ffffff";
                color2 = "#ffffff";
                break;
        }

        // Vip entry notices drop the nickname, which mutates the shared model, so the name stays
        // gone on later binds.
        if (StringUtils.equalsIgnoreCaseSafe(model.typeString, "VipInRoom")) {
            model.nickname = null;
        }

        sb = new SpannableStringBuilder();
        // A Message with messageType 2 shows only its text, with no icons or nickname, and returns
        // early.
        if (StringUtils.equalsIgnoreCaseSafe(model.typeString, "Message") && model.messageType == 2) {
            if (model.message != null && !StringUtils.isEmpty(model.message)) {
                sb.append(SpannableUtils.coloredText(Color.parseColor(color2), textSize, model.message));
            }
            viewHolder.messageView.setText(sb);
            return;
        }

        if (!StringUtils.isEmpty(model.topIconUrl)) {
            // Icon fields are file names under the cache directory; an icon is added only if its
            // file already exists there.
            File fi = new File(context.getCacheDir(), model.topIconUrl);
            if (fi.exists()) {
                sb.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(fi.getPath())));
            }
        }

        if (!StringUtils.isEmpty(model.iconUrl)) {
            File fi = new File(context.getCacheDir(), model.iconUrl);
            if (fi.exists()) {
                sb.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(fi.getPath())));
            }
        }

        if (!StringUtils.isEmpty(model.actionBitmap)) {
            File fi = new File(context.getCacheDir(), model.actionBitmap);
            if (fi.exists()) {
                sb.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(fi.getPath())));
            }
        }

        if (model.svip_LV > 0) {
            sb.append(SpannableUtils.resourceIcon(context, LevelTheme.getBadgeIconAlt(model.svip_LV)));
        }
        sb.append(SpannableUtils.buildIconPair(context, LevelTheme.getLevelBannerIconAlt(model.rich_LV), LevelTheme.getLevelIconSecondary(model.anchor_LV)));

        // The fan badge is skipped for the current user's own messages. The rounded variant is
        // used once fansExpire is in the past.
        if (model.fansLevel > -1 && !StringUtils.equalsIgnoreCaseSafe(model.user_no, userNo)) {
            if (System.currentTimeMillis() > model.fansExpire) {
                sb.append(SpannableUtils.roundedResourceIcon(context, LevelTheme.getLevelRankIconAlt(model.fansLevel)));
            } else {
                sb.append(SpannableUtils.resourceIcon(context, LevelTheme.getLevelRankIconAlt(model.fansLevel)));
            }
        }

        if (model.getMedalDataEntityList() != null && !model.getMedalDataEntityList().isEmpty()) {
            for (Object obj : model.getMedalDataEntityList()) {
                MedalDataEntity entity = (MedalDataEntity) obj;
                File imageFile = new File(context.getCacheDir(), entity.getBitmapUrl());
                if (imageFile.exists()) {
                    sb.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(imageFile.getPath())));
                }
            }
        }
        if (model.isManager == 1) {
            sb.append(SpannableUtils.resourceIcon(context, R.drawable.ishow_ic_chatroom_titleicon_seal));
        }

        Spannable spannable;
        // todayBadge returns null when the badge does not apply. With it, rich level 30 or higher
        // gets a highlight background.
        if ((spannable = SpannableUtils.todayBadge(context, model.birthday, R.drawable.ishow_ic_chatroom_titleicon_birthday)) != null) {
            sb.append(spannable);
            if (model.rich_LV >= 30) {
                if (StringUtils.equalsIgnoreCaseSafe(model.backgroundColor, "#66000000")) {
                    ((GradientDrawable) viewHolder.messageView.getBackground()).setColor(Color.parseColor("#61a4e9"));
                } else if (!StringUtils.isEmpty(model.backgroundColor)) {
                    ((GradientDrawable) viewHolder.messageView.getBackground()).setColor(Color.parseColor(model.backgroundColor));
                }
            }
        }

        if (!StringUtils.isEmpty(model.trophy)) {
            File fi = new File(context.getCacheDir(), model.trophy);
            if (fi.exists()) {
                sb.append(SpannableUtils.bitmapIcon(context, BitmapFactory.decodeFile(fi.getPath())));
            }
        }

        if (!StringUtils.isEmpty(model.nickname)) {
            // A leading space separates the nickname and the message from the icons before them.
            sb.append(SpannableUtils.coloredText(Color.parseColor(color1), textSize, " " + model.nickname));
        }

        if (!StringUtils.isEmpty(model.message)) {
            sb.append(SpannableUtils.coloredText(Color.parseColor(color2), textSize, " " + model.message));
        }

        // Only type colors reach here, so for message types this depends on the model's color2.
        if (StringUtils.equalsIgnoreCaseSafe(color2, "#000000")) {
            viewHolder.messageView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.parseColor(model.color2));
        }

        viewHolder.messageView.setText(sb);
    }

    private void bindFloatItem(LiveChatFloatViewHolder viewHolder, int position) {
        iShowChatObject model = (iShowChatObject) messages.get(position);
        viewHolder.iconView.setVisibility(View.GONE);

        // -1 means no drawable resource. A float icon URL, when present, is loaded on top of it.
        if (model.drawable != -1) {
            viewHolder.iconView.setImageResource(model.drawable);
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(model.floatIconUrl)) {
            viewHolder.iconView
                    .setUriString(model.floatIconUrl)
                    .loadImage();
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(model.backgroundColor)) {
            ((GradientDrawable) viewHolder.itemLayout.getBackground()).setColor(Color.parseColor(model.backgroundColor));
        }

        if (!StringUtils.isEmpty(model.color1)) {
            viewHolder.messageView.setTextColor(Color.parseColor(model.color1));
        }

        viewHolder.messageView.setText(model.message);

        // Actions 3 and -999 hide the arrow.
        viewHolder.arrowView.setVisibility(model.action == 3 || model.action == -999 ? View.GONE : View.VISIBLE);
    }

    private void addMessage(iShowChatObject obj) {
        // Drops the oldest entry once the size passes 250, so the list holds at most 251 after the
        // add.
        if (messages.size() > 250) {
            messages.remove(0);
        }
        // A missing timestamp (0) becomes the arrival time, so the message sorts last.
        if (obj.Ts == 0) {
            obj.Ts = System.currentTimeMillis();
        }
        messages.add(obj);
        // Sorts the whole list on every add and then redraws everything.
        Collections.sort(messages, (a, b) -> Long.compare(((iShowChatObject) a).Ts, ((iShowChatObject) b).Ts));
        notifyDataSetChanged();
    }

    public void postMessage(iShowChatObject obj) {
        // Adds run on the main thread, so callers on any thread never touch the list at the same
        // time as binding.
        new Handler(Looper.getMainLooper()).post(() -> addMessage(obj));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((iShowChatObject) messages.get(position)).type;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setTextSize(int size) {
        textSize = size;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LiveChatViewHolder) {
            bindMessage((LiveChatViewHolder) viewHolder, position);
        } else if (viewHolder instanceof LiveChatFloatViewHolder) {
            bindFloatItem((LiveChatFloatViewHolder) viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View types 65535 and 13 use the float layout; every other type uses the regular message
        // layout.
        if (viewType == 65535 || viewType == 13) {
            return new LiveChatFloatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_live_chat_float_item, viewGroup, false));
        }
        return new LiveChatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_live_chat_item, viewGroup, false));
    }
}

package chat.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.chat.message.entity.ChatGiftEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomUserEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding.AdapterChatMsgItemGiftLeftBinding;
import app.binding.AdapterChatMsgItemRecordLeftBinding;
import app.binding.AdapterChatMsgItemRecordRightBinding;
import app.binding.AdapterChatMsgItemTextRightBinding;
import app.binding.ChatMsgGiftRightItemBinding;
import app.binding.ChatMsgItemTextLeftBinding;
import app.binding.ChatMsgPhotoLeftItemBinding;
import app.binding.ChatMsgPhotoRightItemBinding;
import app.helper.DateFormats;
import app.live.notify.AvatarSvgaPlayer;
import com.privofen.moudle.MessageFormatter;

public class ChatRoomAdapter extends ListAdapter<ChatRoomItemEntity, ChatRoomAdapter.MessageViewHolder> {

    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_AUDIO = 3;
    private static final int VIEW_TYPE_GIFT = 4;
    private static final int VIEW_TYPE_VIDEO = 6;
    private static final int VIEW_TYPE_GIF = 8;
    private static final int VIEW_TYPE_NOTICE = 9;
    private static final int VIEW_TYPE_TEXT_RIGHT = 101;
    private static final int VIEW_TYPE_IMAGE_RIGHT = 102;
    private static final int VIEW_TYPE_AUDIO_RIGHT = 103;
    private static final int VIEW_TYPE_GIFT_RIGHT = 104;
    private static final int VIEW_TYPE_VIDEO_RIGHT = 106;
    private static final int VIEW_TYPE_GIF_RIGHT = 108;
    private static final int VIEW_TYPE_NOTICE_RIGHT = 109;

    private final MessageActionListener listener;
    private ChatRoomUserEntity peerUser;
    private ChatRoomUserEntity selfUser;

    public ChatRoomAdapter(MessageActionListener listener) {
        super(new MessageDiffCallback());
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        ChatRoomItemEntity entity = getItem(position);
        int type = entity.getMsgType();
        // Side is decided by comparing the current member id with the poster number. A null poster
        // number is fine here because equals simply returns false, but a null member id would
        // throw.
        boolean isUser = UserSession.getInstance().getMemberId().equals(entity.getPosterNo());
        switch (type) {
            case 1: // 文本消息
                return isUser ? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT;
            case 2: // 图片
                return isUser ? VIEW_TYPE_IMAGE_RIGHT : VIEW_TYPE_IMAGE;
            case 3: // 语音
                return isUser ? VIEW_TYPE_AUDIO_RIGHT : VIEW_TYPE_AUDIO;
            case 4: // 礼物
                return isUser ? VIEW_TYPE_GIFT_RIGHT : VIEW_TYPE_GIFT;
            case 6: // 动图
            // SVGA messages share the video view type with type 6; the holders check getMsgType()
            // == 7 again to choose between the SVGA player and a plain image.
            case 7: // SVGA 动画
                return isUser ? VIEW_TYPE_VIDEO_RIGHT : VIEW_TYPE_VIDEO;
            case 8: // gif
                return isUser ? VIEW_TYPE_GIF_RIGHT : VIEW_TYPE_GIF;
            case 9: // 公告
                return isUser ? VIEW_TYPE_NOTICE_RIGHT : VIEW_TYPE_NOTICE;
            // Unknown message types fall back to the text layout, so an unexpected type still
            // renders its text instead of an empty row.
            default:
                return isUser ? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT;
        }
    }

    public void setSelfUser(@NonNull ChatRoomUserEntity selfUser) {
        this.selfUser = selfUser;
    }

    public void setPeerUser(@NonNull ChatRoomUserEntity peerUser) {
        this.peerUser = peerUser;
    }

    @Override
    @NonNull
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TEXT_RIGHT:
                return new LinkTextViewHolder(AdapterChatMsgItemTextRightBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_IMAGE_RIGHT:
                return new SelfImageViewHolder(ChatMsgPhotoRightItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_AUDIO_RIGHT:
                return new AudioViewHolder(AdapterChatMsgItemRecordRightBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_GIFT_RIGHT:
                return new GiftViewHolder(ChatMsgGiftRightItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_VIDEO_RIGHT:
                return new VideoViewHolder(ChatMsgPhotoRightItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_GIF_RIGHT:
                return new SelfGifViewHolder(ChatMsgPhotoRightItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_TEXT:
                return new TextMessageViewHolder(ChatMsgItemTextLeftBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_IMAGE:
                return new ImageViewHolder(ChatMsgPhotoLeftItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_AUDIO:
                return new SelfAudioViewHolder(AdapterChatMsgItemRecordLeftBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_GIFT:
                return new SelfGiftViewHolder(AdapterChatMsgItemGiftLeftBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_VIDEO:
                return new SelfVideoViewHolder(ChatMsgPhotoLeftItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_GIF:
                return new GifViewHolder(ChatMsgPhotoLeftItemBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_NOTICE:
                return new NoticeViewHolder(ChatMsgItemTextLeftBinding.inflate(inflater, parent, false));
            case VIEW_TYPE_NOTICE_RIGHT:
                return new NoticeLinkViewHolder(AdapterChatMsgItemTextRightBinding.inflate(inflater, parent, false));
            // Reached only for a view type that getItemViewType never returns; the bare
            // FrameLayout holder binds nothing.
            default:
                return new EmptyViewHolder(new FrameLayout(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ChatRoomItemEntity item = getItem(position);
        // Picks whose profile to show; selfUser and peerUser stay null until their setters are
        // called, and bindAvatar skips the avatar in that case. Unlike getItemViewType, this
        // throws on a null poster number.
        ChatRoomUserEntity user = item.getPosterNo().equals(UserSession.getInstance().getMemberId()) ? selfUser : peerUser;
        ChatRoomItemEntity replyMsgItem = item.getReplyMsgItem();
        // A reply without a poster number gets a null replyUser, so the reply nickname is left
        // untouched instead of being filled in.
        ChatRoomUserEntity replyUser = replyMsgItem != null && replyMsgItem.getPosterNo() != null
                ? replyMsgItem.getPosterNo().equals(UserSession.getInstance().getMemberId()) ? selfUser : peerUser
                : null;
        holder.bind(item, user, replyUser, listener);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MessageViewHolder holder) {
        // Forwarded so SVGA holders can restart their animation when the row scrolls back into
        // view.
        holder.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MessageViewHolder holder) {
        // Forwarded so SVGA holders stop animating while their row is off screen.
        holder.onDetach();
    }

    public interface MessageActionListener {
        void onImageClick(ChatRoomItemEntity item);

        void onRetryClick(ChatRoomItemEntity item);

        void onAvatarClick(ChatRoomItemEntity item);

        void onGiftClick(ChatRoomItemEntity item);

        void onMessageClick();

        void onAudioClick(ChatRoomItemEntity item);

        void onItemLongClick(View v, ChatRoomItemEntity item);
    }



    /**
     * Identity is the message number, and content change is decided by the entity's own equals. A
     * null message number on the old item throws here.
     */
    static class MessageDiffCallback extends DiffUtil.ItemCallback<ChatRoomItemEntity> {
        @Override
        public boolean areItemsTheSame(@NonNull ChatRoomItemEntity oldItem,
                                       @NonNull ChatRoomItemEntity newItem) {
            return oldItem.getMsgNo().equals(newItem.getMsgNo());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatRoomItemEntity oldItem,
                                          @NonNull ChatRoomItemEntity newItem) {
            // Entities are mutated in place during bind (copy text, audio duration, mask). If the
            // list holds the same instances, equals may see no change even after such an update.
            return oldItem.equals(newItem);
        }

    }


    static class TextMessageViewHolder extends BaseMessageViewHolder {


        public TextMessageViewHolder(ChatMsgItemTextLeftBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);
            // 获取文本内容
            String originText = StringUtils.isEmpty(item.getText()) ? "" : item.getText();
            Spanned formattedText;
            try {
                AppPreferences prefs = AppPreferences.getInstance();
                formattedText = new MessageFormatter(prefs.getContext(), originText).format();
            } catch (Exception e) {
                formattedText = new SpannableString("");
            }

            ((ChatMsgItemTextLeftBinding) binding).adapterChatMsgItemViewMsgTextView.setText(formattedText);
            // The copy text is the formatted plain string, not the raw input, so a copy action
            // gets what the user sees.
            item.setCopyText(formattedText.toString()); // 设置复制文本

            // 系统消息启用链接识别
            if (isSystemPoster(item)) {
                LinkifyCompat.addLinks((((ChatMsgItemTextLeftBinding) binding).adapterChatMsgItemViewMsgTextView), Linkify.ALL);
            }

            // 长按事件绑定
            bindLongClick(((ChatMsgItemTextLeftBinding) binding).adapterChatMsgItemViewMsgLayout, item, messageActionListener);

        }

    }

    static class NoticeViewHolder extends BaseMessageViewHolder {


        /**
         * The notice holder sets its fixed text, color and background once at creation. It
         * overrides no bind, so only the base parts (date, avatar, time, reply) change per item.
         */
        public NoticeViewHolder(ChatMsgItemTextLeftBinding binding) {
            super(binding);

            binding.adapterChatMsgItemViewMsgTextView.setText(R.string.ipartapp_string00004440);
            binding.adapterChatMsgItemViewMsgTextView.setTextColor(binding.adapterChatMsgItemViewMsgTextView.getResources().getColor(R.color.dove_gray));

            binding.adapterChatMsgItemViewMsgLayout.setBackgroundResource(R.drawable.bg_ash_white_round8);


        }

    }

    static class LinkTextViewHolder extends BaseMessageViewHolder {

        public LinkTextViewHolder(AdapterChatMsgItemTextRightBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            // 获取文本内容
            String originText = StringUtils.isEmpty(item.getText()) ? "" : item.getText();
            Spanned formattedText;
            try {
                AppPreferences prefs = AppPreferences.getInstance();
                formattedText = new MessageFormatter(prefs.getContext(), originText).format();
            } catch (Exception e) {
                formattedText = new SpannableString("");
            }

            ((AdapterChatMsgItemTextRightBinding) binding).msgTextView.setText(formattedText);
            ((AdapterChatMsgItemTextRightBinding) binding).msgTextView.setLinksClickable(isSystemPoster(item));
            // Stores the rendered string so copying matches what is on screen.
            item.setCopyText(formattedText.toString()); // 设置复制文本


            // 长按事件绑定
            bindLongClick(((AdapterChatMsgItemTextRightBinding) binding).msgLayout, item, messageActionListener);

        }
    }

    static class NoticeLinkViewHolder extends BaseMessageViewHolder {


        /**
         * Same fixed notice setup as the left side, done once because the content never depends on
         * the item.
         */
        public NoticeLinkViewHolder(AdapterChatMsgItemTextRightBinding binding) {
            super(binding);

            binding.msgTextView.setText(R.string.ipartapp_string00004440);
            binding.msgTextView.setTextColor(binding.msgTextView.getResources().getColor(R.color.dove_gray));
            binding.msgLayout.setBackgroundResource(R.drawable.bg_ash_white_round8);
        }

    }

    static class SelfAudioViewHolder extends BaseMessageViewHolder {


        public SelfAudioViewHolder(AdapterChatMsgItemRecordLeftBinding binding) {

            super(binding);
        }

        /**
         * Fills the duration, the display string and the mask on the entity itself, so these
         * values persist across rebinds and recycling.
         */
        void prepareAudio(ChatRoomItemEntity chatRoomItemEntity) {
            long audioDurationMs = chatRoomItemEntity.getAudioDurationMs();
            long duration = audioDurationMs;
            // 语音播放时长
            if (audioDurationMs == 0) {
                String voiceSec = chatRoomItemEntity.getVoiceSec();
                if (StringUtils.isNotEmpty(voiceSec)) {
                    String[] times = voiceSec.split(":");
                    if (times.length == 2) {
                        // Parses "m:ss" into milliseconds; the minutes are widened to long before
                        // multiplying, so "2:05" gives (2*60 + 5) * 1000 = 125000. A non-numeric
                        // part throws NumberFormatException out of bind.
                        duration = (Integer.parseInt(times[0]) * 60L + Integer.parseInt(times[1])) * 1000;
                        chatRoomItemEntity.setAudioDurationMs(duration);
                    }
                }
            }

            // 设置语音时长
            if (chatRoomItemEntity.getAudioCurrentDuration() == null) {
                // Splits milliseconds back into minutes and the seconds left over; 125000 ms gives
                // minute 2 and second 5, shown as "2:05" because the seconds are zero-padded to
                // two digits.
                long minute = duration / 1000 / 60;
                long second = duration % (1000 * 60) / 1000;
                String currentDuration = String.format(Locale.US, "%01d:%02d", minute, second);
                chatRoomItemEntity.setAudioCurrentDuration(currentDuration);
            }

            // 设置进度遮罩类型
            if (chatRoomItemEntity.getAudioPlayProgressMask() == ChatRoomItemEntity.AudioPlayProgressMask.NONE) {
                // The mask choice is cached on the entity, so it is decided only while the mask is
                // still NONE. Durations above 10000 ms get LONG, and exactly 10 seconds or less
                // gets SHORT.
                if (chatRoomItemEntity.getAudioDurationMs() > 10 * 1000) {
                    chatRoomItemEntity.setAudioPlayProgressMask(ChatRoomItemEntity.AudioPlayProgressMask.LONG);
                } else {
                    chatRoomItemEntity.setAudioPlayProgressMask(ChatRoomItemEntity.AudioPlayProgressMask.SHORT);
                }
            }
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            // 准备语音时长信息
            prepareAudio(item);

            String currentDuration = item.getAudioCurrentDuration();

            // 设置语音时长和进度
            int currentDurationMs = (int) (100f * item.getAudioCurrentDurationMs() / item.getAudioDurationMs());
            if (currentDurationMs < 0) {
                currentDurationMs = 0;
            } else if (currentDurationMs > 100) {
                currentDurationMs = 100;
            }

            // 设置语音进度遮罩
            switch (item.getAudioPlayProgressMask()) {
                case LONG:
                    ((AdapterChatMsgItemRecordLeftBinding) binding).timerProgressBarMaskImageView.setImageResource(2131231246);
                    break;
                case SHORT:
                    ((AdapterChatMsgItemRecordLeftBinding) binding).timerProgressBarMaskImageView.setImageResource(2131231248);
                    break;
            }

            // 根据播放状态设置显示效果
            int finalCurrentDurationMs = currentDurationMs;
            // The three statuses differ only by the play icon; the timer text and progress come
            // from the same values.
            switch (item.getAudioPlayStatus()) {
                case PLAYING:
                    ((AdapterChatMsgItemRecordLeftBinding) binding).timerTextView.setText(currentDuration);
                    ((AdapterChatMsgItemRecordLeftBinding) binding).timerProgressBar.setProgress(finalCurrentDurationMs);
                    ((AdapterChatMsgItemRecordLeftBinding) binding).playImageView.setImageResource(2131231154);
                    break;
                case IDLE:
                case PAUSE:
                    ((AdapterChatMsgItemRecordLeftBinding) binding).timerTextView.setText(currentDuration);
                    ((AdapterChatMsgItemRecordLeftBinding) binding).timerProgressBar.setProgress(finalCurrentDurationMs);
                    ((AdapterChatMsgItemRecordLeftBinding) binding).playImageView.setImageResource(2131231156);
                    break;
            }

            //语音播放功能
            ((AdapterChatMsgItemRecordLeftBinding) binding).playImageView.setOnClickListener(v -> handleAudioClick(messageActionListener, item, v));
            // 长按事件
            bindLongClick(((AdapterChatMsgItemRecordLeftBinding) binding).contentView, item, messageActionListener);

        }

        private static void handleAudioClick(MessageActionListener listener, ChatRoomItemEntity item, View v) {

            listener.onAudioClick(item);
        }


    }


    static class AudioViewHolder extends BaseMessageViewHolder {


        public AudioViewHolder(AdapterChatMsgItemRecordRightBinding binding) {

            super(binding);
        }

        /**
         * Same preparation as the left audio holder; the results are stored on the entity.
         */
        void prepareAudio(ChatRoomItemEntity chatRoomItemEntity) {
            long audioDurationMs = chatRoomItemEntity.getAudioDurationMs();
            long duration = audioDurationMs;
            // 语音播放时长
            if (audioDurationMs == 0) {
                String voiceSec = chatRoomItemEntity.getVoiceSec();
                if (StringUtils.isNotEmpty(voiceSec)) {
                    String[] times = voiceSec.split(":");
                    if (times.length == 2) {
                        // Same "m:ss" parse as the left-side holder: "0:42" gives 42000 ms and is
                        // stored on the entity, so later binds skip this step.
                        duration = (Integer.parseInt(times[0]) * 60L + Integer.parseInt(times[1])) * 1000;
                        chatRoomItemEntity.setAudioDurationMs(duration);
                    }
                }
            }

            // 设置语音时长
            if (chatRoomItemEntity.getAudioCurrentDuration() == null) {
                // 42000 ms gives minute 0 and second 42, formatted as "0:42".
                long minute = duration / 1000 / 60;
                long second = duration % (1000 * 60) / 1000;
                String currentDuration = String.format(Locale.US, "%01d:%02d", minute, second);
                chatRoomItemEntity.setAudioCurrentDuration(currentDuration);
            }

            // 设置进度遮罩类型
            if (chatRoomItemEntity.getAudioPlayProgressMask() == ChatRoomItemEntity.AudioPlayProgressMask.NONE) {
                // Above 10000 ms picks LONG and anything else picks SHORT. The result is stored on
                // the entity, so it is computed only once per message.
                if (chatRoomItemEntity.getAudioDurationMs() > 10 * 1000) {
                    chatRoomItemEntity.setAudioPlayProgressMask(ChatRoomItemEntity.AudioPlayProgressMask.LONG);
                } else {
                    chatRoomItemEntity.setAudioPlayProgressMask(ChatRoomItemEntity.AudioPlayProgressMask.SHORT);
                }
            }
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            // 准备语音时长信息
            prepareAudio(item);

            String currentDuration = item.getAudioCurrentDuration();

            // 设置语音时长和进度
            int currentDurationMs = (int) (100f * item.getAudioCurrentDurationMs() / item.getAudioDurationMs());
            if (currentDurationMs < 0) {
                currentDurationMs = 0;
            } else if (currentDurationMs > 100) {
                currentDurationMs = 100;
            }

            // 设置语音进度遮罩
            switch (item.getAudioPlayProgressMask()) {
                case LONG:
                    ((AdapterChatMsgItemRecordRightBinding) binding).timerProgressBarMaskImageView.setImageResource(2131231245);
                    break;
                case SHORT:
                    ((AdapterChatMsgItemRecordRightBinding) binding).timerProgressBarMaskImageView.setImageResource(2131231247);
                    break;
            }

            // 根据播放状态设置显示效果
            int finalCurrentDurationMs = currentDurationMs;
            // PLAYING and IDLE/PAUSE show different play icons; the other values do the same.
            switch (item.getAudioPlayStatus()) {
                case PLAYING:
                    ((AdapterChatMsgItemRecordRightBinding) binding).timerTextView.setText(currentDuration);
                    ((AdapterChatMsgItemRecordRightBinding) binding).timerProgressBar.setProgress(finalCurrentDurationMs);
                    ((AdapterChatMsgItemRecordRightBinding) binding).playImageView.setImageResource(2131231155);
                    break;
                case IDLE:
                case PAUSE:
                    ((AdapterChatMsgItemRecordRightBinding) binding).timerTextView.setText(currentDuration);
                    ((AdapterChatMsgItemRecordRightBinding) binding).timerProgressBar.setProgress(finalCurrentDurationMs);
                    ((AdapterChatMsgItemRecordRightBinding) binding).playImageView.setImageResource(2131231157);
                    break;
            }

            //语音播放功能
            ((AdapterChatMsgItemRecordRightBinding) binding).playImageView.setOnClickListener(v -> handleAudioClick(messageActionListener, item, v));
            // 长按事件
            bindLongClick(((AdapterChatMsgItemRecordRightBinding) binding).contentView, item, messageActionListener);

        }

        private static void handleAudioClick(MessageActionListener listener, ChatRoomItemEntity item, View v) {

            listener.onAudioClick(item);
        }


    }


    static class ImageViewHolder extends BaseMessageViewHolder {
        public ImageViewHolder(ChatMsgPhotoLeftItemBinding binding) {

            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            String typePath = item.getTypePath();
            Context context = itemView.getContext();
            // Anything starting with "http" is loaded as a URL (the "https" test is covered by
            // it), and every other path is treated as a local file.
            if (typePath.startsWith("https") || typePath.startsWith("http")) {
                ImageLoader.loadUrl(context, typePath, ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView);
            } else {
                // Local paths cover images not yet uploaded; the file is loaded directly from
                // storage.
                File picFile = new File(typePath);
                ImageLoader.loadFile(context, picFile, ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView);
            }

            ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView.setOnClickListener(v -> handleImageClick(messageActionListener, item, v));

            // 长按事件
            bindLongClick(((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView, item, messageActionListener);

        }

        private static void handleImageClick(MessageActionListener messageActionListener, ChatRoomItemEntity item, View v) {

            messageActionListener.onImageClick(item);
        }
    }

    /**
     * Left-side holder for types 6 and 7; each instance owns one SVGA player tied to its own SVGA
     * view.
     */
    static class SelfVideoViewHolder extends BaseMessageViewHolder {
        private final AvatarSvgaPlayer player;

        public SelfVideoViewHolder(ChatMsgPhotoLeftItemBinding binding) {
            super(binding);
            player = new AvatarSvgaPlayer(itemView.getContext(), binding.adapterChatMsgItemViewContentSvgaImageView);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            //动画播放
            String typePath = item.getTypePath();
            Context context = itemView.getContext();
            // Type 7 uses the SVGA player with the path as cache key. Other types hide the SVGA
            // view and clear it, so a recycled row does not keep playing an old animation.
            if (item.getMsgType() == 7) {
                ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView.setVisibility(View.GONE);
                ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentSvgaImageView.setVisibility(View.VISIBLE);
                player.setCacheKey(typePath);
                player.playAnimation(false, false);

            } else {
                ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView.setVisibility(View.VISIBLE);
                // Non-SVGA content is loaded as an image with fitCenter.
                Glide.with(context).load(typePath).fitCenter().into(((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView);

                ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentSvgaImageView.clear();
                ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentSvgaImageView.setVisibility(View.GONE);
            }


            // 长按事件
            bindLongClick(((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView, item, messageActionListener);
            // 长按事件
            bindLongClick(((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentSvgaImageView, item, messageActionListener);
            //点击重新播放动画
            ((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentSvgaImageView.setOnClickListener(v -> handleVideoClick(item, v));


        }

        private void handleVideoClick(ChatRoomItemEntity item, View v) {
            if (item.getMsgType() == 7) {
                player.playAnimation(false, false);
            }
        }


        @Override
        protected void onAttach() {
            // Replays when the row reappears, since onDetach stopped it.
            if (player != null) {
                player.playAnimation(false, false);
            }

        }

        @Override
        protected void onDetach() {
            if (player != null) {
                // Stops the animation off screen to avoid drawing unseen frames.
                player.stop();
            }

        }
    }


    static class GifViewHolder extends BaseMessageViewHolder {
        public GifViewHolder(ChatMsgPhotoLeftItemBinding binding) {
            super(binding);
        }


        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            String typePath = item.getTypePath();
            Context context = itemView.getContext();

            // asGif forces GIF decoding; the row has no click handler, only long click.
            Glide.with(context).asGif().load(typePath).fitCenter().into(((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView);
            // 长按事件
            bindLongClick(((ChatMsgPhotoLeftItemBinding) binding).adapterChatMsgItemViewContentPhotoImageView, item, messageActionListener);
        }
    }

    static class SelfImageViewHolder extends BaseMessageViewHolder {

        public SelfImageViewHolder(ChatMsgPhotoRightItemBinding binding) {

            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            String typePath = item.getTypePath();
            Context context = itemView.getContext();

            // Same rule as the left image: an "http" prefix means a remote URL, anything else is a
            // file path.
            if (typePath.startsWith("https") || typePath.startsWith("http")) {
                ImageLoader.loadUrl(context, typePath, ((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView);
            } else {
                File picFile = new File(typePath);
                ImageLoader.loadFile(context, picFile, ((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView);
            }

            ((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView.setOnClickListener(v -> handleImageClick(messageActionListener, item, v));

            // 长按事件
            bindLongClick(((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView, item, messageActionListener);

        }

        private static void handleImageClick(MessageActionListener messageActionListener, ChatRoomItemEntity item, View v) {

            messageActionListener.onImageClick(item);
        }
    }

    /**
     * Right-side counterpart of SelfVideoViewHolder, with the same type-7 switch between the SVGA
     * player and a plain image.
     */
    static class VideoViewHolder extends BaseMessageViewHolder {

        private final AvatarSvgaPlayer player;

        public VideoViewHolder(ChatMsgPhotoRightItemBinding binding) {

            super(binding);
            player = new AvatarSvgaPlayer(itemView.getContext(), binding.contentSvgaImageView);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            //动画播放
            String typePath = item.getTypePath();
            Context context = itemView.getContext();
            // The SVGA view is cleared and hidden for non-SVGA types, so a recycled holder does
            // not show an earlier animation.
            if (item.getMsgType() == 7) {
                ((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView.setVisibility(View.GONE);
                ((ChatMsgPhotoRightItemBinding) binding).contentSvgaImageView.setVisibility(View.VISIBLE);
                player.setCacheKey(typePath);
                player.playAnimation(false, false);

            } else {
                ((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(typePath).fitCenter().into(((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView);

                ((ChatMsgPhotoRightItemBinding) binding).contentSvgaImageView.clear();
                ((ChatMsgPhotoRightItemBinding) binding).contentSvgaImageView.setVisibility(View.GONE);
            }


            // 长按事件
            bindLongClick(((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView, item, messageActionListener);
            // 长按事件
            bindLongClick(((ChatMsgPhotoRightItemBinding) binding).contentSvgaImageView, item, messageActionListener);
            //点击重新播放动画
            ((ChatMsgPhotoRightItemBinding) binding).contentSvgaImageView.setOnClickListener(v -> handleVideoClick(item, v));
        }

        private void handleVideoClick(ChatRoomItemEntity item, View v) {
            if (item.getMsgType() == 7) {
                player.playAnimation(false, false);
            }
        }

        @Override
        protected void onAttach() {
            if (player != null) {
                // Restarts the animation after the row reattaches.
                player.playAnimation(false, false);
            }

        }

        @Override
        protected void onDetach() {
            if (player != null) {
                // Stops the animation while detached.
                player.stop();
            }

        }
    }


    static class SelfGifViewHolder extends BaseMessageViewHolder {
        public SelfGifViewHolder(ChatMsgPhotoRightItemBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            String typePath = item.getTypePath();
            Context context = itemView.getContext();

            // Loaded as GIF, so the image animates in place.
            Glide.with(context).asGif().load(typePath).fitCenter().into(((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView);
            // 长按事件
            bindLongClick(((ChatMsgPhotoRightItemBinding) binding).contentPhotoImageView, item, messageActionListener);
        }

    }


    static class SelfGiftViewHolder extends BaseMessageViewHolder {

        public SelfGiftViewHolder(AdapterChatMsgItemGiftLeftBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);

            ChatGiftEntity chatGift = item.getChatGiftEntity();

            // With no gift entity the row shows the message text and hides the gift name, image
            // and play button. Each branch sets every visibility, so a recycled row never keeps
            // stale gift views.
            if (chatGift != null) {
                ((AdapterChatMsgItemGiftLeftBinding) binding).msgTextView.setText(R.string.ipartapp_string00004416);
                int giftCount = chatGift.getGiftCount();
                String name = chatGift.getName();
                // The count is appended only above one; a name "Rose" with count 3 shows "Rose×3",
                // and count 1 shows "Rose".
                String giftName = giftCount > 1 ? (name + "×" + giftCount) : name;
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftNameTextView.setText(giftName);

                // 加载礼物图片
                String giftPath = chatGift.getPath();
                Context context = itemView.getContext();
                Glide.with(context).load(giftPath).centerInside().into(((AdapterChatMsgItemGiftLeftBinding) binding).giftImageView);


                // 点击礼物图片
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftImageView.setOnClickListener(v -> handleGiftClick(messageActionListener, item, v));

                // 播放按钮显示
                boolean noAnimation = StringUtils.allBlank(chatGift.getSvgaPath(), chatGift.getVideoPath());
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftPlayImageView.setVisibility(noAnimation ? View.GONE : View.VISIBLE);

                // 礼物播放按钮
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftPlayImageView.setOnClickListener(v -> handleGiftSvgaClick(messageActionListener, item, v));

                // 显示礼物信息
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftNameTextView.setVisibility(View.VISIBLE);
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftImageView.setVisibility(View.VISIBLE);
            } else {
                // 没有礼物信息时显示默认文本
                ((AdapterChatMsgItemGiftLeftBinding) binding).msgTextView.setText(item.getText());
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftNameTextView.setVisibility(View.GONE);
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftImageView.setVisibility(View.GONE);
                ((AdapterChatMsgItemGiftLeftBinding) binding).giftPlayImageView.setVisibility(View.GONE);
            }

            // 长按事件绑定
            bindLongClick(((AdapterChatMsgItemGiftLeftBinding) binding).msgLayout, item, messageActionListener);
        }

        private static void handleGiftClick(MessageActionListener messageActionListener, ChatRoomItemEntity item, View v) {
            messageActionListener.onGiftClick(item);
        }

        private static void handleGiftSvgaClick(MessageActionListener messageActionListener, ChatRoomItemEntity item, View v) {
            messageActionListener.onGiftClick(item);
        }

    }


    static class GiftViewHolder extends BaseMessageViewHolder {

        public GiftViewHolder(ChatMsgGiftRightItemBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            super.bind(item, user, replyUser, messageActionListener);
            ChatGiftEntity chatGift = item.getChatGiftEntity();

            // The same rules as the left gift holder, but with a different header string.
            if (chatGift != null) {
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgItemViewMsgTextView.setText(R.string.ipartapp_string00004415);
                int giftCount = chatGift.getGiftCount();
                String name = chatGift.getName();
                // Count 1 shows just the name; count 5 shows "name×5".
                String giftName = giftCount > 1 ? (name + "×" + giftCount) : name;
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftNameTextView.setText(giftName);

                // 加载礼物图片
                String giftPath = chatGift.getPath();
                Context context = itemView.getContext();
                Glide.with(context).load(giftPath).centerInside().into(((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftImageView);


                // 点击礼物图片
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftImageView.setOnClickListener(v -> handleGiftClick(messageActionListener, item, v));

                // 播放按钮显示
                boolean noAnimation = StringUtils.allBlank(chatGift.getSvgaPath(), chatGift.getVideoPath());
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftPlayImageView.setVisibility(noAnimation ? View.GONE : View.VISIBLE);

                // 礼物播放按钮
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftPlayImageView.setOnClickListener(v -> handleGiftSvgaClick(messageActionListener, item, v));

                // 显示礼物信息
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftNameTextView.setVisibility(View.VISIBLE);
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftImageView.setVisibility(View.VISIBLE);
            } else {
                // 没有礼物信息时显示默认文本
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgItemViewMsgTextView.setText(item.getText());
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftNameTextView.setVisibility(View.GONE);
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftImageView.setVisibility(View.GONE);
                ((ChatMsgGiftRightItemBinding) binding).adapterChatMsgGiftItemViewGiftPlayImageView.setVisibility(View.GONE);
            }
            // 长按事件绑定
            bindLongClick(((ChatMsgGiftRightItemBinding) binding).adapterChatMsgItemViewMsgLayout, item, messageActionListener);
        }

        private static void handleGiftClick(MessageActionListener messageActionListener, ChatRoomItemEntity item, View v) {

            messageActionListener.onGiftClick(item);
        }

        private static void handleGiftSvgaClick(MessageActionListener messageActionListener, ChatRoomItemEntity item, View v) {

            messageActionListener.onGiftClick(item);

        }
    }

    /**
     * Placeholder for unknown view types; binding does nothing.
     */
    static class EmptyViewHolder extends MessageViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
        }
    }


    abstract static class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        protected abstract void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener);


        protected void onAttach() {
        }

        protected void onDetach() {
        }

        /**
         * Hook to hide the peer avatar; every holder shown here keeps the default.
         */
        protected boolean showAvatar() {
            return true;
        }

        /**
         * Poster numbers "1" and "11" count as system senders, which turns on link handling in
         * text bubbles.
         */
        protected boolean isSystemPoster(ChatRoomItemEntity item) {
            return "1".equals(item.getPosterNo()) || "11".equals(item.getPosterNo());
        }

    }

    abstract static class BaseMessageViewHolder extends MessageViewHolder {
        protected final ViewBinding binding;

        public BaseMessageViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Common parts run before each subclass's own binding. Subclasses call super first so that
         * their own listeners are set after the row-wide ones.
         */
        protected void bind(ChatRoomItemEntity item, ChatRoomUserEntity user, ChatRoomUserEntity replyUser, MessageActionListener messageActionListener) {
            // 点击事件
            bindItemClick(messageActionListener);
            // 日期与头像
            bindDate(item);
            bindAvatar(user, item, messageActionListener);
            // 时间戳
            bindTime(item, messageActionListener);
            // 回复消息
            bindReply(replyUser, item, messageActionListener);

        }

        protected void bindDate(ChatRoomItemEntity item) {
            // Assumes every layout using this base has the date views; a layout without them would
            // throw on a null view here.
            View dateLayout = binding.getRoot().findViewById(R.id.adapterChatRoomItem_dateLayout);
            dateLayout.setVisibility(item.isShowDate() ? View.VISIBLE : View.GONE);
            TextView dateTextView = binding.getRoot().findViewById(R.id.adapterChatRoomItem_dateTextView);
            // Built per bind with no explicit locale or zone, so the date follows the device
            // defaults.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Post time is in seconds, widened to long before multiplying by 1000 so large
            // timestamps do not overflow int.
            dateTextView.setText(dateFormat.format(new Date(item.getMsgPostTime() * 1000)));
        }


        protected void bindItemClick(MessageActionListener messageActionListener) {
            itemView.setOnClickListener(v -> handleMessageClick(messageActionListener, v));
        }

        protected void bindAvatar(ChatRoomUserEntity user, ChatRoomItemEntity item, MessageActionListener messageActionListener) {
            ImageView photoIv = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_userPhotoImageView);
            // Layouts without an avatar view, or rows whose user is not set yet, are skipped.
            if (user == null || photoIv == null) {
                return;
            }

            boolean isSelf = item.getPosterNo().equals(UserSession.getInstance().getMemberId());

            // 统一加载圆形头像逻辑
            Glide.with(photoIv.getContext()).load(user.getUserPic()).circleCrop().into(photoIv);

            // 控制显示逻辑：自己不显示，对方根据showAvatar()控制
            photoIv.setVisibility(!isSelf && showAvatar() ? View.VISIBLE : View.GONE);

            photoIv.setOnClickListener(v -> handleAvatarClick(messageActionListener, item, v));
        }

        protected void bindTime(ChatRoomItemEntity item, MessageActionListener messageActionListener) {
            TextView messageTimeTv = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_timeTextView);

            String text;
            View.OnClickListener onClickListener = null;

            // The time label doubles as the status: a time for sent messages, a retry text with a
            // click for failed ones, and an arrow while sending.
            switch (item.getSendStatus()) {
                case SUCCESS:
                case NONE:
                    AppPreferences preferences = AppPreferences.getInstance();
                    // Seconds are converted to milliseconds before formatting.
                    text = DateFormats.formatShortDateTime(preferences.getContext(), item.getMsgPostTime() * 1000);
                    break;
                case FAILED:
                    text = messageTimeTv.getResources().getString(R.string.ipartapp_string00003146);
                    onClickListener = v -> handleRetryClick(messageActionListener, item, v);
                    break;
                case SENDING:
                    text = "↗";
                    break;
                default:
                    text = "";
                    break;
            }

            messageTimeTv.setText(text);
            // Passing null clears the retry click left over from a recycled failed row.
            messageTimeTv.setOnClickListener(onClickListener);
        }

        protected void bindReply(ChatRoomUserEntity replyUser, ChatRoomItemEntity item, MessageActionListener messageActionListener) {
            View layout = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_replyMsgLayout);
            ImageView replyPhotoIv = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_replyPhotoImageView);
            View replyContainer = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_replyContainer);
            View replyIcon = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_replyIconImageView);
            View dividerView = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_dividerView);


            ChatRoomItemEntity replyMsgItem = item.getReplyMsgItem();
            // With no reply every reply view is hidden, null-checked because some layouts lack
            // them.
            if (replyMsgItem == null) {
                if (replyContainer != null) {
                    replyContainer.setVisibility(View.GONE);
                }
                if (replyIcon != null) {
                    replyIcon.setVisibility(View.GONE);
                }
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                if (replyPhotoIv != null) {
                    replyPhotoIv.setVisibility(View.GONE);
                }

                if (dividerView != null) {
                    dividerView.setVisibility(View.GONE);
                }
                return;
            }

            // 显示回复的用户昵称
            if (replyUser != null) {
                TextView replyNicknameTextView = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_replyNicknameTextView);
                replyNicknameTextView.setText(replyUser.getUserNickname());
            }
            // Unlike the views above, the reply text view must exist once a reply is present.
            TextView replyTextView = binding.getRoot().findViewById(R.id.adapterChatMsgItemView_replyMsgTextView);

            switch (replyMsgItem.getMsgType()) {
                case 1:  // 文本消息
                    replyTextView.setText(replyMsgItem.getText());
                    break;
                case 2:  // 图片
                    replyTextView.setText(replyTextView.getResources().getString(R.string.ipartapp_string00000209));
                    break;
                case 6:  // 动图
                case 7:  // SVGA 动画
                case 8:  // gif
                    replyTextView.setText(replyTextView.getResources().getString(R.string.ipartapp_string00004446));
                    break;
                case 3:  // 语音
                    replyTextView.setText(replyTextView.getResources().getString(R.string.ipartapp_string00004447));
                    break;
                default:
                    replyTextView.setText("");
                    break;
            }


            String replyPicturePath = replyMsgItem.getTypePath();
            // No path hides the thumbnail; text replies usually have none.
            if (StringUtils.isEmpty(replyPicturePath)) {
                replyPhotoIv.setVisibility(View.GONE);
            } else {

                if (replyMsgItem.getMsgType() == 7) {
                    // An SVGA reply shows a PNG with the same name in place of the animation file.
                    replyPicturePath = replyPicturePath.replace(".svga", ".png");
                }

                Glide.with(replyPhotoIv.getContext()).asBitmap()
                        .load(replyPicturePath)
                        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dpToPx(replyPhotoIv.getContext(), 4)))


                        .into(replyPhotoIv);


                replyPhotoIv.setVisibility(View.VISIBLE);
            }

            if (replyContainer != null) {
                replyContainer.setVisibility(View.VISIBLE);
            }
            if (replyIcon != null) {
                replyIcon.setVisibility(View.VISIBLE);
            }
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
            }

        }


        private static void handleRetryClick(MessageActionListener listener, ChatRoomItemEntity item, View v) {
            listener.onRetryClick(item);
        }

        private static void handleAvatarClick(MessageActionListener listener, ChatRoomItemEntity item, View v) {
            listener.onAvatarClick(item);
        }

        private static void handleMessageClick(MessageActionListener listener, View v) {

            listener.onMessageClick();
        }


        protected void bindLongClick(View contentView, ChatRoomItemEntity item, MessageActionListener messageActionListener) {


            contentView.setOnLongClickListener(v -> handleLongClick(item, messageActionListener, v));

        }

        private static boolean handleLongClick(ChatRoomItemEntity item, MessageActionListener messageActionListener, View v) {

            // Only sent or unsent-with-no-status messages open the long-press menu. The press is
            // still consumed, so it does not pass on to a click.
            if (item.getSendStatus() == ChatRoomItemEntity.SendStatus.NONE || item.getSendStatus() == ChatRoomItemEntity.SendStatus.SUCCESS) {
                messageActionListener.onItemLongClick(v, item);
            }

            return true;
        }


    }

}

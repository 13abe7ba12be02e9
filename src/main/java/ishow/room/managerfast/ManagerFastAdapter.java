package ishow.room.managerfast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import ishow.Listener.IshowRoomManager;
import ishow.mylive.mymanager.ManagerFastEditActivity;

import java.util.ArrayList;

public class ManagerFastAdapter extends RecyclerView.Adapter
{
    private Activity activity;

    private String roomId;

    private String userNo;

    /**
     * Raw list holding ManagerFastObject entries; bindItem casts every element, so any other type
     * fails at bind time.
     */
    public ArrayList items = new ArrayList();


    public ManagerFastAdapter(Activity activity, String roomId, String userNo)
    {
        this.activity = activity;
        this.roomId = roomId;
        this.userNo = userNo;
    }


    @Override
    public ManagerFastHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_manager_fast_itemview, parent, false);
        return new ManagerFastHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((ManagerFastHolder) holder, position);
    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }


    public void addItem(ManagerFastObject item)
    {
        items.add(item);
        // Redraws every row, because each row's number depends on its position.
        notifyDataSetChanged();
    }


    /**
     * Numbers rows from 1, so position 0 shows "1". Listeners capture this position, so they act
     * on the item that was here when the row was bound.
     */
    public void bindItem(ManagerFastHolder holder, int position)
    {
        // 排序
        holder.tv_index.setText(String.valueOf(position + 1));

        // 文字
        holder.tv_text.setText(((ManagerFastObject) items.get(position)).msg);

        // This listener is replaced straight away by the next call; only the later one takes
        // effect.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return false;
            }
        });

        // 長按
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Opens the editor for this item with its position, and 65528 as the request code
                // for the result.
                ManagerFastEditActivity.startEdit(activity, 2, position, userNo, (ManagerFastObject) items.get(position), 65528);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // 點訊息，做動畫
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 點完後視圖閃爍效果
                ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1f);
                animator.setDuration(3000);
                animator.setInterpolator(new LinearInterpolator());

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        float value = (float) animation.getAnimatedValue();
                        holder.itemView.setAlpha(value);
                    }
                });

                animator.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        holder.itemView.setEnabled(true);
                    }

                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                        // The row stays disabled while it fades, so it can't be tapped again until
                        // the fade ends or is cancelled.
                        holder.itemView.setEnabled(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        holder.itemView.setEnabled(true);
                    }
                });

                animator.start();

                // The message goes out as soon as the animation starts; it does not wait for the
                // fade to finish.
                IshowRoomManager.getInstance(activity).sendLiveMessage(roomId, ((ManagerFastObject) items.get(position)).msg, 0);
            }
        });
    }
}

package notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.util.DateUtils;
import com.privofen.android.webservice.task.live.entity.BelraRenListDataEntity;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Binds live-notice schedule rows; each row is either a one-off timestamp (category "2") or a
 * weekly slot (category "1").
 */
public class BelraRenAdapter implements MultiTypeAdapter.ItemDelegate {
   /**
    * Raw list whose elements must be BelraRenListDataEntity, or bindItem's cast fails; null is
    * treated as empty.
    */
   private List items;

   private final TimeSelectListener listener;

   public interface TimeSelectListener {

      void onTimeClicked(int index);

      void onDeleteClicked(int index);
   }

   private class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      TextView timeView;

      TextView dateView;

      private NoticeViewHolder(View itemView) {
         super(itemView);
         bindViews(itemView);
      }

      private void bindViews(View rootView) {
         dateView = rootView.findViewById(R.id.adapterBelraRenSelectTimeItem_dateTextView);
         timeView = rootView.findViewById(R.id.adapterBelraRenSelectTimeItem_timeTextView);
         timeView.setOnClickListener(this);
         rootView.findViewById(R.id.adapterBelraRenSelectTimeItem_deleteImageView).setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
         switch (v.getId()) {
            case R.id.adapterBelraRenSelectTimeItem_timeTextView:
               // Passes the layout position, which can differ from the adapter position while a
               // change is still pending.
               listener.onTimeClicked(getLayoutPosition());
               break;
            case R.id.adapterBelraRenSelectTimeItem_deleteImageView:
               listener.onDeleteClicked(getLayoutPosition());
               break;
         }
      }
   }

   public BelraRenAdapter(TimeSelectListener listener, List items) {
      this.listener = listener;
      this.items = items;
   }

   private void bindItem(NoticeViewHolder holder, int position) {
      Context context = holder.itemView.getContext();
      BelraRenListDataEntity entity = (BelraRenListDataEntity) items.get(position);

      String category = entity.getCategory();
      // A category other than "1" or "2" sets no text, so a recycled holder keeps the previous
      // row's date and time.
      switch (category) {
         // one-off notice at a fixed timestamp
         case "2":
            Calendar calendar = Calendar.getInstance();
            // The timestamp is in seconds; multiplying by 1000L keeps the product in long
            // arithmetic before it becomes milliseconds.
            calendar.setTimeInMillis(entity.getTimeStamp() * 1000L);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so the label adds one, while getDayOfWeekName receives
            // the raw zero-based month.
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // The newline puts the weekday under the date, e.g. "3/7 \n(<weekday>)".
            holder.dateView.setText(MessageFormat.format("{0}/{1} \n({2})", month + 1, date, DateUtils.getDayOfWeekName(year, month, date)));
            // Minutes are padded by hand, e.g. 9:05 rather than 9:5; hours stay unpadded.
            // MessageFormat would also group numbers of 1000 or more, but hour and minute never
            // get that large.
            holder.timeView.setText(MessageFormat.format("{0}:{1}", hour, minute < 10 ? "0" + minute : minute));
            break;
         // weekly repeating notice
         case "1":
            String[] weekNames = context.getResources().getStringArray(R.array.live_notice_week_list);
            // getWeek must be a numeric string that is a valid index into live_notice_week_list,
            // or parsing or indexing throws.
            holder.dateView.setText(weekNames[Integer.parseInt(entity.getWeek())]);
            holder.timeView.setText(entity.getTime());
            break;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((NoticeViewHolder) holder, position);
   }

   @Override
   public int getItemCount() {
      return items == null ? 0 : items.size();
   }

   @Override
   public int getItemLayoutId() {
      return R.layout.adapter_live_notice_select_time_item;
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(View rootView) {
      return new NoticeViewHolder(rootView);
   }

   /**
    * Replaces the list reference only; callers must notify the RecyclerView themselves.
    */
   public void setItems(List items) {
      this.items = items;
   }
}

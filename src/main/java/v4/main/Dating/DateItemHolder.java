package v4.main.Dating;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import com.privofen.function.StringParser;
import v4.main.Helper.ImageHelper;
import decoration.DensityUtil;
import v4.main.ui.GridSpacingItemDecoration;
import v4.main.ui.ScreenUtil;

/**
 * Item view for one date. Each item is a square whose side is half of the screen width minus 24dp.
 */
public class DateItemHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_photo)
  ImageView photo;
  @BindView(R.id.tv_timestamp)
  TextView tv_timestamp;
  @BindView(R.id.tv_member)
  TextView tv_member;
  @BindView(R.id.tv_name_age)
  TextView tv_name_age;
  @BindView(R.id.tv_info)
  TextView tv_info;
  @BindView(R.id.tv_msg)
  TextView tv_msg;
  @BindView(R.id.rl)
  RelativeLayout rl;

  public DateItemHolder(Activity activity, View view) {
    super(view);
    ButterKnife.bind(this, view);
    rootView = view;
    // Example: a 1080px screen at 3x density gives 1080 - 72 = 1008, so each square is 504px with
    // an 8dp (24px) bottom margin.
    int screenWidth = ScreenUtil.getScreenWidth(activity) - DensityUtil.dp2px(24);
    int viewWidth = screenWidth / 2;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
    params.setMargins(0, 0, 0, DensityUtil.dp2px(8));
    rl.setLayoutParams(params);
  }

  View rootView;

  /**
   * Set in both constructors; the item view that callers add to their layouts.
   */
  public View getRootView() {
    return rootView;
  }

  public DateItemHolder(Activity activity, View view, int position, DateObject p) {
    super(view);
    ButterKnife.bind(this, view);

    int screenWidth = ScreenUtil.getScreenWidth(activity) - DensityUtil.dp2px(24);
    int viewWidth = screenWidth / 2;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
    params.setMargins(0, 0, 0, DensityUtil.dp2px(8));
    rl.setLayoutParams(params);

    // Offsets the position by 2 before asking the decoration for layout params.
    view.setLayoutParams(new GridSpacingItemDecoration(8).getLayoutParams(position + 2));
    Glide.with(photo.getContext())
        .load(p.userPic_b)
        .placeholder(ImageHelper.getPlaceholder())
        .error(ImageHelper.getErrorDrawable())
        .into(photo);
    // the timestamp is in seconds
    tv_timestamp.setText(StringParser.TimeFormat(activity, Long.parseLong(p.ts + "000")));
    tv_member.setText(p.people);
    tv_name_age.setText(p.user_nickname + ", " + p.user_age);
    // Any value other than 1 shows the offline icon.
    if (p.is_online == 1)
      tv_name_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v4_online16, 0, 0, 0);
    else tv_name_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v4_online_off_16, 0, 0, 0);
    tv_info.setText(p.title);
    tv_msg.setText(p.msg);
    rootView = view;
  }
}

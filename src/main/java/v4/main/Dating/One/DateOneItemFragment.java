/*
 * Declares only view fields for one page of the pager. It adds no behaviour to Fragment and
 * defines no onCreateView, so the fields stay null until something else assigns them.
 */
package v4.main.Dating.One;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of the older one-date pager (v4 Dating.One): the views that its generated
 * DateOneItemFragment_ViewBinding fills. Nothing in the program opens it.
 */
public class DateOneItemFragment extends Fragment {
    ImageView photo;
    LinearLayout ll_tag;
    LinearLayout ll_info;
    TextView tv_name_age;
    TextView tv_info;
    TextView tv_member;
    TextView tv_msg;
    TextView tv_timestamp;
    Button btn;
}

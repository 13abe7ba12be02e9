/*
 * Opens the chat room with the clicked applicant through ActivityNavigator, using the bean's
 * user_no and the context of the clicked view.
 */
package v4.main.Notice.Date;

import android.view.View;

import app.navigation.ActivityNavigator;

/** An applicant opens the chat with that member. */
class PeopleClickListener implements View.OnClickListener {
    private final MyDateFragment.PeopleAdapter adapter;
    private final PeopleBean bean;

    PeopleClickListener(MyDateFragment.PeopleAdapter adapter, PeopleBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openChatRoom(v.getContext(), bean.user_no);
    }
}

/*
 * Click handler for the empty date page: it opens DateAddActivity from the fragment, so the result
 * comes back to the fragment under request code 1.
 */
package v4.main.Notice.Date;

import android.content.Intent;
import android.view.View;

import v4.main.Dating.Add.DateAddActivity;

/** No date yet: post one; request code 1 reloads the page when it is posted. */
class AddDateClickListener implements View.OnClickListener {
    private final MyDateFragment fragment;

    AddDateClickListener(MyDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment may be detached when the click arrives; with no activity there is nothing
        // to build the intent from.
        if (fragment.getActivity() == null) return;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), DateAddActivity.class), 1);
    }
}

/*
 * loadFaqList starts FAQListTask with the activity as its owner, and this presenter receives the
 * result. On success it rebuilds items, which the activity reads, and then calls onDataRefreshed.
 * Both failure paths only hide the loading indicator and report the error, so the previous items
 * stay in place.
 */
package v4.main.FAQ;

import android.widget.Toast;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.contact.FAQListTask;
import com.privofen.android.webservice.task.contact.entity.FAQDataEntity;
import com.privofen.android.webservice.task.contact.entity.SubFAQDataEntity;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ErrorHandler;

/**
 * Loads the FAQ for {@link FAQActivity}: each topic becomes a heading row followed by its
 * questions, each with its answer.
 */
public class FAQPresenter implements FAQListTask.FAQListTaskListener {

    /**
     * Package-visible so the activity's list can read it directly. It is changed only in
     * onFAQListTaskSuccess.
     */
    final List<FAQItem> items = new ArrayList<>();
    private final FAQActivity activity;

    public FAQPresenter(FAQActivity activity) {
        this.activity = activity;
    }

    public void loadFaqList() {
        WebServiceTaskManager.getInstance().startTask(new FAQListTask(this), activity);
    }

    @Override
    public void onFAQListTaskNetworkError(ErrorType errorType) {
        activity.hideLoading();
        Toast.makeText(activity, ErrorHandler.getErrorMessage(activity, errorType), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFAQListTaskSuccess(List<FAQDataEntity> faqDataEntityList) {
        // Cleared first so a reload replaces the rows instead of appending to them.
        items.clear();
        if (faqDataEntityList != null) {
            for (FAQDataEntity topic : faqDataEntityList) {
                // Every topic gets a heading row with an empty answer, even a topic that has no
                // questions. For example, topic A with two questions and topic B with none give
                // four rows: A, A1, A2, B.
                items.add(new FAQItem(topic.getTitle(), "", true));
                if (topic.getSubFAQDataEntityList() == null) continue;
                for (SubFAQDataEntity sub : topic.getSubFAQDataEntityList()) {
                    items.add(new FAQItem(sub.getQuestion(), sub.getAnswer(), false));
                }
            }
        }
        // Called even when the list is null, so the screen leaves its loading state with zero
        // rows.
        activity.onDataRefreshed();
    }

    @Override
    public void onFAQListTaskFailed(int returnCode, String sysDesc) {
        activity.hideLoading();
        ErrorHandler.handleError(activity, returnCode, sysDesc);
    }
}

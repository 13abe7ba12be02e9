package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.SessionManager;
import com.privofen.android.util.StringHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.BelraRenListDataEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Adds, updates or deletes a live notice with a form POST signed by an md5 token.
 */
public class BelraRenSettingTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface BelraRenSettingTaskListener {

        void onBelraRenSettingTaskSuccess(BelraRenListDataEntity entity);

        void onBelraRenSettingTaskFailed(int code, String reason);

        void onBelraRenSettingTaskNetworkError(ErrorType errorType);

    }

    public enum BelraRenSettingType {

        ADD("add"),

        UPDATE("upd"),

        DELETE("del");

        private final String type;

        BelraRenSettingType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

    }

    private final BelraRenSettingTaskListener listener;
    private final BelraRenListDataEntity entity;

    public BelraRenSettingTask(BelraRenSettingTaskListener listener, BelraRenListDataEntity entity) {
        this.listener = listener;
        this.entity = entity;
        // The action string comes from the enum, so it also prefixes every token built below.
        addBody("action", entity.getBelraRenSettingType().getType());
        // data_id is sent only when present; ADD normally has none, while UPDATE and DELETE
        // include it in the token.
        if (!StringHelper.isEmpty(entity.getDataId())) {
            addBody("data_id", entity.getDataId());
        }
        String token = SessionManager.getInstance().getSessionToken();
        switch (entity.getBelraRenSettingType()) {
            case ADD:
                addBody("category", entity.getCategory());
                // A category other than "1" or "2" adds no date fields, and the token is then only
                // the session token.
                switch (entity.getCategory()) {
                    case "1":
                        addBody("date_w", entity.getWeek());
                        addBody("date_Hi", entity.getTime());
                        // For a weekly notice, category "1", the token is the session token plus
                        // "add", the category, the time and then the week. Note that the time
                        // comes before the week, unlike the order of the body fields.
                        token += entity.getBelraRenSettingType().getType() + entity.getCategory() +
                                entity.getTime() + entity.getWeek();
                        break;
                    case "2":
                        addBody("ts", String.valueOf(entity.getTimeStamp()));
                        // For a one-off notice, category "2", the timestamp is signed as the same
                        // decimal text that is sent in ts.
                        token += entity.getBelraRenSettingType().getType() + entity.getCategory() +
                                entity.getTimeStamp();
                        break;
                }
                break;
            case UPDATE:
                addBody("category", entity.getCategory());
                switch (entity.getCategory()) {
                    case "1":
                        addBody("date_w", entity.getWeek());
                        addBody("date_Hi", entity.getTime());
                        // UPDATE signs the same fields as ADD, but with dataId inserted between
                        // the category and the date values.
                        token += entity.getBelraRenSettingType().getType() + entity.getCategory() +
                                entity.getDataId() + entity.getTime() + entity.getWeek();
                        break;
                    case "2":
                        addBody("ts", String.valueOf(entity.getTimeStamp()));
                        token += entity.getBelraRenSettingType().getType() + entity.getCategory() +
                                entity.getDataId() + entity.getTimeStamp();
                        break;
                }
                break;
            case DELETE:
                // DELETE signs only the action and dataId, and sends no category or date fields.
                token += entity.getBelraRenSettingType().getType() + entity.getDataId();
                break;
        }
        // The server is expected to rebuild this same concatenation, so any change in field order
        // breaks validation.
        addBody("token", CommonUtils.md5(token));
        setDebug(false);
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>(){}.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/trailer_set.php");
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onBelraRenSettingTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> data) {
        switch (data.getReturnCode()) {
            // Only return code 1 counts as success here; code 0 is reported as a failure. On
            // success the listener gets back the entity that was sent, not server data.
            case 1:
                listener.onBelraRenSettingTaskSuccess(entity);
                break;
            default:
                listener.onBelraRenSettingTaskFailed(data.getReturnCode(),
                        data.getSysDesc());
                break;
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}

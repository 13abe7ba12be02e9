package ishow.room_v2.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * The subclass keeps ResponseEntity<List<LiveMenuItemEntity>> readable at runtime for Gson. The
 * activity reference plays no part in the type.
 */
class MenuItemListToken extends TypeToken<ResponseEntity<List<MoreActivity.LiveMenuItemEntity>>> {
    final MoreActivity activity;

    MenuItemListToken(MoreActivity activity) {
        this.activity = activity;
    }
}

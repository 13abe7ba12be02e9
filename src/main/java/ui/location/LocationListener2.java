package ui.location;

import java.util.ArrayList;

/**
 * Callback for loaded location lists and a chosen location.
 */
public interface LocationListener2 {

    void onLocationsLoaded(ArrayList mapObjects);

    void onLocationSelected(String levelString);
}

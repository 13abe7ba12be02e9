package Styleables;

/**
 * The attributes FrescoImageView reads from its layout tag: index 0 is the boolean "square"
 * (app:square), which makes the view as tall as it is wide. The id is looked up in the app's
 * resources; without that attribute the flag keeps its default.
 */
public abstract class FrescoImageViewStyleable {

    public static final int[] ATTRS = {appAttr("square")};

    private static int appAttr(String name) {
        try {
            return Class.forName("com.privofen.android.R$attr").getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}

/*
 * Resolves a Lottie font descriptor to an Android Typeface through two caches: styled results
 * keyed by family plus style, and unstyled bases keyed by family. getTypeface checks the styled
 * cache first. On a miss, loadTypeface finds the base, either cached, the descriptor's own
 * typeface, or a file under fonts/, and applyStyle derives the styled variant. The asset manager
 * comes from the callback View's context, and setFontExtension changes the suffix only for asset
 * paths built later.
 */
package jallatec;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public class FontAssetManager {

  private final AssetManager assets;
  private final MutablePair<String> fontKey = new MutablePair<>(); // Reused to query typefaceCache.
  /**
   * Styled typefaces keyed by the family and style pair; only getTypeface fills it.
   */
  private final Map typefaceCache = new HashMap<>();
  /**
   * Unstyled typefaces keyed by family name. Entries come only from asset files, never from a
   * descriptor's own typeface.
   */
  private final Map typefaceByName = new HashMap<>();
  private String fontExtension = ".ttf";

  /**
   * Assets are only reachable when the callback is a View. Otherwise assets stays null.
   */
  public FontAssetManager(Drawable.Callback callback, FontAssetDelegate delegate) {
    // A null callback also takes this branch, because instanceof is false for null.
    if (!(callback instanceof View)) {
      Logger.warning(
          "LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View) callback).getContext().getAssets();

  }

  /**
   * Lookup order is the cached typeface by family, then the descriptor's own typeface (not
   * cached), then the asset file. For example, family "Sans" with the default extension loads
   * "fonts/Sans.ttf".
   */
  private Typeface loadTypeface(Font descriptor) {
    String ref = descriptor.getFamily();
    Typeface typeface = (Typeface) typefaceByName.get(ref);
    if (typeface != null) {
      return typeface;
    }

    descriptor.getStyle();
    descriptor.getName();
    if (descriptor.getTypeface() != null) {
      return descriptor.getTypeface();
    }

    String path = "fonts/" + ref + fontExtension;
    typeface = Typeface.createFromAsset(assets, path);
    typefaceByName.put(ref, typeface);
    return typeface;
  }


  /**
   * Style is matched by substring, so "Bold Italic" and "BoldItalic" both give BOLD_ITALIC, and
   * anything else gives NORMAL.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    // Both checks are case-sensitive, so "bold" in lower case gives NORMAL.
    boolean requiresItalic = style.contains("Italic");
    boolean requiresBold = style.contains("Bold");

    int typefaceStyle = Typeface.NORMAL;
    if (requiresItalic && requiresBold) {
      typefaceStyle = Typeface.BOLD_ITALIC;
    } else if (requiresItalic) {
      typefaceStyle = Typeface.ITALIC;
    } else if (requiresBold) {
      typefaceStyle = Typeface.BOLD;
    }

    // The same instance is returned when the style already matches, so no derived typeface is
    // created.
    if (typeface.getStyle() == typefaceStyle){
      return typeface;
    }
    // Typeface.create derives the requested style from the same family. For example, a NORMAL base
    // with style "Bold" gives a BOLD variant.
    return Typeface.create(typeface, typefaceStyle);
  }

  public Typeface getTypeface(Font descriptor) {
    // The key combines family and style, so each style of a family is cached separately.
    fontKey.set(descriptor.getFamily(), descriptor.getStyle());
    Typeface typeface = (Typeface) typefaceCache.get(fontKey);
    if (typeface != null) {
      return typeface;
    }

    // The style is applied after the base lookup, so one loaded base per family serves all of its
    // styles.
    typeface = applyStyle(loadTypeface(descriptor), descriptor.getStyle());
    typefaceCache.put(fontKey, typeface);
    return typeface;
  }

  /**
   * Only paths built after this call use the new extension, which must include the dot, e.g.
   * ".otf".
   */
  public void setFontExtension(String extension) {
    this.fontExtension = extension;
  }

  public void setTextDelegate(FontAssetDelegate textDelegate) {
  }

}

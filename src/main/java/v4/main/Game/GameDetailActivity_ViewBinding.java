package v4.main.Game;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Assigns the activity's view fields from the inflated layout. Each lookup fails with the quoted
 * field name if the id is missing or has another type.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_s_statement = Utils.findRequiredViewAsType(source, R.id.tv_s_statement, "field 'tv_s_statement'", TextView.class);
    target.tv_statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tv_statement'", TextView.class);
    // The button id comes from com.facebook.R, matching the @BindView import in the activity. It
    // must name the same id the layout uses.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // unbind may run only once. A second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding no longer holds the activity even if
    // nulling a field were to fail.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.iv_photo = null;
    target.tv_s_statement = null;
    target.tv_statement = null;
    target.button = null;
  }
}

package v4.main.Game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Assigns the row's view fields from the inflated item layout. A missing or mistyped id fails with
 * the quoted field name.
 */
public class GameListActivity$Holder_ViewBinding implements Unbinder {
  private GameListActivity.Holder target;

  public GameListActivity$Holder_ViewBinding(GameListActivity.Holder target, View source) {
    this.target = target;

    target.tv_gamebanner = Utils.findRequiredViewAsType(source, R.id.tv_gamebanner, "field 'tv_gamebanner'", ImageView.class);
    target.tv_gamename = Utils.findRequiredViewAsType(source, R.id.tv_gamename, "field 'tv_gamename'", TextView.class);
    target.tv_gameinfo = Utils.findRequiredViewAsType(source, R.id.tv_gameinfo, "field 'tv_gameinfo'", TextView.class);
  }

  @Override
  public void unbind() {
    GameListActivity.Holder target = this.target;
    // A second unbind throws. Each holder's binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row views held by the holder.
    target.tv_gamebanner = null;
    target.tv_gamename = null;
    target.tv_gameinfo = null;
  }
}

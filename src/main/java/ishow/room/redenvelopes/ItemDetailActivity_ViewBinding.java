package ishow.room.redenvelopes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the six activity views. ll and loading are fetched as plain View, so any view type is
 * accepted there; the others must match the stated class.
 */
public class ItemDetailActivity_ViewBinding implements Unbinder {
  private ItemDetailActivity target;

  @UiThread
  public ItemDetailActivity_ViewBinding(ItemDetailActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.tv_tilte = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'tv_tilte'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    ItemDetailActivity target = this.target;
    // Unbinding twice throws. Nulling the fields releases the activity's references to its views,
    // so they must not be touched afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tv_tilte = null;
    target.tv_description = null;
    target.recyclerView = null;
    target.tv_back = null;
    target.loading = null;
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for one item of R.layout.adapter_effect_item with four required child views.
 */
public final class AdapterEffectItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adapterEffectItemEffectChangedImageView;

    @NonNull
    public final ImageView adapterEffectItemEffectImageView;

    @NonNull
    public final TextView adapterEffectItemEffectNameTextView;

    @NonNull
    public final ImageView adapterEffectItemEffectSelectedImageView;

    private AdapterEffectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adapterEffectItemEffectChangedImageView, @NonNull ImageView adapterEffectItemEffectImageView, @NonNull TextView adapterEffectItemEffectNameTextView, @NonNull ImageView adapterEffectItemEffectSelectedImageView) {
        this.rootView = rootView;
        this.adapterEffectItemEffectChangedImageView = adapterEffectItemEffectChangedImageView;
        this.adapterEffectItemEffectImageView = adapterEffectItemEffectImageView;
        this.adapterEffectItemEffectNameTextView = adapterEffectItemEffectNameTextView;
        this.adapterEffectItemEffectSelectedImageView = adapterEffectItemEffectSelectedImageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterEffectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the item view is returned itself, as a RecyclerView adapter needs
        // for a row it adds later.
        View root = inflater.inflate(R.layout.adapter_effect_item, parent, false);
        // With attachToParent true, parent must be non-null since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return AdapterEffectItemBinding.bind(root);
    }

    @NonNull
    public static AdapterEffectItemBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that was not found.
        int id;
        // The first null lookup breaks out with id naming that child, so the rest are not
        // searched.
        missingId: {
            id = R.id.adapterEffectItem_effectChangedImageView;
            ImageView adapterEffectItemEffectChangedImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (adapterEffectItemEffectChangedImageView == null) {
                break missingId;
            }
            id = R.id.adapterEffectItem_effectImageView;
            ImageView adapterEffectItemEffectImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (adapterEffectItemEffectImageView == null) {
                break missingId;
            }
            id = R.id.adapterEffectItem_effectNameTextView;
            TextView adapterEffectItemEffectNameTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (adapterEffectItemEffectNameTextView == null) {
                break missingId;
            }
            id = R.id.adapterEffectItem_effectSelectedImageView;
            ImageView adapterEffectItemEffectSelectedImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (adapterEffectItemEffectSelectedImageView == null) {
                break missingId;
            }
            // The item root must be a ConstraintLayout, or this cast throws.
            return new AdapterEffectItemBinding((ConstraintLayout)rootView, adapterEffectItemEffectChangedImageView, adapterEffectItemEffectImageView, adapterEffectItemEffectNameTextView, adapterEffectItemEffectSelectedImageView);
        }
        // Reached only through a break; the message carries the resource name of the first missing
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}

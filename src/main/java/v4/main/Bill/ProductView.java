package v4.main.Bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import org.json.JSONObject;

import v4.main.Bill.Pay.PayActivity;

/**
 * One product row inflated from JSON; the title and price objects are required, and
 * discount_title, sub_title and active_title are optional.
 */
public class ProductView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_active_title)
    TextView tv_active_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    private View itemView;
    private Activity activity;
    private String mode = "";

    public ProductView(Activity activity, String mode, boolean isGooglePay, final JSONObject product, final String currency) {
        this.activity = activity;
        this.mode = mode;

        this.itemView = LayoutInflater.from(activity).inflate(R.layout.v4_bill_product_itemview, null);
        ButterKnife.bind(this, this.itemView);

        try {
            // A missing title or price throws, is caught below, and leaves the row partly bound
            // with no click listener.
            bindText(tv_title, product.getJSONObject("title"), "#333333");

            if (product.has("discount_title")) {
                bindText(tv_discount, product.getJSONObject("discount_title"), "#ffaa08");
            } else {
                tv_discount.setVisibility(View.GONE);
            }

            if (product.has("sub_title")) {
                bindText(tv_sub_title, product.getJSONObject("sub_title"), "#888888");
            } else {
                tv_sub_title.setVisibility(View.GONE);
            }

            if (product.has("active_title")) {
                bindText(tv_active_title, product.getJSONObject("active_title"), "#fa4a98");
            } else {
                tv_active_title.setVisibility(View.GONE);
            }

            final JSONObject price = product.getJSONObject("price");
            bindText(tv_price, price, "#ffffff");

            if (price.has("txtBackgroundColor")) {
                // The cast assumes the price background drawable is a GradientDrawable; the
                // optString fallback is unused because has() was already checked.
                GradientDrawable backgroundGradient = (GradientDrawable) tv_price.getBackground();
                backgroundGradient.setColor(
                        Color.parseColor(
                                price.optString("txtBackgroundColor", "#fa4998")
                        )
                );
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Unsold items only show sub_title text; if sub_title is missing,
                        // getJSONObject throws inside onClick and the tap does nothing.
                        if (product.optBoolean("sale", false)) {
                            if (isGooglePay) {
                                PayActivity.startGooglePay(
                                        ProductView.this.activity,
                                        product.optString("name", ""),
                                        price.optString("txt"),
                                        currency,
                                        1
                                );
                            } else {
                                PayActivity.startPaymentById(
                                        ProductView.this.activity,
                                        product.optString("purchaseId", ""),
                                        ProductView.this.mode,
                                        tv_title.getText().toString(),
                                        product.optString("ptype", "[]"),
                                        1
                                );
                            }
                        } else {
                            new AlertDialog.Builder(ProductView.this.activity).setMessage(product.getJSONObject("sub_title").optString("txt")).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindText(TextView tv, JSONObject json, String defaultColor) {
        try {
            tv.setText(json.optString("txt"));
            // An invalid color string throws from parseColor, and the view is then left in its
            // default visibility.
            tv.setTextColor(Color.parseColor(json.optString("txtColor", defaultColor)));
            tv.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public View getItemView() {
        return this.itemView;
    }

    public void addTitleIcon() {
        tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wallet_ipoint, 0, 0, 0);
    }
}

package countrycode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.webservice.task.login.entity.CountryCodeItemEntity;

import java.util.List;

/**
 * The closed view shows emoji, name and dial code; the drop-down rows show only the dial code.
 */
public class CountryCodeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List items;
    private final Context context;

    public CountryCodeAdapter(Context context, List itemList) {
        this.context = context;
        this.items = itemList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entity; both view methods read items directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder kept in the view tag means findViewById runs only when a row is first
        // inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_mobile_country, parent, false);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.adapterMobileCountry_titleTextView);
            holder.codeView = convertView.findViewById(R.id.adapterMobileCountry_codeTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CountryCodeItemEntity item = (CountryCodeItemEntity) items.get(position);
        // Example: name "Japan" with dial code "81" shows the emoji, three spaces and "Japan",
        // then "+81".
        holder.titleView.setText(String.format("%s   %s", item.getEmoji(), item.getName()));
        holder.codeView.setText(String.format("+%s", item.getDialCode()));
        // Set on every bind because getDropDownView uses the same layout with codeView hidden.
        holder.codeView.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_mobile_country, parent, false);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.adapterMobileCountry_titleTextView);
            holder.codeView = convertView.findViewById(R.id.adapterMobileCountry_codeTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CountryCodeItemEntity item = (CountryCodeItemEntity) items.get(position);
        // In the drop-down the dial code goes into titleView, and codeView is emptied and removed
        // from layout.
        holder.titleView.setText(String.format("+%s", item.getDialCode()));
        holder.codeView.setText("");
        holder.codeView.setVisibility(View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView titleView;
        TextView codeView;
    }

}

/*
 * Supplies the drawer's device rows from three parallel arrays, where position i takes names[i],
 * numbers[i] and icons[i]. The row count comes from names alone, so the other two arrays must be
 * at least as long. Each row's highlight is decided while drawing, by comparing its position with
 * the stored "selected_device_index", so the list must be redrawn after the selection changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.R;

/**
 * The drawer's device list: name, SIM number and icon of each device, the selected one
 * highlighted.
 */
public final class DeviceListAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final String[] names;
    public final String[] numbers;
    public final Integer[] icons;

    public DeviceListAdapter(MainActivity activity, String[] names, String[] numbers, Integer[] icons) {
        this.activity = activity;
        this.names = names;
        this.numbers = numbers;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view in it is set again below, including the
        // background, or it would keep the old device's look.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.device_list_row, parent, false);
        TextView name = (TextView) row.findViewById(R.id.deviceRowName);
        TextView number = (TextView) row.findViewById(R.id.deviceRowNumber);
        name.setText(names[position]);
        number.setText(numbers[position]);
        ((ImageView) row.findViewById(R.id.deviceRowIcon)).setImageResource(icons[position]);
        if (MainActivity.appTypeface != null) {
            name.setTypeface(MainActivity.appTypeface);
            number.setTypeface(MainActivity.appTypeface);
        }
        // With nothing stored, position 0, the first device, counts as selected.
        boolean selected = position == Paper.book().read("selected_device_index", 0);
        row.setBackgroundColor(selected ? 0xFFBBDEFB : 0x00000000);
        return row;
    }
}

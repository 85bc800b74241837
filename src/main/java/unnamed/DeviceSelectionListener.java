package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import ir.evdadex.smarthomecontrol.DeviceManagerActivity;

public final class DeviceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Context context;
    public final DeviceManagerActivity mClass;
    public DeviceSelectionListener(final DeviceManagerActivity aClass, final Context _context) {
        mClass = aClass;
        context = _context;
    }
    /**
     * pos is used directly as the repository position, so the adapter order must match the
     * queryDeviceAt order. On any exception showDeviceDetails is skipped and the error is only logged.
     */
    @Override public final void onItemSelected(final AdapterView adapter, final View v, int pos, long lng) {
        try {
            final DeviceEntry entry = new MultiWrapper(context).queryDeviceAt(pos);
            mClass.showDeviceDetails(entry.deviceName,entry.simNumber,entry.imei,entry.outputsQuantity);
        }catch (Exception e){
            Log.e("select a device" , e.toString());
        }
    }
    @Override public final void onNothingSelected(final AdapterView adapterView) {
    }
}

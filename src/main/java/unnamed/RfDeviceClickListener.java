/*
 * Click handler for one RF device in RfDevicesSettingActivity, with two behaviours chosen by mode.
 * Mode 0 opens an edit dialog with a device-type spinner, a logic-source spinner and a blink-time
 * field, and hands them to an RfDeviceSaveListener on its button. Any other mode builds a copy of
 * MainActivity.cacheStore without this device and passes it to an ActionDispatcher on the
 * NetworkHelper scheduler. Both paths do nothing while the activity's pollTask is not ready.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.R;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public final class RfDeviceClickListener implements View.OnClickListener {
    /**
     * 0 selects the edit dialog; every other value selects the filter-and-send path.
     */
    public final int mode;
    public final RfDevicesSettingActivity activity;
    /**
     * Compared with RfDeviceMessage.number to pick out this device.
     */
    public final int deviceId;

    public RfDeviceClickListener(RfDevicesSettingActivity activity, int deviceId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final RfDevicesSettingActivity rfDevicesSettingActivity = this.activity;
                // Clicks made while the poll task is not ready are ignored, with no feedback to
                // the user.
                if (rfDevicesSettingActivity.pollTask.isReady()) {
                    Dialog dialog = new Dialog(rfDevicesSettingActivity);
                    // No title: the layout supplies its own
                    // title view.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_edit_rf_device);
                    // Clears the default dialog window background, so only what the layout draws
                    // is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView title = dialog.findViewById(R.id.txt_settings_title);
                    final Spinner deviceTypeSpinner = dialog.findViewById(R.id.spn_device_types);
                    TextView deviceName = dialog.findViewById(R.id.txt_device_name);
                    final Spinner logicSpinner = dialog.findViewById(R.id.spn_logic);
                    TableRow blinkRow = dialog.findViewById(R.id.blinkRowSetting);
                    TextView blinkTitle = dialog.findViewById(R.id.txt_blinkTime_title);
                    final EditText blinkTime = dialog.findViewById(R.id.edit_blink_time);
                    Button saveBtn = dialog.findViewById(R.id.btn_continue_dialog);
                    // Two device-type labels; their order sets the spinner positions 0 and 1.
                    ArrayList<String> types = new ArrayList<String>();
                    types.clear();
                    types.add("کلید روشنایی");
                    types.add("درب پارکینگ");
                    deviceTypeSpinner.setAdapter(new ArrayAdapter<String>(rfDevicesSettingActivity.getApplicationContext(), R.layout.item_spinner, types));
                    // Logic sources: None, IN 1 to IN 3, AC, L Temp, H Temp, then Rf Input-1 to Rf
                    // Input-24. That is 31 entries, at spinner positions 0 to 30.
                    ArrayList<String> logics = new ArrayList<String>();
                    logics.clear();
                    logics.add("None");
                    logics.add("IN 1");
                    logics.add("IN 2");
                    logics.add("IN 3");
                    logics.add("AC");
                    logics.add("L Temp");
                    logics.add("H Temp");
                    logics.add("Rf Input-1");
                    logics.add("Rf Input-2");
                    logics.add("Rf Input-3");
                    logics.add("Rf Input-4");
                    logics.add("Rf Input-5");
                    logics.add("Rf Input-6");
                    logics.add("Rf Input-7");
                    logics.add("Rf Input-8");
                    logics.add("Rf Input-9");
                    logics.add("Rf Input-10");
                    logics.add("Rf Input-11");
                    logics.add("Rf Input-12");
                    logics.add("Rf Input-13");
                    logics.add("Rf Input-14");
                    logics.add("Rf Input-15");
                    logics.add("Rf Input-16");
                    logics.add("Rf Input-17");
                    logics.add("Rf Input-18");
                    logics.add("Rf Input-19");
                    logics.add("Rf Input-20");
                    logics.add("Rf Input-21");
                    logics.add("Rf Input-22");
                    logics.add("Rf Input-23");
                    logics.add("Rf Input-24");
                    logicSpinner.setAdapter(new ArrayAdapter<String>(rfDevicesSettingActivity.getApplicationContext(), R.layout.item_spinner, logics));
                    // RowToggleListener mode 1 is given the blink-time row and listens to
                    // selections on the logic spinner.
                    logicSpinner.setOnItemSelectedListener(new RowToggleListener(1, blinkRow));
                    // The save listener receives both spinners, the blink-time field, this device
                    // id and the dialog itself.
                    saveBtn.setOnClickListener(new RfDeviceSaveListener(rfDevicesSettingActivity, deviceTypeSpinner, logicSpinner, blinkTime, this.deviceId, dialog));
                    dialog.show();
                }
                return;
            }
            default: {
                RfDevicesSettingActivity rfDevicesSettingActivity = this.activity;
                if (rfDevicesSettingActivity.pollTask.isReady()) {
                    // The message built by MessageFactory with mode 12 is sent along with the
                    // filtered list.
                    MessageFactory cacheConfig = new MessageFactory(12);
                    // A new list is built, so MainActivity.cacheStore itself is not modified by
                    // this handler.
                    LinkedList<RfDeviceMessage> newListRfList = new LinkedList<RfDeviceMessage>();
                    // Keep every device except the one this listener belongs to
                    for (RfDeviceMessage listEl : (Iterable<RfDeviceMessage>) MainActivity.cacheStore) {
                        // Every entry with a matching number is skipped, so duplicates carrying
                        // this number are all left out.
                        if (listEl.number == this.deviceId) continue;
                        // If add throws, its message is shown as a long toast and the loop goes on
                        // with the next entry.
                        try {
                            newListRfList.add(listEl);
                        } catch (Exception e2) {
                            Toast.makeText(rfDevicesSettingActivity.getApplicationContext(), e2.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                    // The list is sent only when getConnectionState is not 1. State 1 shows a
                    // fixed toast instead, and nothing is sent.
                    if (NetworkHelper.getConnectionState(rfDevicesSettingActivity.getApplicationContext()) != 1) {
                        // ActionDispatcher mode 5 runs inside a TaskWrapper on the executor
                        // returned by NetworkHelper.getScheduler.
                        NetworkHelper.getScheduler().execute(new TaskWrapper(new ActionDispatcher(rfDevicesSettingActivity, cacheConfig, newListRfList, 5)));
                    } else {
                        Toast.makeText(rfDevicesSettingActivity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }
}

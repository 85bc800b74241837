/*
 * Lists the stored devices in a spinner and shows one device's name, address and port in edit
 * fields. onCreate binds the views, applies the shared app typeface, gives each of the five action
 * buttons its own DeviceManagerClickListener with a distinct index, and starts the screen in mode
 * 1 through setModeVisibility. Each onResume calls refreshDevices, which refills deviceNames from
 * MultiWrapper.queryAllDevices and puts a fresh adapter and a DeviceSelectionListener on the
 * spinner. showDeviceDetails writes one device's values into the fields, and setModeVisibility
 * switches which buttons show and whether those fields accept input.
 */
package ir.evdadex.smarthomecontrol;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CodeMapper;
import unnamed.DeviceManagerClickListener;
import unnamed.DeviceSelectionListener;
import unnamed.BaseActivity;
import unnamed.MultiWrapper;
import unnamed.DeviceEntry;

public class DeviceManagerActivity extends BaseActivity {


    public TextView header1;
    public TextView header2;
    public TextView header3;
    public TextView header4;
    public TextView header5;
    /**
     * Static, so it holds the spinner of the most recently created instance, and refreshDevices
     * always works on that one.
     */
    public static Spinner deviceSpinner;
    public Button addButton;
    public Button editButton;
    public Button deleteButton;
    public Button saveButton;
    public Button cancelButton;
    public ImageView deviceIcon;
    public TextView nameLabel;
    public TextView addressLabel;
    public TextView portLabel;
    public TextView typeText;
    public TextView ioText;
    public EditText nameInput;
    public EditText serialInput;
    public EditText addressInput;
    public TextView modelText;

    /**
     * Backing list of the spinner adapter; it holds device names in the order queryAllDevices
     * returns them and is rebuilt on every refresh.
     */
    public final ArrayList deviceNames = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        addButton = findViewById(R.id.add_btn);
        deleteButton = findViewById(R.id.delete_btn);
        editButton = findViewById(R.id.edit_btn);
        saveButton = findViewById(R.id.save_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        header1 = findViewById(R.id.add_txt);
        header3 = findViewById(R.id.delete_txt);
        header2 = findViewById(R.id.edit_txt);
        header4 = findViewById(R.id.save_txt);
        header5 = findViewById(R.id.cancel_txt);
        deviceIcon = findViewById(R.id.device_image);
        typeText = findViewById(R.id.device_type1);
        ioText = findViewById(R.id.device_type2);
        nameLabel = findViewById(R.id.device_name_text);
        // The view names differ from their ids: addressLabel is bound to the model number view and
        // portLabel to the address view.
        addressLabel = findViewById(R.id.model_text_number);
        portLabel = findViewById(R.id.address_text_number);
        nameInput = findViewById(R.id.device_name_edit);
        // serialInput is bound to the model edit view; showDeviceDetails writes its address
        // argument here and its port argument into addressInput.
        serialInput = findViewById(R.id.model_txt_edit);
        addressInput = findViewById(R.id.address_edit);
        modelText = findViewById(R.id.model_text_v);
        deviceSpinner = findViewById(R.id.device_list);
        typeText.setTypeface(MainActivity.appTypeface);
        ioText.setTypeface(MainActivity.appTypeface);
        nameLabel.setTypeface(MainActivity.appTypeface);
        addressLabel.setTypeface(MainActivity.appTypeface);
        portLabel.setTypeface(MainActivity.appTypeface);
        nameInput.setTypeface(MainActivity.appTypeface);
        serialInput.setTypeface(MainActivity.appTypeface);
        addressInput.setTypeface(MainActivity.appTypeface);
        modelText.setTypeface(MainActivity.appTypeface);
        header1.setTypeface(MainActivity.appTypeface);
        header2.setTypeface(MainActivity.appTypeface);
        header3.setTypeface(MainActivity.appTypeface);
        header4.setTypeface(MainActivity.appTypeface);
        header5.setTypeface(MainActivity.appTypeface);
        // The same listener class is built with this activity and an index per button: add 0,
        // delete 1, edit 2, cancel 3, save 4.
        addButton.setOnClickListener(new DeviceManagerClickListener(this, 0));
        deleteButton.setOnClickListener(new DeviceManagerClickListener(this, 1));
        editButton.setOnClickListener(new DeviceManagerClickListener(this, 2));
        cancelButton.setOnClickListener(new DeviceManagerClickListener(this, 3));
        saveButton.setOnClickListener(new DeviceManagerClickListener(this, 4));
        // Sets the starting button layout before any data is loaded; the device list itself
        // arrives later in onResume.
        setModeVisibility(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here instead of in onCreate rebuilds the list each time the activity comes
        // back to the foreground.
        refreshDevices(this);
    }

    /**
     * Uses the passed Context for both the store query and the adapter; the selection listener
     * receives both this activity and that Context.
     */
    public final void refreshDevices(Context ctx) {

        // Reload the names of all stored devices into the spinner
        try {
            // Clearing first keeps repeated refreshes from adding every name again.
            deviceNames.clear();
            // If the query throws, the catch below swallows it and the spinner shows only the
            // names added before the failure, which may be none.
            DeviceEntry[] allDevices = new MultiWrapper(ctx).queryAllDevices();
            for (int i = 0; i < allDevices.length; i++)
                deviceNames.add(allDevices[i].deviceName);
        } catch (Exception ignored) {


        }

        // The adapter wraps deviceNames itself, so a new adapter is made on each call and replaces
        // the previous one.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.spinner_item, deviceNames);
        deviceSpinner.setAdapter(adapter);
        deviceSpinner.setOnItemSelectedListener(new DeviceSelectionListener(this, ctx));


    }

    /**
     * Model "3" or "7" picks the model label, type text and icon; any other value leaves whatever
     * those three views showed before. A null model throws on the contentEquals call, after the
     * three fields have already been written.
     */
    public final void showDeviceDetails(String name, String address, String port, String model) {
        nameInput.setText(name);
        serialInput.setText(address);
        addressInput.setText(port);
        // contentEquals compares the exact characters, so "03" or "3 " fall through both branches.
        if (model.contentEquals("3")) {
            modelText.setText("IoMax3-R");
            typeText.setText("3 خروجی");
            deviceIcon.setImageResource(R.mipmap.relay1_icon);
        } else if(model.contentEquals("7")) {
            modelText.setText("IoMax7-R");
            typeText.setText("7 خروجی");
            deviceIcon.setImageResource(R.mipmap.relay2_icon);
        }
    }

    // Mode 0 shows the add/edit/delete actions, mode 1 the save/cancel actions with editable fields
    public final void setModeVisibility(int mode) {
        // The switch tests the value returned by CodeMapper.mapMode, not the raw argument; a
        // result other than 0 or 1 changes nothing.
        switch (CodeMapper.mapMode(mode)) {
            case 0:
                addButton.setVisibility(View.VISIBLE);
                header1.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                header3.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                header2.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                header4.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                header5.setVisibility(View.GONE);
                // In this branch the three fields are disabled so the shown values cannot be typed
                // over.
                nameInput.setEnabled(false);
                serialInput.setEnabled(false);
                addressInput.setEnabled(false);
                break;
            case 1:
                addButton.setVisibility(View.GONE);
                header1.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                header3.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                header2.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                header4.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                header5.setVisibility(View.VISIBLE);
                nameInput.setEnabled(true);
                serialInput.setEnabled(true);
                addressInput.setEnabled(true);
                break;
        }
    }

}

/*
 * Shows the add-device form, fills its phone-number field from a contact the user picks, and
 * publishes its views through static fields so the button listener classes can read and change
 * them. onCreate finds the views, copies them into a second set of static names, applies
 * MainActivity's typeface and wires the contacts, save and cancel buttons to one
 * DeviceDialogClickListener class, told apart by index 0, 1 or 2. onActivityResult handles the
 * result for request code 1 by querying the picked contact's number column and writing it,
 * whitespace removed, into number.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DeviceDialogClickListener;
import unnamed.BaseActivity;
import unnamed.EditorHelper;
import unnamed.MessageFactory;
import unnamed.MqttPublisher;
import unnamed.TimerStore;

public class AddDeviceActivity extends BaseActivity{
	
	public Button cancel;
	public ImageButton contacts;
	
	/**
	 * Static, so each onCreate overwrites it with the newest instance's view, and listener classes
	 * reach it without a reference to the activity.
	 */
	public static Button save;
	
	public static EditText password, number, unique_code;
	
	public static LinearLayout panel2;
	
	public EditText name;
	
	public LinearLayout panel;
	
	public TextView title, number_txt, guide;
	
	/**
	 * Static like save, so one dialog handle belongs to the class rather than to any single
	 * instance.
	 */
	public static Dialog dialog;
	// The same views under the names DeviceStatusUi, DeviceDialogClickListener and
	// PositiveClickListener read them by, and the loading dialog PositiveClickListener shows.
	public static EditText nameInput, numberInput, deviceIdInput, imeiText, thirdInput;
	public static LinearLayout searchLayout, resultLayout;
	public static Dialog loadingDialog;
	
	public final TimerStore timerStore = new TimerStore(22);
	public final MessageFactory messageFactory = new MessageFactory(12);
	public final MqttPublisher publisher = new MqttPublisher();
	public final MessageFactory codec = new MessageFactory(12);
	public final EditorHelper editorHelper = new EditorHelper(12);
	public final MessageFactory extraMessageFactory = new MessageFactory(18);
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled here; any other result has already gone to super and
		// stops there.
		if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Any exception in this block, such as one from a null data intent, is logged
                // under the tag onActivityResult and otherwise ignored, so a failed pick does not
                // end the activity.
                try {
                    Uri contactData = data.getData();
                    String[] contactColumns = { Phone.NUMBER };

                    Cursor c =
                        (getContentResolver()).query(contactData,
                             contactColumns, null, null, null);
                    // If there is more than one number take the top one

                    if (c != null) { // Check that the query worked
                        // moveToFirst is false on an empty result, so a contact with no stored
                        // number leaves the field untouched.
                        if (c.moveToFirst()) {
                            int phoneIndex =
                                c.getColumnIndex(Phone.NUMBER); // Get a reference to the phone number column
                            // Update the EditText field with the phone number
                            String phoneNumber = c.getString(phoneIndex);

                            number.setText("");
                            // The regex \\s matches every whitespace character, so "12 34 56" is
                            // written as "123456".
                            number.setText(phoneNumber.replaceAll("\\s", ""));

                        }
                        c.close();
                    }
                }
                catch (Exception e) {
                    Log.e("onActivityResult", e.toString());
                }
            }
        }
	}
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_device);
		
		panel = findViewById(R.id.add_device_search_panel);
		title = findViewById(R.id.add_device_title);
		name = findViewById(R.id.add_device_name);
		contacts = findViewById(R.id.add_device_contacts);
		number_txt = findViewById(R.id.add_device_number_txt);
		password = findViewById(R.id.add_device_password);
		guide = findViewById(R.id.add_device_guide);
		number = findViewById(R.id.add_device_number);
		unique_code = findViewById(R.id.add_device_unique_code);
    	
    	save = findViewById(R.id.add_device_save);
    	panel2 = findViewById(R.id.add_device_result_panel);
    	cancel = findViewById(R.id.add_device_cancel);
    	// Aliases, not copies: numberInput and deviceIdInput both point at number, imeiText and
    	// thirdInput at unique_code, so a write through any name changes the visible field.
    	nameInput = name;
    	numberInput = number;
    	deviceIdInput = number;
    	imeiText = unique_code;
    	thirdInput = unique_code;
    	searchLayout = panel;
    	resultLayout = panel2;
    	
    	// The typeface is read from MainActivity's static field, so the custom font shows only if
    	// MainActivity has set it before this screen opens.
    	title.setTypeface(MainActivity.appTypeface);
    	name.setTypeface(MainActivity.appTypeface);
    	number_txt.setTypeface(MainActivity.appTypeface);
    	password.setTypeface(MainActivity.appTypeface);
    	guide.setTypeface(MainActivity.appTypeface);
    	number.setTypeface(MainActivity.appTypeface);
    	save.setTypeface(MainActivity.appTypeface);
    	
        // The panel shows only while MainActivity found no stored device (the first device is
        // being added). Otherwise it is GONE and takes no layout space.
        if (MainActivity.isDeviceListEmptyShown){
        	panel.setVisibility(View.VISIBLE);
        } else
        	panel.setVisibility(View.GONE);
        
        // One listener class serves all three buttons; the index passed with the activity tells it
        // which button fired.
        contacts.setOnClickListener(new DeviceDialogClickListener(this, 0));
        
        save.setOnClickListener(new DeviceDialogClickListener(this, 1));
        
        cancel.setOnClickListener(new DeviceDialogClickListener(this, 2));
	}
}

/*
 * Shows the call-settings screen for the selected device: six input switches on cards 1 to 6, a
 * seventh card holding 24 wireless sensor switches, and a save button. onCreate finds the views,
 * publishes cards, switches, save and the dialog through static fields under two sets of names,
 * then dims every card to 40% opacity, makes every switch unclickable and disables save, so
 * nothing can be changed as the screen opens. It labels the switches from the device's stored
 * input names and wires back, intern and save to CallSettingsClickListener and each input switch
 * to its own CallSwitchCheckedListener. When internet communication is on, it opens a
 * non-cancelable wait dialog through showLoadingDialog.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.paperdb.Paper;

import unnamed.CallSettingsClickListener;
import unnamed.CallSwitchCheckedListener;
import unnamed.DelayThread;
import unnamed.BaseActivity;
import unnamed.EditorHelper;
import unnamed.MultiWrapper;
import unnamed.MessageFactory;
import unnamed.TimerStore;

public class CallSettingsActivity extends BaseActivity{
	
	public LinearLayout hint;
	
	public TextView title, guide, header1, header2, status1, status2, status3, status4, status5, status6;
	
	public static CardView card1, card2, card3, card4, card5, card6, card7;
	
	public static Switch switchc1, switchc2, switchc3, switchc4, switchc5, switchc6;
	
	/**
	 * Holds the 24 sensor switches in order; rfZoneChecks is the same array object, so an element
	 * set through either name is seen through both. Being static final, the array is never
	 * replaced, only refilled by each onCreate.
	 */
	public static final Switch[] switchcall = new Switch[24];
	public static final Switch[] rfZoneChecks = switchcall;
	
	public ImageView back;
	
	public Button intern;
	
	public static Button save;
	
	/**
	 * Only internet_comm has an initializer, but a static boolean defaults to false, so both start
	 * false.
	 */
	public static boolean loaded, internet_comm = false;
	// Set when the settings went out over the internet.
	public static boolean internetEnabled;
	public static Dialog dialog;
	
	// The names the device's replies use for this screen's views, dialog and awaited-reply flag
	// (updateCallSettings clears awaitingResponse, the MQTT config check waitingForResponse; both
	// start from loaded when the loading dialog opens).
	public static CardView panel1, panel2, panel3, panel4, panel5, panel6, panel7;
	public static Switch inputCheck1, inputCheck2, inputCheck3, inputCheck4, inputCheck5, inputCheck6;
	public static Button saveButton;
	public static Dialog loadingDialog;
	public static boolean awaitingResponse, waitingForResponse;
	
	public final TimerStore timerStore = new TimerStore(22);
	public final MessageFactory messageFactory = new MessageFactory(12);
	public final EditorHelper editorHelper = new EditorHelper(12);
	public final MessageFactory extraMessageFactory = new MessageFactory(18);
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_settings);
		
		title = findViewById(R.id.txt_title_settings);
		guide = findViewById(R.id.txt_guide_settings);
		
		LinearLayout panel = findViewById(R.id.linear_panel_settings);
		back = findViewById(R.id.img_back_settings);
		
		header1 = findViewById(R.id.txt_header1_settings);
		header2 = findViewById(R.id.txt_header2_settings);
		
		card1 = findViewById(R.id.call_card1);
		card2 = findViewById(R.id.call_card2);
		card3 = findViewById(R.id.call_card3);
		card4 = findViewById(R.id.call_card4);
		card5 = findViewById(R.id.call_card5);
		card6 = findViewById(R.id.call_card6);
		card7 = findViewById(R.id.call_card7);
		
		switchc1 = findViewById(R.id.call_switch1);
		switchc2 = findViewById(R.id.call_switch2);
		switchc3 = findViewById(R.id.call_switch3);
		switchc4 = findViewById(R.id.call_switch4);
		switchc5 = findViewById(R.id.call_switch5);
		switchc6 = findViewById(R.id.call_switch6);
		
		status1 = findViewById(R.id.call_status1);
		status2 = findViewById(R.id.call_status2);
		status3 = findViewById(R.id.call_status3);
		status4 = findViewById(R.id.call_status4);
		status5 = findViewById(R.id.call_status5);
		status6 = findViewById(R.id.call_status6);
		
		save = findViewById(R.id.call_save);
		panel1 = card1; panel2 = card2; panel3 = card3; panel4 = card4; panel5 = card5; panel6 = card6; panel7 = card7;
		inputCheck1 = switchc1; inputCheck2 = switchc2; inputCheck3 = switchc3;
		inputCheck4 = switchc4; inputCheck5 = switchc5; inputCheck6 = switchc6;
		saveButton = save;
		
		switchcall[0] = findViewById(R.id.call_sensor1);
		switchcall[1] = findViewById(R.id.call_sensor2);
		switchcall[2] = findViewById(R.id.call_sensor3);
		switchcall[3] = findViewById(R.id.call_sensor4);
		switchcall[4] = findViewById(R.id.call_sensor5);
		switchcall[5] = findViewById(R.id.call_sensor6);
		switchcall[6] = findViewById(R.id.call_sensor7);
		switchcall[7] = findViewById(R.id.call_sensor8);
		switchcall[8] = findViewById(R.id.call_sensor9);
		switchcall[9] = findViewById(R.id.call_sensor10);
		switchcall[10] = findViewById(R.id.call_sensor11);
		switchcall[11] = findViewById(R.id.call_sensor12);
		switchcall[12] = findViewById(R.id.call_sensor13);
		switchcall[13] = findViewById(R.id.call_sensor14);
		switchcall[14] = findViewById(R.id.call_sensor15);
		switchcall[15] = findViewById(R.id.call_sensor16);
		switchcall[16] = findViewById(R.id.call_sensor17);
		switchcall[17] = findViewById(R.id.call_sensor18);
		switchcall[18] = findViewById(R.id.call_sensor19);
		switchcall[19] = findViewById(R.id.call_sensor20);
		switchcall[20] = findViewById(R.id.call_sensor21);
		switchcall[21] = findViewById(R.id.call_sensor22);
		switchcall[22] = findViewById(R.id.call_sensor23);
		switchcall[23] = findViewById(R.id.call_sensor24);
		
		// Default label of each wireless sensor switch is its number
		for(int b=0; b<24; b++){
			switchcall[b].setTextSize(8);
			switchcall[b].setTypeface(MainActivity.appTypeface);
			// switchcall[0] gets the suffix 1 and switchcall[23] gets 24; stored names read
			// further down may overwrite these labels.
			switchcall[b].setText("\u0633\u0646\u0633\u0648\u0631 \u0628\u06cc\u0633\u06cc\u0645 " + (b + 1));
		}
		
		title.setText(MainActivity.connectedDeviceName);
		title.setTypeface(MainActivity.appTypeface);
		guide.setTypeface(MainActivity.appTypeface);
		header1.setTypeface(MainActivity.appTypeface);
		header2.setTypeface(MainActivity.appTypeface);
		 
		 status1.setTypeface(MainActivity.appTypeface);
		 status2.setTypeface(MainActivity.appTypeface);
		 status3.setTypeface(MainActivity.appTypeface);
		 status4.setTypeface(MainActivity.appTypeface);
		 status5.setTypeface(MainActivity.appTypeface);
		 status6.setTypeface(MainActivity.appTypeface);
		 
		 switchc1.setTypeface(MainActivity.appTypeface);
		 switchc2.setTypeface(MainActivity.appTypeface);
		 switchc3.setTypeface(MainActivity.appTypeface);
		 switchc4.setTypeface(MainActivity.appTypeface);
		 switchc5.setTypeface(MainActivity.appTypeface);
		 switchc6.setTypeface(MainActivity.appTypeface);
		 
		save.setTypeface(MainActivity.appTypeface);
		((TextView) findViewById(R.id.txt_hint_settings)).setTypeface(MainActivity.appTypeface);
		
		hint = findViewById(R.id.linear_hint_settings);
		intern = findViewById(R.id.btn_intern_settings);
		
		// Starting state: save disabled, each card at 40% opacity and each switch unclickable; the
		// static handles are the way other classes can change this state.
		save.setEnabled(false);
		
		card1.setAlpha(.4f);
		switchc1.setClickable(false);
		
		card2.setAlpha(.4f);
		switchc2.setClickable(false);
		
		card3.setAlpha(.4f);
		switchc3.setClickable(false);
		
		card4.setAlpha(.4f);
		switchc4.setClickable(false);
		
		card5.setAlpha(.4f);
		switchc5.setClickable(false);
		
		card6.setAlpha(.4f);
		switchc6.setClickable(false);
	
		card7.setAlpha(.4f);
		for(byte b=0; b<24; b++){
			switchcall[b].setClickable(false);
		}
		
		// If the key internet_communication was never written, read returns the default true and
		// the hint stays hidden; only a stored false shows it.
		boolean regular = Paper.book().read("internet_communication", true);
		if(regular)
			hint.setVisibility(View.GONE);
		else
			hint.setVisibility(View.VISIBLE);

		try {
			// Looks up the selected device by its stored index (0 if unset) and splits its
			// inputsNames on ♦. The result replaces the static MainActivity.inputs, so anything
			// reading that array afterwards sees this device's names.
			int getIndex = Paper.book().read("selected_device_index", 0);
			MainActivity.inputs = new MultiWrapper(CallSettingsActivity.this).queryDeviceAt(getIndex).inputsNames.split("♦");
			// A name of length 0 or 1 counts as unset and keeps the layout's label: "Gate"
			// replaces status1's text, while "" or "G" does not.
			if(MainActivity.inputs[0].length()>1)
				status1.setText(MainActivity.inputs[0]);
			if(MainActivity.inputs[1].length()>1)
				status2.setText(MainActivity.inputs[1]);
			if(MainActivity.inputs[2].length()>1)
				status3.setText(MainActivity.inputs[2]);
			if(MainActivity.inputs[3].length()>1)
				status4.setText(MainActivity.inputs[3]);
			if(MainActivity.inputs[4].length()>1)
				status5.setText(MainActivity.inputs[4]);
			if(MainActivity.inputs[5].length()>1)
				status6.setText(MainActivity.inputs[5]);

			// Entries 6 to 29 map onto sensor switches 0 to 23 (inputs[6] to switchcall[0],
			// inputs[29] to switchcall[23]). If the stored list has fewer than 30 entries, the
			// out-of-range index throws, the empty catch swallows it, and every label from that
			// point on keeps its default.
			for(byte b=6; b<30; b++){
				if(MainActivity.inputs[b].length()>1)
					switchcall[b-6].setText(MainActivity.inputs[b]);
			}
		} catch (Exception e){}
		
		// Back, intern and save share CallSettingsClickListener, told apart by index 0, 1 and 2;
		// each input switch gets its own CallSwitchCheckedListener carrying its position 0 to 5.
		back.setOnClickListener(new CallSettingsClickListener(this, 0));
		
		intern.setOnClickListener(new CallSettingsClickListener(this, 1));
		
		switchc1.setOnCheckedChangeListener(new CallSwitchCheckedListener(0));
		switchc2.setOnCheckedChangeListener(new CallSwitchCheckedListener(1));
		switchc3.setOnCheckedChangeListener(new CallSwitchCheckedListener(2));
		switchc4.setOnCheckedChangeListener(new CallSwitchCheckedListener(3));
		switchc5.setOnCheckedChangeListener(new CallSwitchCheckedListener(4));
		switchc6.setOnCheckedChangeListener(new CallSwitchCheckedListener(5));
		
		save.setOnClickListener(new CallSettingsClickListener(this, 2));
		
		// The wait dialog opens only when MainActivity reports internet communication enabled;
		// otherwise onCreate ends with the screen in its disabled starting state.
		if(MainActivity.isInternetCommunicationEnabled()){
			showLoadingDialog(10000);
		}
		
	}
	
	/**
	 * Each call creates a fresh dialog and stores it under both static names, so any earlier
	 * handle is overwritten. Both flags are copied from loaded before the dialog shows and before
	 * DelayThread(1) starts, so the thread and the reply handling begin from the same value.
	 */
	public final void showLoadingDialog(int delay_m){
		dialog = new Dialog(this);
		loadingDialog = dialog;
		awaitingResponse = waitingForResponse = loaded;
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.progress_wait_reset);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Not cancelable by back or an outside touch, so it stays up until code holding dialog or
		// loadingDialog dismisses it; the transparent window background leaves only the layout's
		// own content visible.
		dialog.setCancelable(false);
		dialog.show();
		
		new DelayThread(1).start();
	}
}

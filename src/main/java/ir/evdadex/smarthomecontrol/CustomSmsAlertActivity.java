/*
 * Shows the custom SMS alert screen for the selected device: 30 buttons, six input labels, 24
 * sensor name views with a second set of 24 views, and two message fields. onCreate finds the
 * views, publishes the labels and message fields through static fields for the listener and reply
 * classes, and applies MainActivity's typeface. It also wires a long-press on each input or sensor
 * label to a rename listener and each button to a SpinnerClickListener. loadDeviceInfo labels
 * inputs and sensors from the device's stored names. showEditDialog opens a rename dialog, and
 * showLoadingDialog opens a non-cancelable wait dialog and starts DelayThread(2).
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.paperdb.Paper;

import unnamed.CustomSmsClickListener;
import unnamed.EditDialogSaveListener;
import unnamed.InputNameLongClickListener;
import unnamed.SensorNameLongClickListener;
import unnamed.DelayThread;
import unnamed.BaseActivity;
import unnamed.SpinnerClickListener;
import unnamed.MultiWrapper;
import unnamed.InputChannel;
import unnamed.MessageFactory;
import unnamed.TimerStore;

public class CustomSmsAlertActivity extends BaseActivity{
	
	
	/**
	 * Thirty buttons, each handed its own index 0 to 29 when its listener is created in onCreate.
	 */
	public final Button[] allbtn = new Button[30];

	public TextView title, guide;

	public ImageView back;

	public static EditText msgv5;
	public static EditText msgv6;
	// The alarm and normal texts of the selected input, as the device's reply fills them.
	public static EditText primaryMessageText;
	public static EditText secondaryMessageText;

	public static TextView msg1, msg2, msg3, msg4, msg5, msg6;
	// msg1 to msg6 under the names the buttons read the selected input's name from.
	public static TextView label1, label2, label3, label4, label5, label6;

	public TextView v1, v2, v3, v4, v5, v6, v7, v8;

	/**
	 * allsh and smsViews are one static array under two names; allso, by contrast, is an instance
	 * field.
	 */
	public static final TextView[] allsh = new TextView[24];
	public static final TextView[] smsViews = allsh;
	public final TextView[] allso = new TextView[24];

	/**
	 * The selected device's names, split from its stored inputsNames, are refreshed each time
	 * loadDeviceInfo runs.
	 */
	public String[] inputs;
	public InputChannel inputChannel;
	public String alertText;
	// The input and label of the pressed button, as the buttons set them.
	public InputChannel deviceHolder;
	public String selectedText;

	public static Dialog dialog;

	/**
	 * Starts false; smsEnabled below has no initializer and so also starts false.
	 */
	public static boolean sms_enabled = false;
	// Set when an alert request went out over the internet.
	public static boolean smsEnabled;

	// The dialog and flag under the names the request and the device's reply use (copied when the
	// loading dialog opens).
	public static Dialog loadingDialog, waitDialog;
	public static boolean waitingForResponse;

	public final TimerStore timerStore = new TimerStore(22);
	public final MessageFactory messageFactory = new MessageFactory(12);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_sms_alert);

		back = findViewById(R.id.img_back_settings);

		title = findViewById(R.id.txt_title_settings);

		guide = findViewById(R.id.txt_guide_settings);

		LinearLayout panel = findViewById(R.id.linear_panel_settings);

		allbtn[0] = findViewById(R.id.sms_btn1);
		allbtn[1] = findViewById(R.id.sms_btn2);
		allbtn[2] = findViewById(R.id.sms_btn3);
		allbtn[3] = findViewById(R.id.sms_btn4);
		allbtn[4] = findViewById(R.id.sms_btn5);
		allbtn[5] = findViewById(R.id.sms_btn6);
		allbtn[6] = findViewById(R.id.sms_btn7);
		allbtn[7] = findViewById(R.id.sms_btn8);
		allbtn[8] = findViewById(R.id.sms_btn9);
		allbtn[9] = findViewById(R.id.sms_btn10);
		allbtn[10] = findViewById(R.id.sms_btn11);
		allbtn[11] = findViewById(R.id.sms_btn12);
		allbtn[12] = findViewById(R.id.sms_btn13);
		allbtn[13] = findViewById(R.id.sms_btn14);
		allbtn[14] = findViewById(R.id.sms_btn15);
		allbtn[15] = findViewById(R.id.sms_btn16);
		allbtn[16] = findViewById(R.id.sms_btn17);
		allbtn[17] = findViewById(R.id.sms_btn18);
		allbtn[18] = findViewById(R.id.sms_btn19);
		allbtn[19] = findViewById(R.id.sms_btn20);
		allbtn[20] = findViewById(R.id.sms_btn21);
		allbtn[21] = findViewById(R.id.sms_btn22);
		allbtn[22] = findViewById(R.id.sms_btn23);
		allbtn[23] = findViewById(R.id.sms_btn24);
		allbtn[24] = findViewById(R.id.sms_btn25);
		allbtn[25] = findViewById(R.id.sms_btn26);
		allbtn[26] = findViewById(R.id.sms_btn27);
		allbtn[27] = findViewById(R.id.sms_btn28);
		allbtn[28] = findViewById(R.id.sms_btn29);
		allbtn[29] = findViewById(R.id.sms_btn30);

		msg1 = findViewById(R.id.sms_msg1);
		msg2 = findViewById(R.id.sms_msg2);
		msg3 = findViewById(R.id.sms_msg3);
		msg4 = findViewById(R.id.sms_msg4);
		msg5 = findViewById(R.id.sms_msg5);
		msg6 = findViewById(R.id.sms_msg6);
		// Aliases, not copies: label1 is the same TextView as msg1, so text set through one shows
		// through the other.
		label1 = msg1; label2 = msg2; label3 = msg3; label4 = msg4; label5 = msg5; label6 = msg6;

		allsh[0] = findViewById(R.id.sms_name1);
		allsh[1] = findViewById(R.id.sms_name2);
		allsh[2] = findViewById(R.id.sms_name3);
		allsh[3] = findViewById(R.id.sms_name4);
		allsh[4] = findViewById(R.id.sms_name5);
		allsh[5] = findViewById(R.id.sms_name6);
		allsh[6] = findViewById(R.id.sms_name7);
		allsh[7] = findViewById(R.id.sms_name8);
		allsh[8] = findViewById(R.id.sms_name9);
		allsh[9] = findViewById(R.id.sms_name10);
		allsh[10] = findViewById(R.id.sms_name11);
		allsh[11] = findViewById(R.id.sms_name12);
		allsh[12] = findViewById(R.id.sms_name13);
		allsh[13] = findViewById(R.id.sms_name14);
		allsh[14] = findViewById(R.id.sms_name15);
		allsh[15] = findViewById(R.id.sms_name16);
		allsh[16] = findViewById(R.id.sms_name17);
		allsh[17] = findViewById(R.id.sms_name18);
		allsh[18] = findViewById(R.id.sms_name19);
		allsh[19] = findViewById(R.id.sms_name20);
		allsh[20] = findViewById(R.id.sms_name21);
		allsh[21] = findViewById(R.id.sms_name22);
		allsh[22] = findViewById(R.id.sms_name23);
		allsh[23] = findViewById(R.id.sms_name24);

		EditText edit1 = findViewById(R.id.sms_edit1);
		EditText edit2 = findViewById(R.id.sms_edit2);
		EditText edit3 = findViewById(R.id.sms_edit3);
		EditText edit4 = findViewById(R.id.sms_edit4);
		EditText edit5 = findViewById(R.id.sms_edit5);
		EditText edit6 = findViewById(R.id.sms_edit6);
		EditText edit7 = findViewById(R.id.sms_edit7);
		EditText edit8 = findViewById(R.id.sms_edit8);
		EditText edit9 = findViewById(R.id.sms_edit9);
		EditText edit10 = findViewById(R.id.sms_edit10);
		EditText edit11 = findViewById(R.id.sms_edit11);
		EditText edit12 = findViewById(R.id.sms_edit12);
		// The device's reply to a button shows the alarm and normal texts of that input here.
		primaryMessageText = findViewById(R.id.sms_primary_message);
		secondaryMessageText = findViewById(R.id.sms_secondary_message);

		v1 = findViewById(R.id.txt_header1_settings);
		v2 = findViewById(R.id.txt_header2_settings);
		v3 = findViewById(R.id.sms_v3);
		v4 = findViewById(R.id.sms_v4);
		v5 = findViewById(R.id.sms_v5);
		v6 = findViewById(R.id.sms_v6);
		v7 = findViewById(R.id.sms_v7);
		v8 = findViewById(R.id.sms_v8);

		allso[0] = findViewById(R.id.sms_so1);
		allso[1] = findViewById(R.id.sms_so2);
		allso[2] = findViewById(R.id.sms_so3);
		allso[3] = findViewById(R.id.sms_so4);
		allso[4] = findViewById(R.id.sms_so5);
		allso[5] = findViewById(R.id.sms_so6);
		allso[6] = findViewById(R.id.sms_so7);
		allso[7] = findViewById(R.id.sms_so8);
		allso[8] = findViewById(R.id.sms_so9);
		allso[9] = findViewById(R.id.sms_so10);
		allso[10] = findViewById(R.id.sms_so11);
		allso[11] = findViewById(R.id.sms_so12);
		allso[12] = findViewById(R.id.sms_so13);
		allso[13] = findViewById(R.id.sms_so14);
		allso[14] = findViewById(R.id.sms_so15);
		allso[15] = findViewById(R.id.sms_so16);
		allso[16] = findViewById(R.id.sms_so17);
		allso[17] = findViewById(R.id.sms_so18);
		allso[18] = findViewById(R.id.sms_so19);
		allso[19] = findViewById(R.id.sms_so20);
		allso[20] = findViewById(R.id.sms_so21);
		allso[21] = findViewById(R.id.sms_so22);
		allso[22] = findViewById(R.id.sms_so23);
		allso[23] = findViewById(R.id.sms_so24);

		title.setText(MainActivity.connectedDeviceName);
		title.setTypeface(MainActivity.appTypeface);
		guide.setTypeface(MainActivity.appTypeface);

		msg1.setTypeface(MainActivity.appTypeface);
		msg2.setTypeface(MainActivity.appTypeface);
		msg3.setTypeface(MainActivity.appTypeface);
		msg4.setTypeface(MainActivity.appTypeface);
		msg5.setTypeface(MainActivity.appTypeface);
		msg6.setTypeface(MainActivity.appTypeface);

		v1.setTypeface(MainActivity.appTypeface);
		v2.setTypeface(MainActivity.appTypeface);
		v3.setTypeface(MainActivity.appTypeface);
		v4.setTypeface(MainActivity.appTypeface);
		v5.setTypeface(MainActivity.appTypeface);
		v6.setTypeface(MainActivity.appTypeface);
		v7.setTypeface(MainActivity.appTypeface);
		v8.setTypeface(MainActivity.appTypeface);

		msg1.setTextSize(14);
		msg2.setTextSize(14);
		msg3.setTextSize(14);
		msg4.setTextSize(14);
		msg5.setTextSize(14);
		msg6.setTextSize(14);

		// There are 30 buttons but only 24 sensor rows, so the tt < 24 guard keeps allsh and allso
		// in bounds for tt 24 to 29.
		for (int tt = 0; tt < 30; tt++) {
			allbtn[tt].setTypeface(MainActivity.appTypeface);

			if (tt < 24) {
				allsh[tt].setTextSize(14);
				allsh[tt].setTypeface(MainActivity.appTypeface);
				allso[tt].setTypeface(MainActivity.appTypeface);
			}

		}

		back.setOnClickListener(new CustomSmsClickListener(this, 0));

		// A long-press on an input label passes its index 0 to 5, and the sensor loop below passes
		// 0 to 23, so each listener knows which label was pressed.
		msg1.setOnLongClickListener(new InputNameLongClickListener(this, 0));
		msg2.setOnLongClickListener(new InputNameLongClickListener(this, 1));
		msg3.setOnLongClickListener(new InputNameLongClickListener(this, 2));
		msg4.setOnLongClickListener(new InputNameLongClickListener(this, 3));
		msg5.setOnLongClickListener(new InputNameLongClickListener(this, 4));
		msg6.setOnLongClickListener(new InputNameLongClickListener(this, 5));

		for(int b=0; b<24; b++){
			allsh[b].setOnLongClickListener(new SensorNameLongClickListener(this, b));
		}

		// Each button gets a SpinnerClickListener with its own index b and the same last argument
		// 2.
		for(byte b=0; b<30; b++){
			allbtn[b].setOnClickListener(new SpinnerClickListener(this, b, 2));
		}

		// Runs only after every view is found, since it writes into msg1 to msg6 and allsh.
		loadDeviceInfo();
	}

	/**
	 * Builds a new rename dialog on each call. The local dialog and guide shadow the fields of the
	 * same name, so the static wait dialog is left alone, and the title parameter, not the title
	 * TextView, supplies the heading. The save listener receives num, the mobi field, this dialog
	 * and a trailing 0.
	 */
	public final void showEditDialog(byte num, String title, String text_v){
		Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_edit_name);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView title_m = dialog.findViewById(R.id.edit_dialog_title);
		EditText text = dialog.findViewById(R.id.edit_dialog_text);
		TextView guide = dialog.findViewById(R.id.edit_dialog_guide);
		EditText mobi = dialog.findViewById(R.id.edit_dialog_mobi);
		TextView mobi_txt = dialog.findViewById(R.id.edit_dialog_mobi_txt);
		Button save = dialog.findViewById(R.id.edit_dialog_save);

		guide.setTypeface(MainActivity.appTypeface);
		mobi_txt.setTypeface(MainActivity.appTypeface);
		text.setTypeface(MainActivity.appTypeface);
		mobi.setTypeface(MainActivity.appTypeface);

		save.setTypeface(MainActivity.appTypeface);

		// Rereads the stored names before the dialog shows, so the screen's labels match the
		// current device record whenever a rename dialog opens.
		loadDeviceInfo();

		title_m.setText(title);
		text.setText(text_v);


		save.setOnClickListener(new EditDialogSaveListener(this, num, mobi, dialog, 0));

		// Cancelable by default, unlike the wait dialog.
		dialog.show();
	}

	/**
	 * Reads the selected index (0 if unset), splits that device's inputsNames on ♦ into inputs,
	 * and writes entries 0 to 5 into msg1 to msg6 and entries 6 to 29 into allsh. Only names
	 * longer than one character replace a label: "Door" does, "" and "D" do not. Any exception,
	 * including one from a list shorter than 30 entries, ends the update there; earlier labels are
	 * already set and later ones keep their old text.
	 */
	public final void loadDeviceInfo(){
		try {
			int getIndex = Paper.book().read("selected_device_index", 0);
			inputs = new MultiWrapper(this).queryDeviceAt(getIndex).inputsNames.split("♦");
			if(inputs[0].length()>1)
				msg1.setText(inputs[0]);
			if(inputs[1].length()>1)
				msg2.setText(inputs[1]);
			if(inputs[2].length()>1)
				msg3.setText(inputs[2]);
			if(inputs[3].length()>1)
				msg4.setText(inputs[3]);
			if(inputs[4].length()>1)
				msg5.setText(inputs[4]);
			if(inputs[5].length()>1)
				msg6.setText(inputs[5]);

			// b - 6 shifts the sensor entries so they start at view 0: inputs[6] goes to allsh[0]
			// and inputs[29] to allsh[23].
			for(byte b=6; b<30; b++){
				if(inputs[b].length()>1)
					allsh[b-6].setText(inputs[b]);
			}
		} catch (Exception e){}
	}

	/**
	 * Each call makes a new dialog and points dialog, loadingDialog and waitDialog at it,
	 * replacing any earlier handle. waitingForResponse takes smsEnabled's current value before the
	 * dialog shows and before DelayThread(2) starts, so both the thread and the reply handling see
	 * it already set.
	 */
	public final void showLoadingDialog(int delay_m){
		dialog = new Dialog(this);
		loadingDialog = waitDialog = dialog;
		waitingForResponse = smsEnabled;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.progress_wait_reset);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Cannot be dismissed by back or an outside touch; it stays up until code holding one of
		// the static handles closes it.
		dialog.setCancelable(false);
		dialog.show();

		new DelayThread(2).start();
	}
}

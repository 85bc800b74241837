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

/**
 * Lists the selected device's six input names (msg1 to msg6) and 24 sensor names (allsh), with 30
 * buttons wired to SpinnerClickListener. Static fields are shared across instances and rebound on
 * each onCreate.
 */
public class CustomSmsAlertActivity extends BaseActivity{
	
	
	/**
	 * There are 30 buttons, indices 0 to 29, more than the 24 entries of allsh and allso. Any loop
	 * over the buttons must guard indices 24 and up before touching those arrays.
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
	 * allsh is static, so it is shared across instances and refilled by each onCreate. allso
	 * belongs to each instance.
	 */
	public static final TextView[] allsh = new TextView[24];
	public static final TextView[] smsViews = allsh;
	public final TextView[] allso = new TextView[24];

	public String[] inputs;
	public InputChannel inputChannel;
	public String alertText;
	// The input and label of the pressed button, as the buttons set them.
	public InputChannel deviceHolder;
	public String selectedText;

	public static Dialog dialog;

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
		setContentView(2131492896);

		back = (ImageView) findViewById(2131296425);

		title = (TextView) findViewById(2131296611);

		guide = (TextView) findViewById(2131296612);

		LinearLayout panel = (LinearLayout) findViewById(2131298263);

		allbtn[0] = (Button) findViewById(2131296681);
		allbtn[1] = (Button) findViewById(2131296682);
		allbtn[2] = (Button) findViewById(2131296683);
		allbtn[3] = (Button) findViewById(2131296719);
		allbtn[4] = (Button) findViewById(2131296680);
		allbtn[5] = (Button) findViewById(2131296684);
		allbtn[6] = (Button) findViewById(2131296704);
		allbtn[7] = (Button) findViewById(2131296710);
		allbtn[8] = (Button) findViewById(2131296711);
		allbtn[9] = (Button) findViewById(2131296712);
		allbtn[10] = (Button) findViewById(2131296713);
		allbtn[11] = (Button) findViewById(2131296714);
		allbtn[12] = (Button) findViewById(2131296715);
		allbtn[13] = (Button) findViewById(2131296716);
		allbtn[14] = (Button) findViewById(2131296717);
		allbtn[15] = (Button) findViewById(2131296694);
		allbtn[16] = (Button) findViewById(2131296695);
		allbtn[17] = (Button) findViewById(2131296696);
		allbtn[18] = (Button) findViewById(2131296697);
		allbtn[19] = (Button) findViewById(2131296698);
		allbtn[20] = (Button) findViewById(2131296699);
		allbtn[21] = (Button) findViewById(2131296700);
		allbtn[22] = (Button) findViewById(2131296701);
		allbtn[23] = (Button) findViewById(2131296702);
		allbtn[24] = (Button) findViewById(2131296703);
		allbtn[25] = (Button) findViewById(2131296705);
		allbtn[26] = (Button) findViewById(2131296706);
		allbtn[27] = (Button) findViewById(2131296707);
		allbtn[28] = (Button) findViewById(2131296708);
		allbtn[29] = (Button) findViewById(2131296709);

		msg1 = (TextView) findViewById(2131296839);
		msg2 = (TextView) findViewById(2131296857);
		msg3 = (TextView) findViewById(2131296875);
		msg4 = (TextView) findViewById(2131298100);
		msg5 = (TextView) findViewById(2131296810);
		msg6 = (TextView) findViewById(2131297032);
		label1 = msg1; label2 = msg2; label3 = msg3; label4 = msg4; label5 = msg5; label6 = msg6;

		allsh[0] = (TextView) findViewById(2131297596);
		allsh[1] = (TextView) findViewById(2131297664);
		allsh[2] = (TextView) findViewById(2131297675);
		allsh[3] = (TextView) findViewById(2131297686);
		allsh[4] = (TextView) findViewById(2131297697);
		allsh[5] = (TextView) findViewById(2131297708);
		allsh[6] = (TextView) findViewById(2131297719);
		allsh[7] = (TextView) findViewById(2131297730);
		allsh[8] = (TextView) findViewById(2131297741);
		allsh[9] = (TextView) findViewById(2131297486);
		allsh[10] = (TextView) findViewById(2131297497);
		allsh[11] = (TextView) findViewById(2131297508);
		allsh[12] = (TextView) findViewById(2131297519);
		allsh[13] = (TextView) findViewById(2131297530);
		allsh[14] = (TextView) findViewById(2131297541);
		allsh[15] = (TextView) findViewById(2131297552);
		allsh[16] = (TextView) findViewById(2131297563);
		allsh[17] = (TextView) findViewById(2131297574);
		allsh[18] = (TextView) findViewById(2131297585);
		allsh[19] = (TextView) findViewById(2131297607);
		allsh[20] = (TextView) findViewById(2131297618);
		allsh[21] = (TextView) findViewById(2131297629);
		allsh[22] = (TextView) findViewById(2131297640);
		allsh[23] = (TextView) findViewById(2131297651);

		EditText edit1 = (EditText) findViewById(2131296823);
		EditText edit2 = (EditText) findViewById(2131296833);
		EditText edit3 = (EditText) findViewById(2131296841);
		EditText edit4 = (EditText) findViewById(2131296851);
		EditText edit5 = (EditText) findViewById(2131296859);
		EditText edit6 = (EditText) findViewById(2131296869);
		EditText edit7 = (EditText) findViewById(2131298093);
		EditText edit8 = (EditText) findViewById(2131298098);
		EditText edit9 = (EditText) findViewById(2131296798);
		EditText edit10 = (EditText) findViewById(2131296804);
		EditText edit11 = (EditText) findViewById(2131297020);
		EditText edit12 = (EditText) findViewById(2131297026);
		// The device's reply to a button shows the alarm and normal texts of that input here.
		primaryMessageText = (EditText) findViewById(R.id.sms_primary_message);
		secondaryMessageText = (EditText) findViewById(R.id.sms_secondary_message);

		v1 = (TextView) findViewById(2131296780);
		v2 = (TextView) findViewById(2131296781);
		v3 = (TextView) findViewById(2131296832);
		v4 = (TextView) findViewById(2131296850);
		v5 = (TextView) findViewById(2131296868);
		v6 = (TextView) findViewById(2131298097);
		v7 = (TextView) findViewById(2131296803);
		v8 = (TextView) findViewById(2131297025);

		allso[0] = (TextView) findViewById(2131297593);
		allso[1] = (TextView) findViewById(2131297661);
		allso[2] = (TextView) findViewById(2131297672);
		allso[3] = (TextView) findViewById(2131297683);
		allso[4] = (TextView) findViewById(2131297694);
		allso[5] = (TextView) findViewById(2131297705);
		allso[6] = (TextView) findViewById(2131297716);
		allso[7] = (TextView) findViewById(2131297727);
		allso[8] = (TextView) findViewById(2131297738);
		allso[9] = (TextView) findViewById(2131297483);
		allso[10] = (TextView) findViewById(2131297494);
		allso[11] = (TextView) findViewById(2131297505);
		allso[12] = (TextView) findViewById(2131297516);
		allso[13] = (TextView) findViewById(2131297527);
		allso[14] = (TextView) findViewById(2131297538);
		allso[15] = (TextView) findViewById(2131297549);
		allso[16] = (TextView) findViewById(2131297560);
		allso[17] = (TextView) findViewById(2131297571);
		allso[18] = (TextView) findViewById(2131297582);
		allso[19] = (TextView) findViewById(2131297604);
		allso[20] = (TextView) findViewById(2131297615);
		allso[21] = (TextView) findViewById(2131297626);
		allso[22] = (TextView) findViewById(2131297637);
		allso[23] = (TextView) findViewById(2131297648);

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

		// One loop styles all 30 buttons. The tt < 24 guard keeps the 24-entry allsh and allso
		// arrays in bounds.
		for (int tt = 0; tt < 30; tt++) {
			allbtn[tt].setTypeface(MainActivity.appTypeface);

			if (tt < 24) {
				allsh[tt].setTextSize(14);
				allsh[tt].setTypeface(MainActivity.appTypeface);
				allso[tt].setTypeface(MainActivity.appTypeface);
			}

		}

		back.setOnClickListener(new CustomSmsClickListener(this, 0));

		// Indices 0 to 5 match inputs[0] to inputs[5] as loaded by loadDeviceInfo.
		msg1.setOnLongClickListener(new InputNameLongClickListener(this, 0));
		msg2.setOnLongClickListener(new InputNameLongClickListener(this, 1));
		msg3.setOnLongClickListener(new InputNameLongClickListener(this, 2));
		msg4.setOnLongClickListener(new InputNameLongClickListener(this, 3));
		msg5.setOnLongClickListener(new InputNameLongClickListener(this, 4));
		msg6.setOnLongClickListener(new InputNameLongClickListener(this, 5));

		for(int b=0; b<24; b++){
			// b is the sensor index 0 to 23; its stored name is inputs[b + 6].
			allsh[b].setOnLongClickListener(new SensorNameLongClickListener(this, b));
		}

		for(byte b=0; b<30; b++){
			// Each button passes its own index 0 to 29; every button passes the same third
			// argument, 2.
			allbtn[b].setOnClickListener(new SpinnerClickListener(this, b, 2));
		}

		// This runs last, after every label field has been assigned.
		loadDeviceInfo();
	}

	/**
	 * Builds a new dialog held only in a local variable, separate from the static dialog field.
	 * The parameter title hides the field of the same name, so title_m shows the passed text. The
	 * local guide likewise hides the field.
	 */
	public final void showEditDialog(byte num, String title, String text_v){
		Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(2131492994);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView title_m = (TextView) dialog.findViewById(2131296928);
		EditText text = (EditText) dialog.findViewById(2131296484);
		TextView guide = (TextView) dialog.findViewById(2131296485);
		EditText mobi = (EditText) dialog.findViewById(2131297104);
		TextView mobi_txt = (TextView) dialog.findViewById(2131297105);
		Button save = (Button) dialog.findViewById(2131297763);

		guide.setTypeface(MainActivity.appTypeface);
		mobi_txt.setTypeface(MainActivity.appTypeface);
		text.setTypeface(MainActivity.appTypeface);
		mobi.setTypeface(MainActivity.appTypeface);

		save.setTypeface(MainActivity.appTypeface);

		// Labels are reloaded from storage each time this dialog opens.
		loadDeviceInfo();

		title_m.setText(title);
		text.setText(text_v);


		// The save listener receives num, the mobile-number field and this dialog, so it has both
		// the entry and the dialog to act on.
		save.setOnClickListener(new EditDialogSaveListener(this, num, mobi, dialog, 0));

		dialog.show();
	}

	/**
	 * Splits the stored names on "♦". inputs[0] to inputs[5] fill msg1 to msg6, and inputs[6] to
	 * inputs[29] fill allsh[0] to allsh[23]. At least 30 parts are needed. String.split drops
	 * trailing empty fields, so if the last five names are empty only 25 parts return, inputs[25]
	 * throws, and allsh[19] to allsh[23] keep their current text. Any exception is swallowed, and
	 * labels already set stay set.
	 */
	public final void loadDeviceInfo(){
		try {
			// If no index is stored, the first device (index 0) is used.
			int getIndex = Paper.book().read("selected_device_index", 0);
			inputs = new MultiWrapper(this).queryDeviceAt(getIndex).inputsNames.split("♦");
			// A name shorter than two characters leaves the current label unchanged.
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

			for(byte b=6; b<30; b++){
				if(inputs[b].length()>1)
					allsh[b-6].setText(inputs[b]);
			}
		} catch (Exception e){}
	}

	/**
	 * Builds the same kind of dialog as in CallSettingsActivity but starts DelayThread(2).
	 * requestWindowFeature must precede setContentView. The dialog is not cancelable, so only code
	 * holding the static dialog field can close it.
	 */
	public final void showLoadingDialog(int delay_m){
		dialog = new Dialog(this);
		loadingDialog = waitDialog = dialog;
		waitingForResponse = smsEnabled;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(2131493016);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.show();

		new DelayThread(2).start();
	}
}

/*
 * Handles the confirm button of two settings screens, chosen by mode. With mode 0 it turns output
 * checkboxes and two hour-and-minute picker pairs into ZoneState builders: checked outputs get
 * three randomized time slots inside the chosen window, and unchecked ones are copied from
 * MainActivity.deviceState. It then asks for confirmation before SendCallback receives them. Any
 * other mode builds a USER.ADD text command from a phone number and four role checkboxes and
 * confirms it through SaveConfirmAction. Validation failures show a toast and stop before any
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.shawnlin.numberpicker.NumberPicker;

import branedex.sultani.sweetalert2.AlertDialogBuilder;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.OutputsSettingActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;

import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public final class SettingsClickListener implements View.OnClickListener{
	@Override
	public final void onClick(View view) {
		switch (mode){
			
			
			case 0:
				
				OutputsSettingActivity outputsSettingActivity = (OutputsSettingActivity) owner;
				CheckBox[] checkBoxes = (CheckBox[]) payload;
				NumberPicker asrNumberPicker = (NumberPicker) firstView;
				NumberPicker asrNumberPickerMinute = (NumberPicker) secondView;
				NumberPicker shabNumberPicker = (NumberPicker) thirdView;
				NumberPicker shabNumberPickerMinute = (NumberPicker) fourthView;
				Dialog loadingDialog = OutputsSettingActivity.loadingDialog;
				
				TimeZone timeZone = TimeZone.getTimeZone("Asia/Tehran");
				int offset = timeZone.getOffset((new Date()).getTime());
				// The offset in milliseconds becomes whole minutes, e.g. 12,600,000 ms gives 210;
				// it is taken for the current instant, so it includes any daylight shift of the
				// zone.
				int offsetMin = offset/1000/60;
				// empty default slots for days 1 to 3
				TimeSlot[] timeSlots = new TimeSlot[3];
				for (int day = 1; day <= 3; day++) {
					TimeSlotBuilder builder = TimeSlot.newBuilder();
					builder.setStart(0);
					builder.setEnd(0);
					builder.setSlotNumber(day);
					builder.setTimeZone(offsetMin);
					builder.setWeekDays(0);
					timeSlots[day - 1] = (TimeSlot) builder.build();
				}
				
				ZoneStateBuilder[] outputRules = new ZoneStateBuilder[7];
				// Both outputRules and checkBoxes are indexed by output position, so the device
				// must report at most seven outputs and checkBoxes needs an entry for each.
				for (byte i = 0; i < MainActivity.deviceState.outputs.size(); i++) {
					if(checkBoxes[i].isChecked()){
											
						// Checked outputs get a fixed rule: 1-based number i + 1, mode 3, enabled,
						// no input channel, delay 2, then the generated slots.
						outputRules[i] = ZoneState.newBuilder();
						// Every direct write to message follows a copyOnWrite call, so keep that
						// pairing when adding fields.
						outputRules[i].copyOnWrite();
						((ZoneState) outputRules[i].message).number = i + 1;
						outputRules[i].setMode(3);
						outputRules[i].copyOnWrite();
						((ZoneState) outputRules[i].message).enabled = true;
						outputRules[i].setInput(InputChannel.IN_NONE);
						outputRules[i].copyOnWrite();
						((ZoneState) outputRules[i].message).delay = 2;
						try {
							Random random = new Random();
							
							int asrStart = OutputsSettingActivity.toMinutes(asrNumberPicker.getValue(), asrNumberPickerMinute.getValue());
							int shabStart = OutputsSettingActivity.toMinutes(shabNumberPicker.getValue(), shabNumberPickerMinute.getValue());
							
							

							int gap = shabStart - asrStart;
							// A second time before the first is refused unless it is 0, which
							// passes here and leaves gap negative.
							if((asrStart > shabStart) & (shabStart != 0)){
								Toast.makeText(outputsSettingActivity.getApplicationContext(), "خطا! زمان خاموش شدن نمیتواند کمتر از زمان روشن شدن باشد!", Toast.LENGTH_LONG).show();
								return;
							}
							if(asrStart == shabStart){
								Toast.makeText(outputsSettingActivity.getApplicationContext(), "خطا! زمان های تنظیمی نمیتوانند برابر باشند!", Toast.LENGTH_LONG).show();
								return;
							}
							
							// randomized on-periods inside the chosen window
							int smallGap = gap/7;

							// nextInt needs a positive bound, so a gap under 7 minutes, or a
							// negative one, throws here. The catch then refuses the click like the
							// checks above, so no rule goes out without its slots.
							int monStart = asrStart + random.nextInt(smallGap);
							// With starts 1000 and 1700, gap is 700 and smallGap 100: monStart
							// falls in 1000..1099 and the slot spans 200, the next starts 100
							// later and also spans 200, so it ends by 1599, inside the window
							// because 6 * smallGap never exceeds gap.
							int monEnd = monStart + 2 * smallGap;
							
							TimeSlotBuilder monBuilder = TimeSlot.newBuilder();
							monBuilder.setStart(monStart);
							monBuilder.setEnd(monEnd);
							monBuilder.setWeekDays(106);
							monBuilder.setTimeZone(offsetMin);
							monBuilder.setSlotNumber(1);
							timeSlots[0] = (TimeSlot) monBuilder.build();
							outputRules[i].addSlot(timeSlots[0]);
							

							int tueStart = monEnd + smallGap;
							TimeSlotBuilder tueBuilder = TimeSlot.newBuilder();
							tueBuilder.setStart(tueStart);
							tueBuilder.setEnd(tueStart + 2 * smallGap);
							tueBuilder.setWeekDays(106);
							tueBuilder.setTimeZone(offsetMin);
							tueBuilder.setSlotNumber(2);
							timeSlots[1] = (TimeSlot) tueBuilder.build();
							outputRules[i].addSlot(timeSlots[1]);
							
							// The third slot uses fifths instead: with gap 700, unitGap is 140,
							// the start falls in 1000..1139 and the length is 420, ending by 1559;
							// a gap of at least 7 keeps unitGap positive for nextInt.
							int unitGap = gap/5;

							int wedStart = asrStart + random.nextInt(unitGap);
							TimeSlotBuilder wedBuilder = TimeSlot.newBuilder();
							wedBuilder.setStart(wedStart);
							wedBuilder.setEnd(wedStart + 3*unitGap);
							wedBuilder.setWeekDays(21);
							wedBuilder.setTimeZone(offsetMin);
							wedBuilder.setSlotNumber(3);
							timeSlots[2] = (TimeSlot) wedBuilder.build();
							
							outputRules[i].addSlot(timeSlots[2]);
						} catch (Exception ex){
							Log.e("at home sim generate", ex.toString());
							Toast.makeText(outputsSettingActivity.getApplicationContext(), "خطا! فاصله زمان روشن و خاموش شدن کافی نیست!", Toast.LENGTH_LONG).show();
							return;
						}

						// outputRules keeps the builders themselves, and those are what
						// SendCallback receives.
						outputRules[i].build();
						
					}
					else{
						// Unchecked outputs are rebuilt from MainActivity.deviceState, so the sent
						// set keeps their current mode, enable flag, input, delay and non-null
						// slots.
						outputRules[i] = ZoneState.newBuilder();
						outputRules[i].copyOnWrite();
						((ZoneState) outputRules[i].message).number = i + 1;
						outputRules[i].setMode(MainActivity.deviceState.getOutput(i).getModeValue());
						boolean enabled = MainActivity.deviceState.getOutput(i).enabled;
						outputRules[i].copyOnWrite();
						((ZoneState) outputRules[i].message).enabled = enabled;
						InputChannel input = InputChannel.forNumber(MainActivity.deviceState.getOutput(i).inputSource);
						// forNumber yields null for a number it does not know, so UNRECOGNIZED is
						// set instead.
						if (input == null) {
							input = InputChannel.UNRECOGNIZED;
						}
						outputRules[i].setInput(input);
						int priority = MainActivity.deviceState.getOutput(i).delay;
						outputRules[i].copyOnWrite();
						((ZoneState) outputRules[i].message).delay = priority;
						for (TimeSlot slot : (Iterable<TimeSlot>) MainActivity.deviceState.getOutput(i).slots) {
							if(slot != null)
								outputRules[i].addSlot(slot);
						}
						outputRules[i].build();

					}
				}

				
				// The non-short-circuit | reads all seven checkboxes, so checkBoxes needs seven
				// entries even when fewer outputs exist; at least one must be checked.
				if(checkBoxes[0].isChecked() | checkBoxes[1].isChecked() | checkBoxes[2].isChecked() |
						checkBoxes[3].isChecked() | checkBoxes[4].isChecked() | checkBoxes[5].isChecked() |
						checkBoxes[6].isChecked()
				){
					
					AlertDialogBuilder confirmDialog = new AlertDialogBuilder(outputsSettingActivity);
					confirmDialog.setTitle("ایجاد سناریوی حضور در منزل");
					confirmDialog.setContentText("آیا از دستور خود اطمینان دارید؟");
					confirmDialog.setCancelText("خیر ");
					confirmDialog.setConfirmText(" بله ");
					confirmDialog.setCancelable(true);
					confirmDialog.create();
					// Confirming hands the activity, the builders and this listener's dialog to
					// SendCallback; cancelling goes to DismissListener.
					confirmDialog.cancelListener = new DismissListener(28);
					confirmDialog.confirmListener = new SendCallback(outputsSettingActivity, outputRules, dialog);
					confirmDialog.show();
				} else{
					Toast.makeText(outputsSettingActivity.getApplicationContext(), "حداقل یک خروجی میبایست انتخاب شود!", Toast.LENGTH_LONG).show();
				}

				break;
			
				
				
			default: 

				UsersSettingsActivity usersSettingsActivity = (UsersSettingsActivity) owner;
				EditText phoneNumberEditText = (EditText) payload;
				CheckBox xAdminCheckBox = (CheckBox) firstView;
				CheckBox senderCheckBox = (CheckBox) secondView;
				CheckBox callerCheckBox = (CheckBox) thirdView;
				CheckBox readerCheckBox = (CheckBox) fourthView;

				Dialog progressDialog = UsersSettingsActivity.progressDialog;
				// Flags follow the number in the fixed order A, S, C, R; e.g. +1234567 with the
				// first and last boxes checked gives USER.ADD,+1234567,A,R.
				String command = "USER.ADD," + phoneNumberEditText.getText().toString();
				if(xAdminCheckBox.isChecked())
					command = command.concat(",A");
				if(senderCheckBox.isChecked())
					command = command.concat(",S");
				if(callerCheckBox.isChecked())
					command = command.concat(",C");
				if(readerCheckBox.isChecked())
					command = command.concat(",R");

				
				// The number must start with + and be longer than six characters, so +123456 is
				// refused and +1234567 accepted; the command built above is used only past this
				// check.
				if((phoneNumberEditText.getText().toString().length()>6) & (phoneNumberEditText.getText().toString().startsWith("+"))){
					AlertDialogBuilder confirmDialog = new AlertDialogBuilder(usersSettingsActivity);
					confirmDialog.setTitle("افزودن کاربر جدید با پیامک");
					confirmDialog.setContentText("آیا از ارسال دستور خود اطمینان دارید؟");
					confirmDialog.setConfirmText("تایید");
					confirmDialog.setCancelText(" لغو ");
					confirmDialog.setCancelable(true);
					confirmDialog.create();
					confirmDialog.confirmListener = new SaveConfirmAction(usersSettingsActivity, command, dialog, 3);
					confirmDialog.show();
				} else{
					Toast.makeText(usersSettingsActivity.getApplicationContext(), "لطفا شماره تلفن را صحیح وارد نمایید!", Toast.LENGTH_LONG).show();
				}

				break;
				
		}
	}
	
	

	/**
	 * Supplies the context for toasts and dialogs; it is cast to OutputsSettingActivity in mode 0
	 * and to UsersSettingsActivity otherwise.
	 */
	public final BaseActivity owner;
	/**
	 * A CheckBox array in mode 0, an EditText otherwise; a wrong pairing with mode fails with
	 * ClassCastException.
	 */
	public final Object payload;
	/**
	 * The four views are the hour and minute pickers of the two times in mode 0, and the four role
	 * checkboxes otherwise.
	 */
	public final View firstView;
	public final View secondView;
	public final View thirdView;
	public final View fourthView;
	/**
	 * Passed on unchanged to whichever confirm action is created.
	 */
	public final Dialog dialog;
	
	public final int mode;
	public SettingsClickListener(BaseActivity owner, Object payload, View firstView, View secondView, View thirdView, View fourthView, Dialog dialog, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.payload = payload;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.fourthView = fourthView;
		this.dialog = dialog;

	}

}

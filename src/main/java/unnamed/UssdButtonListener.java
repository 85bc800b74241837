/*
 * Handles clicks on the buttons of UssdSettingsActivity, with the action given at construction
 * choosing the behaviour. Action 1 and the default send the text of one input field, either
 * through the network scheduler or, when internet communication is off, as a Base64 SMS to the
 * connected device. Action 2 spins the internet button and asks for values by SMS. Actions 3 to 6
 * fill the code input with a preset, and action 0 goes back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.UssdSettingsActivity;

final public class UssdButtonListener implements View.OnClickListener {
   /**
    * Fixed per listener; 0 to 6 have their own branches and any other value runs the default
    * branch.
    */
   public final int action;
   public final UssdSettingsActivity activity;

   public UssdButtonListener(UssdSettingsActivity activity, int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            Dialog dialog = UssdSettingsActivity.progressDialog;
            // Delegates to the activity's back handling, as if the back key was pressed.
            this.activity.onBackPressed();
            return;
         }
         case 1: {
            Dialog dialog = UssdSettingsActivity.progressDialog;
            // Only the network path uses this factory, handing it to ResponseCallback.
            MessageFactory messageFactory = new MessageFactory(12);
            if (MainActivity.isInternetCommunicationEnabled()) {
               // A connection state of 1 shows an error toast and sends nothing; any other state
               // queues a ResponseCallback with flag 0 on the scheduler.
               if (NetworkHelper.getConnectionState(this.activity.getApplicationContext()) != 1) {
                  TaskExecutor scheduler = NetworkHelper.getScheduler();
                  ResponseCallback callback = new ResponseCallback(this.activity, messageFactory, 0);
                  scheduler.execute(new TaskWrapper(callback));
                  return;
               }

               Toast.makeText(this.activity.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0634\u0628\u06a9\u0647!", Toast.LENGTH_LONG).show();
               return;
            }

            // With internet communication off, the request goes by SMS, after a short vibration as
            // feedback.
            Context context = this.activity.getApplicationContext();

            try {
               Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
               // API 26 and later use VibrationPattern.createEffect(); older versions use the 100
               // ms duration overload. Any exception, such as a missing vibrator service, is
               // swallowed so the SMS is still sent.
               if (Build.VERSION.SDK_INT >= 26) {
                  vibrator.vibrate(VibrationPattern.createEffect());
               } else {
                  vibrator.vibrate(100L);
               }
            } catch (Exception ignored) {
            }

            String number = MainActivity.connectedDeviceNumber;
            // The code field's text is built into a request, Base64 encoded and sent to
            // MainActivity.connectedDeviceNumber.
            byte[] request = MessageFactory.buildNameRequest(this.activity.codeInput.getText().toString());
            // NO_WRAP, so the SMS body has no line breaks.
            String encoded = Base64.encodeToString(request, Base64.NO_WRAP);
            MessageFactory.sendSms(number, encoded);
            Toast.makeText(this.activity.getApplicationContext(), "\u062f\u0633\u062a\u0648\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!", Toast.LENGTH_LONG).show();
            // ussdSent is static, so it stays set across activity instances until other code
            // clears it.
            UssdSettingsActivity.ussdSent = true;
            this.activity.showProgressDialog(10000);
            return;
         }
         case 2: {
            Dialog dialog = UssdSettingsActivity.progressDialog;
            // Pivot type 1 with 0.5 and 0.5 turns the button about its own centre; 700 ms per turn
            // with repeat count 8 gives 9 turns, about 6.3 seconds.
            RotateAnimation rotation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            rotation.setDuration(700L);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(8);
            this.activity.internetButton.startAnimation((Animation)rotation);
            // The literal 1 is Toast.LENGTH_LONG.
            Toast.makeText(
                  this.activity.getApplicationContext(), "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0645\u0642\u0627\u062f\u06cc\u0631!\n\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f...", 1
               )
               .show();
            String number = MainActivity.connectedDeviceNumber;
            // Sent as plain text, without the Base64 step used for the code requests.
            MessageFactory.sendSms(number, "USSD-REP");
            return;
         }
         case 3:
            // Cases 3 to 6 only fill the field; nothing is sent until action 1 is clicked.
            this.activity.codeInput.setText("*198*2#");
            return;
         case 4:
            this.activity.codeInput.setText("*555*4*3*2#");
            return;
         case 5:
            this.activity.codeInput.setText("*100*11#");
            return;
         case 6:
            this.activity.codeInput.setText("*555*3*4#");
            return;
         // Same flow as action 1, but it reads phoneInput and passes 1 instead of 0 to
         // ResponseCallback.
         default: {
            Dialog dialog = UssdSettingsActivity.progressDialog;
            MessageFactory messageFactory = new MessageFactory(12);
            if (MainActivity.isInternetCommunicationEnabled()) {
               if (NetworkHelper.getConnectionState(this.activity.getApplicationContext()) != 1) {
                  TaskExecutor scheduler = NetworkHelper.getScheduler();
                  ResponseCallback callback = new ResponseCallback(this.activity, messageFactory, 1);
                  scheduler.execute(new TaskWrapper(callback));
                  return;
               }

               Toast.makeText(this.activity.getApplicationContext(), "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0634\u0628\u06a9\u0647!", Toast.LENGTH_LONG).show();
               return;
            }

            Context context = this.activity.getApplicationContext();

            try {
               Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
               if (Build.VERSION.SDK_INT >= 26) {
                  vibrator.vibrate(VibrationPattern.createEffect());
               } else {
                  vibrator.vibrate(100L);
               }
            } catch (Exception ignored) {
            }

            String number = MainActivity.connectedDeviceNumber;
            byte[] request = MessageFactory.buildNameRequest(this.activity.phoneInput.getText().toString());
            String encoded = Base64.encodeToString(request, Base64.NO_WRAP);
            MessageFactory.sendSms(number, encoded);
            Toast.makeText(this.activity.getApplicationContext(), "\u062f\u0633\u062a\u0648\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f!", Toast.LENGTH_LONG).show();
            UssdSettingsActivity.ussdSent = true;
            this.activity.showProgressDialog(10000);
            return;
         }
      }
   }
}

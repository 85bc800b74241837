/*
 * Sets up a screen of eight RF device cards, each with an active and an inactive button, and at
 * once opens a wait dialog that the user cannot dismiss. Active buttons start enabled at full
 * opacity, and inactive ones start disabled at half opacity. Each button gets an
 * RfDeviceClickListener carrying the device id 1 to 8 and 0 or 1 for its role. The buttons and the
 * dialog are kept in static fields, and addButtons, removeButtons and loadingDialog refer to the
 * same objects, so other classes can change them later.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import unnamed.BackButtonClickListener;
import unnamed.BaseActivity;
import unnamed.DelayThread;
import unnamed.RfDeviceClickListener;
import unnamed.TimerStore;

public class RfDevicesSettingActivity extends BaseActivity
{
   public ImageView backButton;

   public final TimerStore pollTask = new TimerStore(22);

   /**
    * These arrays are sized for 24, but onCreate fills only indices 0 to 7, and the rest stay
    * null.
    */
   public static final CardView[]          cardViews    = new CardView[24];
   public static final Button[]            activeButtons   = new Button[24];
   public static final Button[]            inactiveButtons = new Button[24];
   public static Dialog                   waitDialog;
   public static boolean autoRefresh = true;
   // The same buttons and dialog under the names DeviceStatusUi reads them by.
   public static final Button[] addButtons = activeButtons;
   public static final Button[] removeButtons = inactiveButtons;
   public static Dialog loadingDialog;

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_rfdevices);

      TextView titleText      = findViewById(R.id.connectedDeviceTitle);
      TextView subtitleText1  = findViewById(R.id.rs485SettingTitle);
      TextView subtitleText2  = findViewById(R.id.zones);
      TextView subtitleText3  = findViewById(R.id.zonesReceivedMultiZoneTitle);

      backButton   = findViewById(R.id.backButton);

      cardViews[0]  = findViewById(R.id.rfDevice1);
      cardViews[1]  = findViewById(R.id.rfDevice2);
      cardViews[2]  = findViewById(R.id.rfDevice3);
      cardViews[3]  = findViewById(R.id.rfDevice4);
      cardViews[4]  = findViewById(R.id.rfDevice5);
      cardViews[5]  = findViewById(R.id.rfDevice6);
      cardViews[6]  = findViewById(R.id.rfDevice7);
      cardViews[7]  = findViewById(R.id.rfDevice8);

      activeButtons[0]  = findViewById(R.id.rfDeviceActiveButton1);
      activeButtons[1]  = findViewById(R.id.rfDeviceActiveButton2);
      activeButtons[2]  = findViewById(R.id.rfDeviceActiveButton3);
      activeButtons[3]  = findViewById(R.id.rfDeviceActiveButton4);
      activeButtons[4]  = findViewById(R.id.rfDeviceActiveButton5);
      activeButtons[5]  = findViewById(R.id.rfDeviceActiveButton6);
      activeButtons[6]  = findViewById(R.id.rfDeviceActiveButton7);
      activeButtons[7]  = findViewById(R.id.rfDeviceActiveButton8);

      inactiveButtons[0]  = findViewById(R.id.rfDeviceInactiveButton1);
      inactiveButtons[1]  = findViewById(R.id.rfDeviceInactiveButton2);
      inactiveButtons[2]  = findViewById(R.id.rfDeviceInactiveButton3);
      inactiveButtons[3]  = findViewById(R.id.rfDeviceInactiveButton4);
      inactiveButtons[4]  = findViewById(R.id.rfDeviceInactiveButton5);
      inactiveButtons[5]  = findViewById(R.id.rfDeviceInactiveButton6);
      inactiveButtons[6]  = findViewById(R.id.rfDeviceInactiveButton7);
      inactiveButtons[7]  = findViewById(R.id.rfDeviceInactiveButton8);

      // This is the starting state: every active button is usable and every inactive one is greyed
      // out and disabled, until other code changes them through the static arrays.
      for(int m = 0; m < 8; m++)
      {
         activeButtons[m].setAlpha(1f);
         activeButtons[m].setEnabled(true);
         inactiveButtons[m].setAlpha(0.5f);
         inactiveButtons[m].setEnabled(false);
      }

      backButton.setOnClickListener(new BackButtonClickListener(this, 2));

      for(int x = 0; x < 8; x++)
      {
         // The id is 1-based, so index 0 maps to device 1 and index 7 to device 8. The last
         // argument is 0 for the active button and 1 for the inactive one.
         final int modbusID = x + 1;
         activeButtons[x].setOnClickListener(new RfDeviceClickListener(this, modbusID, 0));
         inactiveButtons[x].setOnClickListener(new RfDeviceClickListener(this, modbusID, 1));
      }

      // The dialog opens last, after every button has been bound and has its listener.
      showWaitDialog(10000);
   }

   /**
    * Each call replaces waitDialog with a new dialog and copies it into loadingDialog, so both
    * fields point at the latest one. setCancelable(false) stops back presses and outside taps from
    * closing it, and DelayThread(7) starts right after it is shown.
    */
   public final void showWaitDialog(final int timeout)
   {
      waitDialog = new Dialog(RfDevicesSettingActivity.this);
      waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      waitDialog.setContentView(R.layout.dialog_please_wait);
      waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      waitDialog.setCancelable(false);
      loadingDialog = waitDialog;
      waitDialog.show();
      new DelayThread(7).start();
   }
}

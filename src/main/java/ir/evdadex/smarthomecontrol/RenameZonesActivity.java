/*
 * Shows a screen listing the selected device's zone names, with six single zone labels and 24
 * array labels, each with a rename button. onCreate binds every view into static fields and
 * arrays, sets numbered default labels and the shared typeface, then calls loadZoneNames so stored
 * names replace the defaults. loadZoneNames reads the selected device's name string, splits it,
 * and keeps the result in the shared MainActivity.inputNames. showRenameDialog builds a dialog and
 * hands its name field and the dialog itself to RenameConfirmListener. Because the views are
 * static, they refer to the views of the most recently created instance.
 */
package ir.evdadex.smarthomecontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.paperdb.Paper;

import unnamed.BaseActivity;
import unnamed.IndexedClickListener;
import unnamed.MultiWrapper;
import unnamed.RenameConfirmListener;
import unnamed.ZoneClickListener;

public class RenameZonesActivity extends BaseActivity
{
   public ImageView backButton;
   /**
    * Static so code outside this activity can reach these labels; onCreate reassigns them on each
    * creation.
    */
   public static
   TextView zoneName1, zoneName2, zoneName3, zoneName4, zoneName5, zoneName6;
   public TextView titleText, subtitleText1, subtitleText2, subtitleText3;

   /**
    * The arrays are final, but onCreate replaces their elements each time. Index z holds the views
    * for the zone whose default label ends in z + 1.
    */
   public static final TextView[] zoneNameLabels = new TextView[24];
   public static final ImageView[] zoneIcons     = new ImageView[24];
   public static final Button[]    zoneButtons   = new Button[24];

   public static Button actionButton1,
                 actionButton2,
                 actionButton3,
                 actionButton4,
                 actionButton6,
                 actionButton7;

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_rename_zones);

      titleText     = findViewById(R.id.connectedDeviceTitle);
      subtitleText1 = findViewById(R.id.rs485SettingTitle);
      subtitleText2 = findViewById(R.id.zones);
      subtitleText3 = findViewById(R.id.zonesReceivedMultiZoneTitle);

      backButton    = findViewById(R.id.backButton);

      zoneName1     = findViewById(R.id.zoneName1);
      zoneName2     = findViewById(R.id.zoneName2);
      zoneName3     = findViewById(R.id.zoneName3);
      zoneName4     = findViewById(R.id.zoneName4);
      zoneName6     = findViewById(R.id.zoneName6);
      zoneName5     = findViewById(R.id.zoneName5);

      // The order follows the layout ids A1–A9, B1–B10, then C1–C5, so index 9 is B1 and index 19
      // is C1. loadZoneNames relies on this order when it writes name z to label z - 6.
      zoneNameLabels[0]  = findViewById(R.id.zoneNameA1);
      zoneNameLabels[1]  = findViewById(R.id.zoneNameA2);
      zoneNameLabels[2]  = findViewById(R.id.zoneNameA3);
      zoneNameLabels[3]  = findViewById(R.id.zoneNameA4);
      zoneNameLabels[4]  = findViewById(R.id.zoneNameA5);
      zoneNameLabels[5]  = findViewById(R.id.zoneNameA6);
      zoneNameLabels[6]  = findViewById(R.id.zoneNameA7);
      zoneNameLabels[7]  = findViewById(R.id.zoneNameA8);
      zoneNameLabels[8]  = findViewById(R.id.zoneNameA9);
      zoneNameLabels[9]  = findViewById(R.id.zoneNameB1);
      zoneNameLabels[10] = findViewById(R.id.zoneNameB2);
      zoneNameLabels[11] = findViewById(R.id.zoneNameB3);
      zoneNameLabels[12] = findViewById(R.id.zoneNameB4);
      zoneNameLabels[13] = findViewById(R.id.zoneNameB5);
      zoneNameLabels[14] = findViewById(R.id.zoneNameB6);
      zoneNameLabels[15] = findViewById(R.id.zoneNameB7);
      zoneNameLabels[16] = findViewById(R.id.zoneNameB8);
      zoneNameLabels[17] = findViewById(R.id.zoneNameB9);
      zoneNameLabels[18] = findViewById(R.id.zoneNameB10);
      zoneNameLabels[19] = findViewById(R.id.zoneNameC1);
      zoneNameLabels[20] = findViewById(R.id.zoneNameC2);
      zoneNameLabels[21] = findViewById(R.id.zoneNameC3);
      zoneNameLabels[22] = findViewById(R.id.zoneNameC4);
      zoneNameLabels[23] = findViewById(R.id.zoneNameC5);

      zoneIcons[0]  = findViewById(R.id.zone1);
      zoneIcons[1]  = findViewById(R.id.zone2);
      zoneIcons[2]  = findViewById(R.id.zone3);
      zoneIcons[3]  = findViewById(R.id.zone4);
      zoneIcons[4]  = findViewById(R.id.zone5);
      zoneIcons[5]  = findViewById(R.id.zone6);
      zoneIcons[6]  = findViewById(R.id.zone7);
      zoneIcons[7]  = findViewById(R.id.zone8);
      zoneIcons[8]  = findViewById(R.id.zone9);

      zoneIcons[9]  = findViewById(R.id.zone10);
      zoneIcons[10] = findViewById(R.id.zone11);
      zoneIcons[11] = findViewById(R.id.zone12);
      zoneIcons[12] = findViewById(R.id.zone13);
      zoneIcons[13] = findViewById(R.id.zone14);
      zoneIcons[14] = findViewById(R.id.zone15);
      zoneIcons[15] = findViewById(R.id.zone16);
      zoneIcons[16] = findViewById(R.id.zone17);
      zoneIcons[17] = findViewById(R.id.zone18);
      zoneIcons[18] = findViewById(R.id.zone19);

      zoneIcons[19] = findViewById(R.id.zone20);
      zoneIcons[20] = findViewById(R.id.zone21);
      zoneIcons[21] = findViewById(R.id.zone22);
      zoneIcons[22] = findViewById(R.id.zone23);
      zoneIcons[23] = findViewById(R.id.zone24);

      actionButton1 = findViewById(R.id.actionButton1);
      actionButton2 = findViewById(R.id.actionButton2);
      actionButton3 = findViewById(R.id.actionButton3);
      actionButton4 = findViewById(R.id.actionButton4);
      actionButton6 = findViewById(R.id.actionButton6);
      actionButton7 = findViewById(R.id.actionButton7);

      zoneButtons[0]  = findViewById(R.id.zoneRenameButton1);
      zoneButtons[1]  = findViewById(R.id.zoneRenameButton2);
      zoneButtons[2]  = findViewById(R.id.zoneRenameButton3);
      zoneButtons[3]  = findViewById(R.id.zoneRenameButton4);
      zoneButtons[4]  = findViewById(R.id.zoneRenameButton5);
      zoneButtons[5]  = findViewById(R.id.zoneRenameButton6);
      zoneButtons[6]  = findViewById(R.id.zoneRenameButton7);
      zoneButtons[7]  = findViewById(R.id.zoneRenameButton8);
      zoneButtons[8]  = findViewById(R.id.zoneRenameButton9);

      zoneButtons[9]  = findViewById(R.id.zoneRenameButton10);
      zoneButtons[10] = findViewById(R.id.zoneRenameButton11);
      zoneButtons[11] = findViewById(R.id.zoneRenameButton12);
      zoneButtons[12] = findViewById(R.id.zoneRenameButton13);
      zoneButtons[13] = findViewById(R.id.zoneRenameButton14);
      zoneButtons[14] = findViewById(R.id.zoneRenameButton15);
      zoneButtons[15] = findViewById(R.id.zoneRenameButton16);
      zoneButtons[16] = findViewById(R.id.zoneRenameButton17);
      zoneButtons[17] = findViewById(R.id.zoneRenameButton18);
      zoneButtons[18] = findViewById(R.id.zoneRenameButton19);

      zoneButtons[19] = findViewById(R.id.zoneRenameButton20);
      zoneButtons[20] = findViewById(R.id.zoneRenameButton21);
      zoneButtons[21] = findViewById(R.id.zoneRenameButton22);
      zoneButtons[22] = findViewById(R.id.zoneRenameButton23);
      zoneButtons[23] = findViewById(R.id.zoneRenameButton24);

      // The title shows the device name held in MainActivity.connectedDeviceName.
      titleText.setText(MainActivity.connectedDeviceName);

      actionButton1.setTypeface(MainActivity.appTypeface);
      actionButton2.setTypeface(MainActivity.appTypeface);
      actionButton3.setTypeface(MainActivity.appTypeface);
      actionButton4.setTypeface(MainActivity.appTypeface);
      actionButton7.setTypeface(MainActivity.appTypeface);
      actionButton6.setTypeface(MainActivity.appTypeface);
      zoneName1.setTypeface(MainActivity.appTypeface);
      zoneName2.setTypeface(MainActivity.appTypeface);
      zoneName3.setTypeface(MainActivity.appTypeface);
      zoneName4.setTypeface(MainActivity.appTypeface);
      zoneName6.setTypeface(MainActivity.appTypeface);
      zoneName5.setTypeface(MainActivity.appTypeface);

      // Each default label is the fixed prefix plus the 1-based number, so index 0 ends in 1 and
      // index 23 ends in 24. The default stays unless a stored name replaces it.
      for(int z = 0; z < 24; z++)
      {
         zoneNameLabels[z].setText("زون بیسیم " + (z + 1));
         zoneNameLabels[z].setTypeface(MainActivity.appTypeface);
         zoneButtons[z].setTypeface(MainActivity.appTypeface);
      }

      titleText.setTypeface(MainActivity.appTypeface);
      subtitleText1.setTypeface(MainActivity.appTypeface);
      subtitleText2.setTypeface(MainActivity.appTypeface);
      subtitleText3.setTypeface(MainActivity.appTypeface);

      // This must follow the defaults above so that stored names overwrite them and not the
      // reverse.
      loadZoneNames();

      // Code 0 goes to the back button and codes 1 to 6 go to the action buttons, with
      // actionButton7 getting 5 and actionButton6 getting 6.
      backButton.setOnClickListener(new ZoneClickListener(this, 0));

      actionButton1.setOnClickListener(new ZoneClickListener(this, 1));
      actionButton2.setOnClickListener(new ZoneClickListener(this, 2));
      actionButton3.setOnClickListener(new ZoneClickListener(this, 3));
      actionButton4.setOnClickListener(new ZoneClickListener(this, 4));
      actionButton7.setOnClickListener(new ZoneClickListener(this, 5));
      actionButton6.setOnClickListener(new ZoneClickListener(this, 6));

      for(int z = 0; z < 24; z++)
      {
         // Each rename button passes its 0-based array index z and the constant 1.
         zoneButtons[z].setOnClickListener(new IndexedClickListener(this, z, 1));
      }
   }

   /**
    * Builds and shows a new dialog on every call. input is passed unchanged to
    * RenameConfirmListener, titleString becomes the dialog heading, and taitolString prefills
    * titleET.
    */
   public final void showRenameDialog(byte input, String titleString, String taitolString)
   {
      final Dialog alertDialog = new Dialog(RenameZonesActivity.this);
      alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      alertDialog.setContentView(R.layout.dialog_rename_zone);
      // A transparent window background means only the layout's own drawing is visible around the
      // dialog content.
      alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      TextView dialogTitle = alertDialog.findViewById(R.id.titleOfDialog);

      TextView titleTV = alertDialog.findViewById(R.id.enteredCodeTitleText);
      EditText titleET = alertDialog.findViewById(R.id.titleEditText);

      TextView namaTV = alertDialog.findViewById(R.id.titleTitleText);
      EditText namaET = alertDialog.findViewById(R.id.NameOfSceneEditText);

      Button renameButton = alertDialog.findViewById(R.id.renameButton);

      namaTV.setTypeface(MainActivity.appTypeface);
      titleTV.setTypeface(MainActivity.appTypeface);

      namaET.setTypeface(MainActivity.appTypeface);
      titleET.setTypeface(MainActivity.appTypeface);

      renameButton.setTypeface(MainActivity.appTypeface);

      // Refreshes the activity's labels from storage before the dialog opens. It does not fill any
      // field of the dialog.
      loadZoneNames();

      dialogTitle.setText(titleString);
      titleET.setText(taitolString);

      // The listener receives namaET, not titleET, together with the dialog itself and a fixed 1.
      renameButton.setOnClickListener(new RenameConfirmListener(this, input, namaET, alertDialog, 1));
      alertDialog.show();
   }

   /* UTILITY ***************************************************
   **************************************************************/
   public final void loadZoneNames()
   {
      // Looks up the device whose index is stored under selected_device_index, which Paper returns
      // as 0 when unset. Any exception, such as a failed lookup or fewer than 30 entries, stops
      // the update silently and keeps the labels already written.
      try
      {
         MultiWrapper database1 = new MultiWrapper(this);
         // String.split drops trailing empty entries. A string ending in blank names therefore
         // yields a shorter array, and the indexing below throws partway through.
         MainActivity.inputNames = database1.queryDeviceAt(Paper.book().read("selected_device_index", 0)).inputsNames.split("♦");
         // Only names longer than one character replace a label, so an empty or single-character
         // entry keeps the current text.
         if(MainActivity.inputNames[0].length() > 1) zoneName1.setText(MainActivity.inputNames[0]);
         if(MainActivity.inputNames[1].length() > 1) zoneName2.setText(MainActivity.inputNames[1]);
         if(MainActivity.inputNames[2].length() > 1) zoneName3.setText(MainActivity.inputNames[2]);
         if(MainActivity.inputNames[3].length() > 1) zoneName4.setText(MainActivity.inputNames[3]);
         if(MainActivity.inputNames[4].length() > 1) zoneName5.setText(MainActivity.inputNames[4]);
         if(MainActivity.inputNames[5].length() > 1) zoneName6.setText(MainActivity.inputNames[5]);
         
         // Entries 6 to 29 map to labels 0 to 23. For example, z = 6 writes zoneNameA1, z = 15
         // writes B1 at index 9, and z = 29 writes C5 at index 23.
         for (int z = 6; z < 30; z++)
         {
            if(MainActivity.inputNames[z].length() > 1)
            {
               zoneNameLabels[z - 6].setText(MainActivity.inputNames[z]);
            }
         }
      }
      catch (Exception ignored) { }
   }
}

/*
 * Picks a row's two siren boxes and its time input from the static views of SirenSettingsActivity
 * by kind, then enables the input only while at least one box is checked. Kinds come in pairs that
 * select the same row, so either box's listener gives the same outcome.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import ir.evdadex.smarthomecontrol.SirenSettingsActivity;

/**
 * Siren boxes of the wired inputs and of the jamming row (kinds 16..29, two per row in the order
 * the siren screen sets them): a row's siren time can be edited while one of its two boxes is
 * checked, as the device reply shows it.
 */
public final class SirenCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SirenCheckListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckBox first;
        CheckBox second;
        EditText time;
        // For example kind 21 falls in the 20 and 21 pair and selects checkBox3, checkBox9 and
        // editText3.
        switch (kind) {
            case 16:
            case 17:
                first = SirenSettingsActivity.checkBox1;
                second = SirenSettingsActivity.checkBox7;
                time = SirenSettingsActivity.editText1;
                break;
            case 18:
            case 19:
                first = SirenSettingsActivity.checkBox2;
                second = SirenSettingsActivity.checkBox8;
                time = SirenSettingsActivity.editText2;
                break;
            case 20:
            case 21:
                first = SirenSettingsActivity.checkBox3;
                second = SirenSettingsActivity.checkBox9;
                time = SirenSettingsActivity.editText3;
                break;
            case 22:
            case 23:
                first = SirenSettingsActivity.checkBox4;
                second = SirenSettingsActivity.checkBox10;
                time = SirenSettingsActivity.editText4;
                break;
            case 24:
            case 25:
                first = SirenSettingsActivity.checkBox5;
                second = SirenSettingsActivity.checkBox11;
                time = SirenSettingsActivity.editText5;
                break;
            case 26:
            case 27:
                first = SirenSettingsActivity.checkBox6;
                second = SirenSettingsActivity.checkBox12;
                time = SirenSettingsActivity.editText6;
                break;
            // Kinds 28, 29 and any value outside 16..27 land here and select the jamming row,
            // where checkBox14 is read as the first box.
            default:
                first = SirenSettingsActivity.checkBox14;
                second = SirenSettingsActivity.checkBox13;
                time = SirenSettingsActivity.editText7;
                break;
        }
        // The current state of both boxes is read rather than isChecked, so a row stays editable
        // until its last box is cleared.
        time.setEnabled(first.isChecked() | second.isChecked());
    }
}

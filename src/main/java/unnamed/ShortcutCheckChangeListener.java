package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

public final class ShortcutCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int checkMode;
    public final BaseActivity owner;

    public ShortcutCheckChangeListener(BaseActivity owner, int checkMode) {
        this.checkMode = checkMode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Modes 0 to 2 are the vibrate, sound and enable boxes; each writes the new state back to
        // its own box, which is already in that state, so no listener fires again.
        switch (this.checkMode) {
            case 0: {
                 ((ShortcutConfigsActivity) owner)
                    .secondToggle.setChecked(z);
                return;
            }
            case 1: {
                 ((ShortcutConfigsActivity) owner)
                    .thirdToggle.setChecked(z);
                return;
            }
            case 2: {
                 ((ShortcutConfigsActivity) owner)
                    .firstToggle.setChecked(z);
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) owner;
                // The choice is persisted under "internet_communication". When on, the local-mode
                // view is hidden, and when off it is shown.
                Paper.book().write("internet_communication", z);
                View v = mainActivity.reconnectButton;
                if (z) {
                    v.setVisibility(View.GONE);
                    return;
                }
                v.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}

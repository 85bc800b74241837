/*
 * Runs as the callback of an internet check for one shortcut row. On true it publishes a remote
 * command built by MessageFactory through MainActivity.publishBytes and recolours that row's
 * button with the activity's highlightColor. On false it only shows a toast. The activity, row and
 * kind are fixed at construction, so one instance serves one button press.
 */
package unnamed;

import android.graphics.Color;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

/**
 * Takes the boolean result of an internet check. Kind 0 adds a remote, and any other kind edits
 * one. Index selects the shortcut row.
 */
public final class ShortcutRequestHandler implements ValueConsumer {
    public final ShortcutConfigsActivity activity;
    public final int index;
    public final int kind;

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        final ShortcutConfigsActivity shortcutConfigsActivity = this.activity;
        int i2 = this.index;
        // The value must be a Boolean: any other type throws ClassCastException, and null throws
        // on booleanValue.
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // False means no connection. Only a toast is shown and no command is sent.
                if (!bool.booleanValue()) {
                    ProtoFieldUtils.showToast(shortcutConfigsActivity, "مشکل در اتصال به اینترنت!", 1);
                    return;
                }
                // Rows are 0-based and remote numbers 1-based. For example, row 0 sends "add
                // remote 1".
                int remoteNumber = i2 + 1;
                MainActivity.publishBytes(MessageFactory.addRemoteCommand(remoteNumber));
                Toast.makeText(shortcutConfigsActivity.getApplicationContext(), "add remote " + remoteNumber, Toast.LENGTH_SHORT).show();
                // Highlights the row after sending, so index must lie within shortcutButtons.
                shortcutConfigsActivity.shortcutButtons[i2].setBackgroundColor(Color.parseColor(shortcutConfigsActivity.highlightColor));
                return;
            default:
                // Failure handling matches kind 0: a toast and an early return, with nothing
                // published or highlighted.
                if (!bool.booleanValue()) {
                    ProtoFieldUtils.showToast(shortcutConfigsActivity, "مشکل در اتصال به اینترنت!", 1);
                    return;
                }
                // Sends the zone input for this row together with the state of its checkbox.
                MainActivity.publishBytes(MessageFactory.editRemoteCommand(RfZonesSettingActivity.inputChannelForZone(i2), shortcutConfigsActivity.optionBoxes[i2].isChecked()));
                // Marks the row in actionButtons, not shortcutButtons, so index must also lie
                // within optionBoxes and actionButtons.
                shortcutConfigsActivity.actionButtons[i2].setBackgroundColor(Color.parseColor(shortcutConfigsActivity.highlightColor));
                return;
        }
    }

    /**
     * The messageFactory argument is not stored. The last int is the kind.
     */
    public ShortcutRequestHandler(ShortcutConfigsActivity shortcutConfigsActivity, MessageFactory messageFactory, int i, int i2) {
        // Only kind 0 is matched exactly; every other value, negative ones too, takes the edit
        // path.
        this.kind = i2;
        this.activity = shortcutConfigsActivity;
        this.index = i;
    }
}

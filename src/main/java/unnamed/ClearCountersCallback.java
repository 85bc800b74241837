/*
 * Receives the result of an internet check as a Boolean. On failure it shows a long toast. On
 * success it publishes a counter request built from mask, shows a short toast and recolours the
 * activity's clear button.
 */
package unnamed;

import android.graphics.Color;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

/**
 * Result of the internet check for the shortcut screen's clear button: on true the alarm counter
 * request is published with mask; the counters whose bit is set stay, the others are cleared.
 */
public final class ClearCountersCallback implements ValueConsumer {
    public final ShortcutConfigsActivity activity;
    public final MessageFactory messageFactory;
    public final long mask;
    public final int kind;

    public ClearCountersCallback(ShortcutConfigsActivity activity, MessageFactory messageFactory, long mask, int kind) {
        this.activity = activity;
        this.messageFactory = messageFactory;
        this.mask = mask;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a non-null Boolean; anything else throws during the cast or the
        // unboxing.
        if (!((Boolean) obj).booleanValue()) {
            ToastHelper.show(this.activity, "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG);
            return;
        }
        // The request is built and published through static calls, so the send does not go through
        // any activity instance.
        MainActivity.publishBytes(MessageFactory.buildCounterRequest(this.mask));
        ToastHelper.show(this.activity, "clear counters!", Toast.LENGTH_SHORT);
        // highlightColor must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise this throws IllegalArgumentException after the request has already been
        // published.
        this.activity.clearButton.setBackgroundColor(Color.parseColor(this.activity.highlightColor));
    }
}

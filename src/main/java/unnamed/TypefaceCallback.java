/*
 * Receives a fetched typeface, can re-derive it at a set weight, and applies it to a text view
 * held only through a weak reference. The result is stored on the shared FontState and applied
 * only while that state is active.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TypefaceCallback extends DbConverters {

    public final int style;
    public final WeakReference textView;
    public final int weight;
    public final FontState state;

    public TypefaceCallback(
            final FontState state, final int weight,
            final int style, final WeakReference textView ) {
        this.state = state;
        this.weight = weight;
        this.style = style;
        this.textView = textView;
    }

    @Override
    public final void onFontRetrieved( Typeface typeface ) {
        // A weight of -1 skips re-weighting, and the weighted path runs only on API 28 and later.
        if ( Build.VERSION.SDK_INT >= 28 && this.weight != -1 ) {
            // bit 2 of the style marks italic
            typeface = WeightedTypefaces.create( typeface, this.weight, (this.style & 2) != 0 );
        }
        if ( this.state.active ) {
            this.state.typeface = typeface;
            TextView textView = (TextView) this.textView.get();
            if ( textView != null ) {
                int n = this.state.fontStyle;
                WeakHashMap weakHashMap = ViewTagStore.tags;
                // For an attached view the change is posted to its message queue to run on the UI
                // thread; a detached view is updated at once. The style comes from the state's
                // fontStyle, not from this callback's style.
                if ( textView.isAttachedToWindow() ) {
                    textView.post( new TypefaceRunnable( textView, typeface, n ) );
                }
                else {
                    textView.setTypeface( typeface, n );
                }
            }
        }
    }

    /**
     * A failure leaves both the state and the view unchanged.
     */
    @Override
    public final void onFontRetrievalFailed( final int n ) {
    }
}

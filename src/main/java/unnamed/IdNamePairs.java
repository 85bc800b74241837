/*
 * Immutable holder of a source and parallel id and name arrays. The constructor requires equal
 * lengths and exposes the first name as a one-element key set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class IdNamePairs {
    public final RecordSource source;
    public final int[] ids;
    public final String[] names;
    public final Set keys;


    public IdNamePairs( final RecordSource source, final int[] ids, final String[] names ) {
        this.source = source;
        this.ids = ids;
        this.names = names;
        // ids[i] pairs with names[i], so 3 ids with 2 names fails here. throw null ends
        // construction with an exception even if the call above returns.
        if ( !(ids.length == names.length) ) {
            DismissListener.throwIllegalState( "Check failed." );
            throw null;
        }

        this.keys = names.length != 0 ? Collections.singleton( names[ 0 ] ) : SetUtils.EMPTY;
    }
}

/*
 * Abstract matcher that accepts a work spec only when matchesSpec passes and the delegate's
 * current value satisfies matchesValue. It can also wrap itself in a ResultFlow.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkSpecMatcher implements FlowFactory {
    public final MatcherDelegate delegate;

    public abstract boolean matchesValue( Object value );

    public WorkSpecMatcher( final MatcherDelegate delegate ) {
        this.delegate = delegate;
    }

    @Override
    public final boolean matches( final WorkSpec workSpec ) {
        // && short-circuits, so the delegate's value is read only after matchesSpec accepts the
        // spec.
        return this.matchesSpec( workSpec ) && this.matchesValue( this.delegate.getValue() );
    }

    @Override
    public final ResultFlow createFlow( final SettingsRecord record ) {
        MatcherCollector collector = new MatcherCollector( this, null, 0 );
        Overflow overflow = Overflow.SUSPEND;
        CoroutineContexts context = CoroutineContexts.EMPTY;
        return new ResultFlow( collector, context, -2, overflow );
    }

    public abstract int getPriority();
}

/*
 * Converts each stored number to an InputChannel through the converter only when it is read, so
 * the view follows later changes to the backing list.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.util.List;

/** A read-only view of an enum list field as InputChannel values (protobuf-lite ListAdapter). */
public class EnumIterable extends Internal.ListAdapter<Integer, InputChannel> {

    public EnumIterable(List<Integer> numbers, SourceConverter converter) {
        super(numbers, converter);
    }
}

package unnamed;

import com.google.protobuf.Internal;

/** Turns the number stored in an enum list field into its InputChannel (ListAdapter converter). */
public interface SourceConverter extends Internal.ListAdapter.Converter<Integer, InputChannel> {
}

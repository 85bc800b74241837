/*
 * Immutable-reference value holder of a tag, an int array and an Object array, compared by
 * content. Nested arrays are compared deeply.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectTuple {
	/**
	 * Shared empty instance. Its hashCode is 506479: (17*31 + 0)*31 + 1, then *31 + 1.
	 */
	public static final IntObjectTuple EMPTY = new IntObjectTuple(0, new int[0], new Object[0]);
	public final int tag;
	public final int[] ints;
	public final Object[] objects;

	public IntObjectTuple(int tag, int[] ints, Object[] objects) {
		this.tag = tag;
		this.ints = ints;
		this.objects = objects;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof IntObjectTuple)) {
			return false;
		}
		IntObjectTuple otherValue = (IntObjectTuple) o;
		// Arrays.equals and deepEquals treat two null arrays as equal.
		return tag == otherValue.tag
				&& Arrays.equals(ints, otherValue.ints)
				&& Arrays.deepEquals(objects, otherValue.objects);
	}

	@Override
	public final int hashCode() {
		// Uses the same three parts as equals, so equal tuples hash alike.
		int result = 17;
		result = 31 * result + tag;
		result = 31 * result + Arrays.hashCode(ints);
		result = 31 * result + Arrays.deepHashCode(objects);
		return result;
	}

}

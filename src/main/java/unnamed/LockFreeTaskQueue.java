/*
 * Task queue that keeps its current TaskQueueCore segment in a volatile field read and swapped
 * through Unsafe, starting from new TaskQueueCore(8, false). addTask, close and removeFirst each
 * try their operation on the current segment; when that segment signals it is done, the field is
 * moved to cur.next() and the loop retries there.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public class LockFreeTaskQueue {
	public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
	public static final long curOffset;

	private volatile Object _cur$volatile = new TaskQueueCore(8, false);

	static {
		try {
			// The field offset is looked up once by reflection; any failure escapes class
			// initialisation unchanged through rethrow.
			curOffset = UnsafeHolder.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public final boolean addTask(Runnable runnable) {
		while (true) {
			updater.getClass();
			Unsafe unsafe = UnsafeHolder.UNSAFE;
			long offset = curOffset;
			TaskQueueCore cur = (TaskQueueCore) unsafe.getObjectVolatile(this, offset);
			int result = cur.add(runnable);
			// Core result 0 returns true, 2 returns false, 1 advances to the next segment, and any
			// other value retries on a fresh read.
			if (result == 0) {
				return true;
			}
			if (result != 1) {
				if (result != 2) {
					continue;
				}
				return false;
			}
			TaskQueueCore next = cur.next();
			// Move to the next segment unless another thread already did.
			Unsafe casUnsafe;
			do {
				casUnsafe = UnsafeHolder.UNSAFE;
			} while (!casUnsafe.compareAndSwapObject(this, curOffset, cur, next) && casUnsafe.getObjectVolatile(this, offset) == cur);
		}
	}

	public final void close() {
		while (true) {
			updater.getClass();
			Unsafe unsafe = UnsafeHolder.UNSAFE;
			long offset = curOffset;
			TaskQueueCore cur = (TaskQueueCore) unsafe.getObjectVolatile(this, offset);
			if (cur.close()) {
				return;
			}
			TaskQueueCore next = cur.next();
			Unsafe casUnsafe;
			do {
				casUnsafe = UnsafeHolder.UNSAFE;
			} while (!casUnsafe.compareAndSwapObject(this, curOffset, cur, next) && casUnsafe.getObjectVolatile(this, offset) == cur);
		}
	}

	public final int getSize() {
		updater.getClass();
		TaskQueueCore cur = (TaskQueueCore) UnsafeHolder.UNSAFE.getObjectVolatile(this, curOffset);
		cur.getClass();
		long state = TaskQueueCore.stateUpdater.get(cur);
		// Difference of the two 30-bit indices packed into the state word.
		return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
	}

	public final Object removeFirst() {
		while (true) {
			updater.getClass();
			Unsafe unsafe = UnsafeHolder.UNSAFE;
			long offset = curOffset;
			TaskQueueCore cur = (TaskQueueCore) unsafe.getObjectVolatile(this, offset);
			Object task = cur.poll();
			// Any value other than FROZEN is returned as is; FROZEN means the segment is done and
			// the loop advances.
			if (task != TaskQueueCore.FROZEN) {
				return task;
			}
			TaskQueueCore next = cur.next();
			Unsafe casUnsafe;
			do {
				casUnsafe = UnsafeHolder.UNSAFE;
			} while (!casUnsafe.compareAndSwapObject(this, curOffset, cur, next) && casUnsafe.getObjectVolatile(this, offset) == cur);
		}
	}

	/**
	 * The unchecked cast to an erased type lets a checked Throwable be thrown without a throws
	 * clause.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

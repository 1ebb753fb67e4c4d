/**
 * Counts references to an object and calls dispose once release drops the count below one.
 */
abstract class RefCounted
{
	private long refCount;
	public long getRefCount() {
		return refCount;
	}
	public void retain() {
		++refCount;
	}

	static void release(final RefCounted node) {
		if (node != null && --node.refCount < 1)
			node.dispose();
	}
	
	public abstract void dispose();
	
	protected RefCounted() {
		refCount = 0;
	}
}

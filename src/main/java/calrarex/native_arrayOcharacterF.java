/*
 * Byte-array helpers for resizing, copying elements and comparing a prefix.
 */
package calrarex;

@SuppressWarnings("all")
 
	
public class native_arrayOcharacterF extends _any{
		
	/**
	 * newsize must be at least oldsize, because oldsize bytes are copied.
	 */
	public static byte[] realloc(final byte[] old, final int oldsize, final int newsize) {
		final byte[] data;
		data = new byte[newsize] ;
		copy_from(data, old, oldsize-1);
		return data;
	}

	public static void copy_from(final byte[] tgt,final byte[] src,final int count) {
		int i = 0;
		i=count;
		while(!(i<0))
		{
			tgt[i] =src[i];
			i--;
		}
	}

	/**
	 * Compares from size-1 downward and stops at the first mismatch; size 0 returns true.
	 */
	public static boolean fast_memcmp(final byte[] left, final byte[] right,final int size) {
		boolean result = false;
		int i = 0;
		result= true;
		i=size-1;
		while(!((i<0) || boolean_._ix_not(result)))
		{
			result= (left[i])== (right[i]);
			i--;
		}
		return result;
	}
		
}

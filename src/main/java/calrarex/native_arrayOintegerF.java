/*
 * Integer-array helpers whose count argument is the last index handled, so a count of -1 changes
 * nothing.
 */
package calrarex;

@SuppressWarnings("all")
 
	
public class native_arrayOintegerF extends _any{
		
	public static void copy_from(final int[] tgt,final int[] src,final int count) {
		int i = 0;
		i=count;
		while(!(i<0))
		{
			tgt[i] =src[i];
			i--;
		}
	}

	public static void clear_all(final int[] tgt,final int count) {
		int i = 0;
		final int zero = 0;
		i=count;
		while(!(i<0))
		{
			tgt[i] =zero;
			i--;
		}
	}

		
}

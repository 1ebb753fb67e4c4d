/*
 * Copies row references from index count down to 0, casting each to arrayOintegerF.
 */
package calrarex;

@SuppressWarnings("all")
 
	
public class native_arrayOarrayOintegerFF extends _any{
		
	public static void copy_from(final _any[] tgt,final _any[] src,final int count) {
		int i = 0;
		i=count;
		while(!(i<0))
		{
			tgt[i] =(arrayOintegerF) src[i];
			i--;
		}
	}

		
}

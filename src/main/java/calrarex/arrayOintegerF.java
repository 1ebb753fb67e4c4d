/*
 * One-dimensional integer array indexed from lower to upper, with storage that grows on copy and
 * is never shrunk.
 */
package calrarex;

@SuppressWarnings("all")
 
	public class arrayOintegerF extends _any {
	
		public int lower, upper;
		public int capacity; // number of items to preallocate space!
		public int[] storage;
		
		public final _any twin() {
			_any _result=null;
			arrayOintegerF _new_= new arrayOintegerF();
			_new_.storage= null;
			_new_.capacity= 0;
			_new_.upper= 0;
			_new_.lower= 0;
			_new_.copy(this);
			_result = _new_;
			return _result;
		} //end shallow copy - twin
		public final void copy(final _any _other_ ) {
			//start general copy without class 
			int _size_ =0;
			lower= ((arrayOintegerF) _other_ ).lower;
			upper= ((arrayOintegerF) _other_ ).upper;
			_size_= (upper-lower +1);
			// twin starts at capacity 0, so a non-empty source forces new storage of exactly its
			// size.
			if ( ((capacity < _size_)) ){
				capacity = _size_;
				storage = new int[ capacity];
			}
			if ( ((_size_>0)) ){
				native_arrayOintegerF.copy_from(
					storage , ((arrayOintegerF) _other_ ).storage , _size_-1
				);
			}
		}	
		
		/**
		 * Same lookup as item, at position index-lower in storage.
		 */
		public final int _px_64(final int index) {
			return storage[(index) - lower];
		}
		public final int item(final int index) {
			return ((arrayOintegerF.this.storage)[(index) - lower]);
		}
		
}

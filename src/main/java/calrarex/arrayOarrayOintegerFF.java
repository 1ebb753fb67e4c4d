/*
 * Array of integer-array rows with a movable lower bound, read by the grid's from_model. copy
 * shares the row objects with the source and does not copy them.
 */
package calrarex;

@SuppressWarnings("all")
 
	public class arrayOarrayOintegerFF extends _any {
	
		public int lower, upper;
		public int capacity; // number of items to preallocate space!
		public _any[] storage;
		
		public final _any twin() {
			_any _result=null;
			arrayOarrayOintegerFF _new_= new arrayOarrayOintegerFF();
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
			lower= ((arrayOarrayOintegerFF) _other_ ).lower;
			upper= ((arrayOarrayOintegerFF) _other_ ).upper;
			_size_= (upper-lower +1);
			// Storage grows to the new size when needed and is never shrunk.
			if ( ((capacity < _size_)) ){
				capacity = _size_;
				storage = new _any[ capacity];
			}
			if ( ((_size_>0)) ){
				native_arrayOarrayOintegerFF.copy_from(
					storage , ((arrayOarrayOintegerFF) _other_ ).storage , _size_-1
				);
			}
		}	
		
		public final _any first() {
			return (arrayOintegerF) item(lower);
		}
		/**
		 * Reads slot index-lower and casts the element to arrayOintegerF.
		 */
		public final _any item(final int index) {
			return (arrayOintegerF) ((arrayOarrayOintegerFF.this.storage)[(index) - lower]);
		}
		
}

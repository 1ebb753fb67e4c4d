/*
 * Two-dimensional integer grid with arbitrary lower bounds, stored row by row in one flat array.
 * make sets the bounds, copy and twin duplicate another grid, and from_model fills the grid from a
 * nested array of rows.
 */
package calrarex;

@SuppressWarnings("all")
	public class array2OintegerF extends _any {
			// dimensions and storage
		public int lower1, lower2, upper1, upper2;
		/**
		 * Allocated length of storage. It only grows, so storage can be longer than count().
		 */
		public int capacity; // number of items to preallocate space!
		public int[] storage;
		
		public final int count1() { return (upper1 - lower1 + 1);}
		public final int count2() { return (upper2 - lower2 + 1);}
		public final int count() { return (count1()*count2());}
		
		/**
		 * Row-major offset: with lower1=lower2=1 and upper2=3, cell (2,3) maps to (2-1)*3+(3-1)=5.
		 */
		public final void put(final int value, final int _ind1, final int _ind2) {
			storage[(((_ind1) - lower1)) *count2() +
				 (((_ind2) - lower2))]= value;
		}
		public final int item(final int _ind1, final int _ind2) {
			return storage[(((_ind1) - lower1)) *count2() +
				 (((_ind2) - lower2))];
		}
		public final _any twin() {
			_any _result=null;
			array2OintegerF _new_= new array2OintegerF();
			_new_.lower1= 0;
			_new_.lower2= 0;
			_new_.upper1= 0;
			_new_.upper2= 0;
			_new_.storage= null;
			_new_.capacity= 0;
			_new_.copy(this);
			_result = _new_;
			return _result;
		} //end shallow copy - twin
		public final void copy(final _any _other_ ) {
			//start general copy without class 
			lower1= ((array2OintegerF) _other_ ).lower1;
			upper1= ((array2OintegerF) _other_ ).upper1;
			lower2= ((array2OintegerF) _other_ ).lower2;
			upper2= ((array2OintegerF) _other_ ).upper2;
			// Storage is reallocated only when the new shape needs more cells; otherwise it is
			// overwritten in place.
			if ( ((capacity < count())) ){
				capacity = count();
				storage = new int[ count()];
			}
			
			// copy_from takes a last index, so an empty grid passes -1 and copies nothing.
			native_arrayOintegerF.copy_from(
				storage , ((array2OintegerF) _other_ ).storage , count()-1
			);
		}	
		public final void from_model(final _any _model_ ) {
			int _ind1 = 0; 
			int _ind2 = 0; 
			make(
				((arrayOarrayOintegerFF) _model_ ).lower ,
				((arrayOarrayOintegerFF) _model_ ).upper ,
				((arrayOintegerF) ((arrayOarrayOintegerFF) _model_ ).first()).lower ,
				((arrayOintegerF) ((arrayOarrayOintegerFF) _model_ ).first()).upper
			);
			// Row bounds come from the outer array and column bounds from the first row, so every
			// row must cover that column range.
			for( _ind1 = ((arrayOarrayOintegerFF) _model_ ).lower ; !(_ind1 > ((arrayOarrayOintegerFF) _model_ ).upper); _ind1++){
				for( _ind2 = ((arrayOintegerF) ((arrayOarrayOintegerFF) _model_ ).first()).lower ; !(_ind2 > ((arrayOintegerF) ((arrayOarrayOintegerFF) _model_ ).first()).upper); _ind2++){
					put(
						((arrayOintegerF) ((arrayOarrayOintegerFF) _model_ ).item(_ind1)).item(_ind2),
						_ind1,
						_ind2
					);
				} // end row in col -loop
			}
		} // end from model
		public final void make(final int _lower1, final int _upper1, final int _lower2, final int _upper2 ) {
			this.lower1= _lower1;
			this.upper1= _upper1;
			this.lower2= _lower2;
			this.upper2= _upper2;
			// Reused storage has its first count() cells zeroed, while a new Java array already
			// starts at zero.
			if ( !((capacity < count())) ){
				native_arrayOintegerF.clear_all(
					storage , count()-1
				);
			} else {
				capacity = count();
				storage = new int[ count()];
			}
		}
		
}

/**
 * Casts a Truck[] array, seen as Vehicle[], to Pickup[]. Since the array's runtime type is
 * Truck[], that cast throws ClassCastException before the maxLoad check.
 */
class checkcast2 {

    public static void main (String[] args) {
	Truck heavy [] = new Truck[5] ;
	heavy [1] = new Truck();
	heavy[2] = new Pickup ();
	int numbers [] = new int[3] ;

	Vehicle unsafe [] = heavy ;
	((Truck []) unsafe)[1].maxLoad = 5;
	unsafe [2].numberpassengers = 6 ;
	Pickup [] tempptr = (Pickup []) unsafe ;
	tempptr[1].maxLoad += 10;
	if (heavy[1].maxLoad!=15)
	{
	    System.out.println(13);
	    System.exit(13);
	}
	System.out.println(11);
	System.exit(11);
    }
}

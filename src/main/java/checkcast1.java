class checkcast1 {

    public static void main (String[] args) {
	Truck heavy [] = new Truck[5] ;
	heavy [1] = new Truck();
	heavy[2] = new Pickup ();
	int numbers [] = new int[3] ;

	// unsafe aliases heavy rather than copying it, so the checks below expect every write through
	// unsafe to show in heavy.
	Vehicle unsafe [] = heavy ;
	((Truck []) unsafe)[1].maxLoad = 5;
	unsafe [2].numberpassengers = 6 ;
	Truck tempptr = (Truck) unsafe[1] ;
	tempptr.maxLoad += 10 ;
	Pickup pptr = (Pickup) unsafe [2] ;
	pptr.maxLoad = 3 ;
	pptr.iscamper = true ;
	
	//test: is the null pointer being maintained
	if (heavy[3]!=null)
	{
	    System.out.println(15);
	    System.exit(15);
	}
	
	//test: is array length coming out ok?
	if (heavy.length!=5)
	{
	    System.out.println(5);
	    System.exit(5);
	}
	//test:have we succeeded in updating heavy passed the checkcast
	if (heavy[1].maxLoad!=15 || heavy[2].maxLoad!=3 || heavy[2].numberpassengers!=6)
	{
	    System.out.println(13);
	    System.exit(13);
	}

	if (((Pickup) heavy[2]).iscamper==false)
	{
	    System.out.println(21);
	    System.exit(21);
	}
	// Reaching here exits with 1, while each failed check exits with its own code.
	System.out.println(1);
	System.exit(1);
    }
}

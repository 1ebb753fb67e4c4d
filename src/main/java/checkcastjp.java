class checkcastjp {

	public static void main (String[] args) throws Exception {
		Truck heavy [] = new Truck[5] ;
		heavy [1] = new Truck();
		heavy[1].numberpassengers = 3;
		heavy[2] = new Pickup ();
		int numbers [] = new int[3] ;

		Vehicle unsafe [] = heavy ;
		// java turns heavy from Truck[] to Vehicle[] automatically as Truck inherits from Vehicle
		((Truck []) unsafe)[1].maxLoad = 5;
		unsafe [2].numberpassengers = 6 ;
		Truck tempptr = (Truck) unsafe[1] ;

		// Pass one raises maxLoad to 6 and throws from ccthrow. Pass two throws from the Pickup[]
		// cast, so numberpassengers ends at 5 and the += 10 never runs.
		for (int i=0; i<2; i++) {
			try
			{ 
				if (tempptr.maxLoad == 5)
				{
					tempptr.maxLoad++;
					ccthrow();
				}
				((Pickup []) unsafe)[1].maxLoad += 10 ;
			}
			// count each ClassCastException
			catch(ClassCastException e) { tempptr.numberpassengers ++; }
		}

		//test: have we succeeded in updating heavy passed the checkcast
		if (heavy[1].maxLoad!=6 || heavy[1].numberpassengers!=5 || heavy[2].numberpassengers!=6)
		{
			System.out.println(13);
			System.exit(13);
		}

		System.out.println(15);
		System.exit(15);
	}

	static void ccthrow() throws ClassCastException {
		throw new ClassCastException("stuff");
	}
}

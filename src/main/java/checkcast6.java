/**
 * Checks array casts and copies. Casting a cost[] array to Cans[] throws ClassCastException, and
 * arraycopy into a Cans[] stops with ArrayStoreException at the first non-Cans element while
 * keeping earlier copies. Each expected outcome bumps exceptionCount; unless all four occur, 5 is
 * added to total, which is printed and used as the exit code.
 */
class checkcast6 {

    public static void main (String[] args) {
	cost[] items = new cost[5];
	cost[] cansOfSoup = new cost[5];
	int total=3;
	int exceptionCount=0;

	for (int i=0; i<5; i++) {
	    items[i] = new Food (i);
	    cansOfSoup[i] = new Cans (i, i+2);
	}

	items[0] = new Cans (15,3);

	try {
	    total += ((Cans[]) cansOfSoup)[1].price();
	}
	catch (ClassCastException castexc) {
	    exceptionCount++;
	}

	Cans[] onlycans = new Cans [5];

	System.arraycopy (cansOfSoup,0,onlycans,0,5);
	if (onlycans[2].price()==2) exceptionCount++;


	try {
	    onlycans = (Cans[]) items;
	    total += onlycans[1].price();
	}
	catch (ClassCastException castexc) {
	    exceptionCount++;
	}
	
	
	try {
	    System.arraycopy (items,0,onlycans,0,5);
	    total += onlycans[1].price();
	}
	catch (ArrayStoreException asexc) {
	    if (onlycans[0].price()==15) exceptionCount++;
	}

	if (exceptionCount!=4) total+=5;
	System.out.println (total);
	System.exit (total);
    }
}

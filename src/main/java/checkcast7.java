class checkcast7 {

    public static void main (String[] args) {
	String[] cardSides = {"Thai","English","French"};
	String[] sauce2Sides = {"French","Indonesian","Thai"};
	String[] beerSides = {"English"};
	int total=3;
	int exceptionCount=0;

	Bottle sauce1 = new Bottle (5,"Thailand",cardSides);
	foreign[] anotherSausage = new foreign[3];
	anotherSausage[0] = sauce1;
	
	// In the code bracket, a static type casting occurs
	if (((cost) anotherSausage[0]).price() == 5)
	    if (anotherSausage[0].hasEnglishLabel())
		exceptionCount++;
	if (anotherSausage[0] instanceof Bottle) exceptionCount++;
	if (sauce1 instanceof foreign) exceptionCount++;

	anotherSausage[1] = new Bottle(2,"Indonesia",sauce2Sides);
	anotherSausage[2] = new Bottle(9,"USA",beerSides);

	foreign[][] restaurant = new foreign[1][];
	restaurant[0] = anotherSausage;

	((Bottle) restaurant[0][1]).costofitem = ((cost) restaurant[0][2]).price();

	Bottle oneHundredDollarSauce = new Bottle(((Bottle) restaurant[0][1]).price(),"Canada",beerSides);
	// arraycopy checks each element against foreign at run time, and both are Bottles, so it
	// succeeds. Element 1 is anotherSausage[2] itself, so afterwards slots 1 and 2 hold one
	// Bottle.
	cost[] disappearingDishes = {oneHundredDollarSauce, (cost) anotherSausage[2]};
	// The following operation is more peculiar, since disappearingDishes is
	// an array of costs, and anotherSausage is an array of foreigns!
        // Java seems to do the casting implicitly

	System.arraycopy (disappearingDishes,0,anotherSausage,0,2);

	// restaurant[0] aliases anotherSausage, so this sum sees the copied elements.
	for (int i=0; i<restaurant[0].length; i++)
	    {
		total += ((cost) restaurant[0][i]).price();
	    }

	for (int i=0; i<disappearingDishes.length; i++)
	    {
		//here another hierarchy check is performed
		if (((foreign) disappearingDishes[i]).hasEnglishLabel())
		    total++;
	    }

	// All three checks above must hold, or 5 is added to the exit code.
	if (exceptionCount!=3) total+=5;
	System.out.println (total);
	System.exit (total);
    }
}

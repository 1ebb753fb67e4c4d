/**
 * Stores a Truck and a Pickup in a five-slot Truck array, leaving the other slots null, then runs
 * instanceof tests on that array, its elements and an int array, both directly and through Object
 * references. Each unexpected result adds its own amount to r, so r is zero when every test
 * behaves as expected; r is printed and used as the exit status.
 */
class instance1 {
    public static void main(String[] args) {
	Truck[] tr = new Truck[5];
	tr[1] = new Truck();
	tr[2] = new Pickup();

	int[] qa = new int[3];

	int r = 0;

	if (tr instanceof Truck[]) ; else r+=1;

	if (tr instanceof Vehicle[]); else r+=10;
	//note an array of cars, pickups and trucks is still a Vehicle[]
	//hence test the real types themselves.

	if (tr[1] instanceof Truck); else r+=5;

	if (tr[2] instanceof Truck); else r+=2;

	if (tr[1] instanceof Pickup) r+=100;

	if (tr[2] instanceof Pickup); else r+=20;

	if (tr[3] instanceof Truck) r+=50;

	if (tr[2] instanceof Object); else r+=60;

	if (tr instanceof Object); else r+=1000;

	if (tr instanceof Object[]); else r+=300;

	if (qa instanceof int[]) ; else r+=700;

	if (qa instanceof Object); else r+=10000;

	Object a = tr;

	if (a instanceof Truck[]) ; else r+=3000;

	if (a instanceof Object) ; else r+=5000;

	Object b = qa;

	if (b instanceof Truck[]) r+=9000;

	if (b instanceof int[]) ; else r+=30000;

	if (b instanceof Object); else r+=50000;

	System.out.println(r);
	System.exit(r);
    }
}

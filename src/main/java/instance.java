class instance {
    public static void main(String[] args) {
	// r counts passing checks and becomes the exit status; n sums price() results and is checked
	// once at the end.
	int r = 0;
	int n = 0;
	Food f1 = new Food(3);
	Cans c1 = new Cans(10, 4);
	Cans[] cns = new Cans[3];
	cns[0] = new Cans(2, 9);
	cns[1] = new Cans(6, 19);
	cns[2] = new Cans(1, 8);

	/* test assign */
	cost[] x = new cost[3];
	order[] o = new order[3];
	// This store compiles only because Food is assignable to cost, which makes the cost[][] check
	// below hold.
	x[0] = new Food(1);
	x[1] = f1;
	x[2] = new Cans(5, 2);    // test assignment

	cost o1 = x[0];
	Food[][] pf = new Food[5][];
	pf[0] = new Food[2];
	pf[0][0] = (Food) x[0];
	pf[1] = new Food[2];
	pf[1][0] = (Food) x[1];

	/* object instance tests */
	if (o1 instanceof Food) r++;	// True
	if (x instanceof Object[]) r++; // True
	// Every array type implements Cloneable, whatever its element type.
	if (o instanceof Cloneable) r++;   // True
	// An array's runtime type comes from its creation (cost[]), not from the elements it holds.
	if (!(x instanceof Food[]))r++; // True
	if (x instanceof cost[]) r++;	// True
	if (x[0] instanceof Food) r++;    // True

	cost[] y = x;
	Cloneable[] z = new Cloneable[3];
	// An array object fits a Cloneable slot, and z[0] keeps the runtime type cost[].
	z[0] = x;
	if (y instanceof Object[]) r++; // True
	if (z instanceof Object) r++;   // True
	if (z instanceof Object[]) r++; // True
	if (z[0] instanceof Object[]) r++; // True
	if (z[0] instanceof cost[]) r++;   // True

	/* test matryoshka - nested array instanceof*/
	if (pf instanceof Object[]) r++; // True
	if (pf[1] instanceof Object[]) r++; // True
	if (pf instanceof Food[][]) r++; // True
	if (pf[1][0] instanceof cost) r++; // True
	// Array types are covariant, so Food[][] is also a cost[][].
	if (pf instanceof cost[][]) r++; // True
	if (x instanceof cost[]) r++; // True

	/* test assignment of interface */
	if (x[2] instanceof order) r++; // True
	if (x[2] instanceof Cans) r++; // True

	/* n+=a[0]->price() type test */
	for (int i = 0; i < 3; i++) {
	    n += x[1].price();	// test access to vars and fnx
	}
	/* test invokevirtual */
	n += y[0].price();
	// y and z[0] both refer to x, so this compares two calls on the same object.
	if (y[0].price() == ((cost[]) z[0])[0].price()) r++;

        /* nested array invokevirtual */
        Food[][] ppf = new Food[1][2];
        ppf[0][0] = new Food(5);
        ppf[0][1] = new Food(3);
        z[1] = ppf;
        if (((cost[][]) z[1])[0][0].price() == x[2].price()) r++;

	/* invokeinterface through an order[] */
	o[0] = new Cans(4, 3);
	o[1] = c1;
	o[2] = new Cans(15, 2);
	for (int i = 0; i < 3; i++) {
	    n += o[1].price();
	}

        /* assignment back from the interface array requires a cast */
	x[0] = o[0];
	x[1] = c1;
	// The cast is checked at run time and throws ClassCastException unless x[1] is an order.
	o[1] = (order)x[1];
	x[2] = o[1];
	// By now x holds o[0] in slot 0 and c1 in slots 1 and 2.
	for (int i = 0; i < 3; i++) {
	    n += x[i].price();
	}

	/* instanceof cast confusion */
	if (o instanceof cost[]) if (o[0] instanceof Food) if (o[1] instanceof
                     Cans) r++;

	if (cns instanceof cost[]) r++; // True

	if (cns instanceof Object[]) r++; // True
	// n = 3×f1.price() + Food(1).price() + 3×c1.price() + Cans(4,3).price() + 2×c1.price().
	if(n == 72) r++;   // invokeinterface test

	System.out.println(r);
	System.exit(r);
    }
}

/**
 * Builds three Mfg and three Train objects with fixed field values and sums their passenger cars,
 * freight cars and passengers. It then prints and exits with a status code taken from those totals
 * and from the manufacturers' employee counts.
 */
class testtrains {
    public static void main (String[] args) {
	
	Mfg ge = new Mfg();
	ge.employees = 100;
	Mfg zeniths = new Mfg();
	zeniths.employees = 10000;
	Mfg marklin = new Mfg();
	marklin.employees = 2000;

	Train big = new Train();
	big.serial = 1;
	big.passengercars = 5;
	big.freightcars = 6;
	big.manufacturer = ge;
	big.machinepowered = true;
	// Each train carries one passenger per passenger car.
	big.numberpassengers = big.passengercars;

	Train medium = new Train();
	medium.serial = 2;
	medium.passengercars = 8;
	medium.freightcars = 4;
	medium.manufacturer = zeniths;
	medium.machinepowered = true;
	medium.numberpassengers = medium.passengercars;

	Train little = new Train();
	little.serial = 3;
	little.passengercars = 3;
	little.freightcars = 2;
	little.manufacturer = marklin;
	little.machinepowered = true;
	little.numberpassengers = little.passengercars;

	int totalPassengerCars = big.passengercars +
	    medium.passengercars + little.passengercars;
	int totalFreightCars = big.freightcars +
	    medium.freightcars + little.freightcars;
	int totalPassengers = big.numberpassengers +
	    medium.numberpassengers + little.numberpassengers;

	// With the values above, the passengers total 5+8+3=16, so this exit is not taken.
	if (totalPassengers != 16) {
		System.out.println(totalPassengers);
	    System.exit(totalPassengers);
	}

	int returnCode = 0;

	// Freight cars total 6+4+2=12 and passenger cars 16, so this block is also skipped.
	if ((totalPassengerCars != 16) ||
	    (totalFreightCars != 12) ||
	    (totalPassengers != 16)) {
	    //let's get out of here!
	    returnCode = totalPassengers;
	    System.out.println(returnCode);
	    System.exit(returnCode);
	    returnCode += 10;
	}

	// 2000 is not below 100, so nothing is added here.
	if (little.manufacturer.employees < big.manufacturer.employees)
	    returnCode += 100;

	// little and medium have distinct Mfg objects, so 57 is added and the program prints and exits
	// with 57.
	if (little.manufacturer != medium.manufacturer)
	    returnCode += 57;

	System.out.println(returnCode);
	System.exit(returnCode);
    }
}

/**
 * Vehicle with a serial number, passenger and freight car counts, and an Mfg manufacturer.
 */
class Train extends Vehicle {
	int serial;
	int passengercars;
	int freightcars;
	Mfg manufacturer;
}

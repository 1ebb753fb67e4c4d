class Truck extends Vehicle {
	int maxLoad; // the heaviest load it may carry
}

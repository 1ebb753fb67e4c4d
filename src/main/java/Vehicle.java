// you might extend this class and implement extra specific vehicle charateristics

class Vehicle {
	boolean	 machinepowered; // does it have a motor
	int numberpassengers; //number of seats avaliable
}

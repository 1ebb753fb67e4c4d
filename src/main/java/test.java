/**
 * Prints 0 from main; nothing here calls the anonymous object's toString.
 */
class test {
    Object anonymous = new Object() {
        public String toString() {
	    return "I won't compile! Phbbtt!";
        }
    };
    public static void main(String args[]) {
	System.out.println("0");
    }
}

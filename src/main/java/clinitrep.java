/**
 * Holds x, which initrep reads while it initializes. Reading initrep's fields here makes initrep
 * initialize.
 */
class clinitrep {
    static int x = 7;

    public static void main(String[] args) {
	System.out.println(initrep.z);
	System.out.println(initrep.q);
    }
}

/**
 * f spins until field c equals 'a', then returns 0; main just prints 0.
 */
class jikes34bug {
    char c;

    int f() {
        while(true) {
            switch(c) {
                case 'a' :
                    return 0;
            }
        }
    }

    public static void main(String[] args) {
        System.out.println("0");
    }
}

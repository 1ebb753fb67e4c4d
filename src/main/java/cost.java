// anything that can be priced

interface cost {
    int price();
}

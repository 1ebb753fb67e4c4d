/*
 * Fills a model whose storage holds two rows numbered from 1, turns it into a grid with
 * from_model, and gets a twin through _any.X11twin. main then prints the count and both arrays
 * with print, which walks each array's own bounds, lower1 to upper1 and lower2 to upper2, rather
 * than fixed sizes.
 */
import calrarex.array2OintegerF;
import calrarex.arrayOarrayOintegerFF;
import calrarex.arrayOintegerF;
import calrarex._any;

/**
 * Builds a 2 by 3 grid from a model array of rows, changes one cell of a twin, and prints both.
 */
public class ArrayExample {
  public static void main(String[] args) {
    arrayOarrayOintegerFF model = new arrayOarrayOintegerFF();
    // Rows are numbered 1 to 2, one for each entry of storage.
    model.lower = 1;
    model.upper = 2;
    model.storage = new _any[] { row(1, 2, 3), row(4, 5, 6) };
    array2OintegerF grid = new array2OintegerF();
    grid.from_model(model);
    array2OintegerF twin = (array2OintegerF) _any.X11twin(grid);
    // Writes 60 into the twin at indices 2 and 3, then prints grid and twin side by side.
    twin.put(60, 2, 3);
    System.out.println("count " + grid.count());
    print("grid", grid);
    print("twin", twin);
  }

  static arrayOintegerF row(int... values) {
    arrayOintegerF row = new arrayOintegerF();
    row.lower = 1;
    // upper is the count of values because indexing starts at 1, so row(1, 2, 3) gives lower 1 and
    // upper 3.
    row.upper = values.length;
    row.storage = values;
    return row;
  }

  static void print(String name, array2OintegerF grid) {
    StringBuilder text = new StringBuilder(name);
    for (int i = grid.lower1; i <= grid.upper1; i++) {
      // A bar starts each row, so a 2 by 3 grid prints as "name | a b c | d e f".
      text.append(" |");
      for (int j = grid.lower2; j <= grid.upper2; j++)
        text.append(' ').append(grid.item(i, j));
    }
    System.out.println(text);
  }
}

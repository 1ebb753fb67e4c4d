/*
 * Checks the calrarex array types by building them by hand: integer rows with their own lower
 * bound, arrays of rows, and two-dimensional grids with their own bounds. It covers how they are
 * read and written, how twin, copy and X11twin copy or share their parts, and one test runs
 * ArrayExample and compares its whole output.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calrarex._any;
import calrarex.array2OintegerF;
import calrarex.arrayOarrayOintegerFF;
import calrarex.arrayOintegerF;
import calrarex.calrarex_2;
import calrarex.std_input_output;
import org.junit.jupiter.api.Test;

class CalrarexTest {
  /**
   * The upper bound is lower plus count minus one, so row(5, 1, 2) spans 5 to 6; the values array
   * itself becomes the storage.
   */
  static arrayOintegerF row(int lower, int... values) {
    arrayOintegerF row = new arrayOintegerF();
    row.lower = lower;
    row.upper = lower + values.length - 1;
    row.storage = values;
    return row;
  }

  @Test
  void exampleBuildsAGridAndATwin() throws Exception {
    Run run = Run.main("ArrayExample");
    assertEquals("count 6\ngrid | 1 2 3 | 4 5 6\ntwin | 1 2 3 | 4 5 60\n", run.out);
  }

  @Test
  void gridPutsAndReadsByItsOwnBounds() {
    array2OintegerF grid = new array2OintegerF();
    // Rows 2 to 3 and columns -1 to 1 give 2 times 3 cells; put takes the value first, then row
    // and column.
    grid.make(2, 3, -1, 1);
    assertEquals(6, grid.count());
    grid.put(7, 3, -1);
    grid.put(9, 2, 1);
    assertEquals(7, grid.item(3, -1));
    assertEquals(9, grid.item(2, 1));
    assertEquals(0, grid.item(2, 0));
    // remaking within the capacity clears the cells
    grid.make(1, 2, 1, 2);
    // The 2 by 2 remake needs only 4 cells, yet storage keeps all 6, every one zeroed.
    assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0}, grid.storage);
  }

  @Test
  void fromModelTakesTheRowsBounds() {
    arrayOarrayOintegerFF model = new arrayOarrayOintegerFF();
    model.lower = 0;
    model.upper = 1;
    model.storage = new _any[] {row(5, 1, 2), row(5, 3, 4)};
    array2OintegerF grid = new array2OintegerF();
    // Row bounds come from the model (0 to 1) and column bounds from its rows (5 to 6), so item(1,
    // 6) is the second row's second value, 4.
    grid.from_model(model);
    assertEquals(5, grid.lower2);
    assertEquals(6, grid.upper2);
    assertEquals(4, grid.item(1, 6));
    assertEquals(2, grid.item(0, 6));
  }

  @Test
  void twinsCopyStorageButRowsAreShared() {
    arrayOintegerF r = row(1, 1, 2, 3);
    arrayOintegerF rt = (arrayOintegerF) r.twin();
    rt.storage[0] = 10;
    assertEquals(1, r.item(1));
    assertEquals(3, rt.item(3));

    arrayOarrayOintegerFF rows = new arrayOarrayOintegerFF();
    rows.lower = 1;
    rows.upper = 1;
    rows.storage = new _any[] {r};
    arrayOarrayOintegerFF rowsTwin = (arrayOarrayOintegerFF) rows.twin();
    // Twinning an array of rows copies the storage array but shares each row object.
    assertNotSame(rows.storage, rowsTwin.storage);
    assertSame(r, rowsTwin.first());

    array2OintegerF grid = new array2OintegerF();
    grid.make(1, 2, 1, 2);
    grid.put(4, 2, 2);
    array2OintegerF copy = new array2OintegerF();
    copy.copy(grid);
    grid.put(5, 2, 2);
    assertEquals(4, copy.item(2, 2));
  }

  @Test
  void x11twinForEachKind() {
    arrayOintegerF r = row(1, 8);
    assertEquals(8, ((arrayOintegerF) _any.X11twin(r)).item(1));
    arrayOarrayOintegerFF rows = new arrayOarrayOintegerFF();
    rows.lower = 1;
    rows.upper = 1;
    rows.storage = new _any[] {r};
    assertSame(r, ((arrayOarrayOintegerFF) _any.X11twin(rows)).item(1));
    array2OintegerF grid = new array2OintegerF();
    grid.make(1, 1, 1, 1);
    grid.put(3, 1, 1);
    assertEquals(3, ((array2OintegerF) _any.X11twin(grid)).item(1, 1));
    calrarex_2 root = new calrarex_2();
    root.world1 = grid;
    root.world2 = new array2OintegerF();
    // The root's twin is a new object whose world fields hold the same grids, not copies.
    calrarex_2 rootTwin = (calrarex_2) _any.X11twin(root);
    assertNotSame(root, rootTwin);
    assertSame(grid, rootTwin.world1);
    assertSame(root.world2, rootTwin.world2);
    assertTrue(_any.X11twin(new std_input_output()) instanceof std_input_output);
  }
}

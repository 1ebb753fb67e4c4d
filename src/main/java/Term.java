/**
 * A value that a Tagged cell can carry on its left; terms order by their text.
 */
class Term implements Comparable<Object> {
  public int compareTo(Object other) {
    return toString().compareTo(String.valueOf(other));
  }
}

/**
 * What a parser gives: the text it matched and the index where reading resumes.
 */
class Result {
  protected final String text;
  protected final int next;

  protected Result(String text, int next) {
    this.text = text;
    this.next = next;
  }
}

/**
 * One cell of a result row: the column's title and type, and the cell's text value.
 */
public class Element {

  String title;
  String type;
  public String value;

  public Element(String title, String type) {
    this.title = title;
    this.type = type;
  }

  public Element(String title, String type, String value) {
    this(title, type);
    this.value = value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public String toString() {
    return title + " (" + type + ") " + value;
  }
}

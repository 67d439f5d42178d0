/*
 * Keeps rows in a Vector and flattens them into the nested vectors a JTable is built from; the
 * parser fills it one row at a time through addRow and empties it through clear.
 */
import java.util.Vector;

/** Table.java - This Table class provides the description of the table, used by 
* other java source codes to transfer some data among several codes.
*
*/

public class Table {

  public Vector content;

  public Table(int capacity_i, int capacity_j) {
    content = new Vector(capacity_i);
    for(int i=0;i<content.size();i++){
    	content.addElement(new Row(capacity_j));
    }//for
  }
  public Table(int capacity) {
    content = new Vector(capacity);
    for(int i=0;i<content.size();i++){
    	content.addElement(new Row());
    }//for
  }
  public Table() {
    content = new Vector();
  }
  public void addRow(Row d) {
     content.addElement(d);
  }
  public void setValue(int i, Row d){
    // Row indexes at or past the end are ignored.
    if (i<content.size()) content.setElementAt(d,i);
  }
  public Row getValue(int i){
    Row d=null;
    if (i<content.size()) {
    	d = (Row) content.elementAt(i);
    }
    return d;
  }
  /**
   * Null when i is at or past the last row, or when j is at or past the end of that row.
   */
  public Element getValue(int i, int j){
    Element d=null;
    if (i<content.size()) {
      d = ((Row) content.elementAt(i)).getValue(j);
    }
    return d;
  }
  public void setValue(Element d, int i, int j){
    if (i<content.size()) {
      ((Row) content.elementAt(i)).setValue(d, j);
    }
  }
  public void clear() {
  	  content.removeAllElements();
  }
  public int getX(){
	  // Index of the last row, -1 when the table is empty.
	  return content.size()-1;
  }
  public int size(){
	  return content.size();
  }
  public String toString() {
  	String value = "";
  	for(int i=0;i<content.size();i++){
  		value = value+i+":"+((Row)content.elementAt(i)).toString()+"\n";
  	}
  	return value;
  }
  /**
   * One inner Vector of cell values per row, the shape JTable's Vector-of-Vectors constructor
   * takes.
   */
  public Vector getVectorContent() {
  	Vector value = new Vector();
  	for(int i=0;i<content.size();i++){
  		value.add( (((Row)content.get(i)).getContent()));
  	}
  	return value;
  }
  /**
   * Like getVectorContent, but each row ends with its score, so callers add one extra column
   * title.
   */
  public Vector getVectorContentAndScore() {
  	Vector value = new Vector();
  	for(int i=0;i<content.size();i++){
  		value.add( (((Row)content.get(i)).getContentAndScore()));
  	}
  	return value;
  }
}

/*
 * Holds one table row as a Vector of Element cells plus a score, and turns it into plain value
 * vectors for display.
 */
import java.util.Hashtable;
import java.util.Vector;

/** Row.java - This Row class provides the description of a Row in a table
 *  with data indexed by integers.
 *
 */

public class Row {

  public Vector content;
  public Hashtable htable;
public double score;

  public Row(int capacity) {
    content = new Vector(capacity);
    htable = null;
    score = -1.0;
  }
  public Row() {
    content = new Vector();
    htable = null;
    score = -1.0;
  }
  public void addElement(Element d){
     content.addElement(d);
  }
  public void setValue(Element d, int j){
    // Indexes at or past the end are ignored, not appended.
    if (j<content.size()) content.setElementAt(d,j);
  }
  public Element getValue(int j){
    Element d=null;
    // Returns null for an index at or past the end.
    if (j<content.size()) {
    	d = (Element) content.elementAt(j);
    }
    return d;
  }

  public int getY(){
	  // Index of the last cell, -1 for an empty row.
	  return content.size()-1;
  }

  public String toString(){
  	String value = "";
  	for(int j=0;j<content.size();j++){
  			// The score follows every cell, e.g. cells printing as x and y with score -1.0 give "x
  			// -1.0y -1.0".
  			value = value+((Element)content.elementAt(j)).toString()+ " "+score;
  	}
  	return value;
  }

  public Vector getContent(){
    Vector value = new Vector();
    for(int j=0;j<content.size();j++){
    	value.add(((Element)content.elementAt(j)).getValue());
    }
    return value;
  }

  public Vector getContentAndScore(){
	    Vector value = new Vector();
	    for(int j=0;j<content.size();j++){
	    	value.add(((Element)content.elementAt(j)).getValue());
	    }
	    // The score is added as the last column, so this row is one longer than the one getContent
	    // returns.
	    value.add(Double.toString(score));
	    return value;
}
}

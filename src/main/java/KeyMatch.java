import java.util.Hashtable;

/**
 * Class KeyMatch:  compare the input keywords to the list of 
 *                  keywords or names on viewer.
 */
public class KeyMatch {

    /**
    * Generate a trigram table for a string and compare with a table of strings
    * from Table to obtain a score, add the score to the last column Score of each row.
    * @param key, the input keywords, t, the Table, col, the column index which has the key terms
    */
    public static void calculateMatch(String key, Table t, int col)
    {
       
       Hashtable k = Tri.genTrigramTable(key);
       
       // Each row's trigram table is kept in row.htable, so scoring below compares against that
       // stored table.
       for (int r=0; r < t.size(); r++) 
       {
	  Row  row = t.getValue(r);   
	  row.htable = Tri.genTrigramTable(row.getValue(col).value);
       }
	   
       for (int r=0; r < t.size(); r++) 
       {
	  Row row = t.getValue(r);
          row.score = Tri.compareTrigramTables(row.htable, k);
       }
       
       // sorting
       callQuicksort(t);
    }


    /**
      * Sorting metod from quicksort.
      */
    public static void callQuicksort(Table t) {

	// Zero or one row needs no sorting; the bounds passed are inclusive.
	if (t.size()> 1) 
	    quicksort( t, 0, t.size() -1 );
	
    }
    
    public static void quicksort(Table t, int first, int last) {

	int size = t.size();
	if (last > first) {
		// The last element is the pivot; store_index starts one before first so its pre-increment
		// lands on first.
		int pivot_index = last;
		int store_index = first - 1;
		Row pivot=t.getValue(pivot_index);
		while (true) {
			do { store_index++; }
			while (lessThan(t.getValue(store_index),pivot) 
			       && store_index < (size -1));
			do { pivot_index--; }
			while(greaterThan(t.getValue(pivot_index),pivot) 
			       && pivot_index  > 0 );
			if (store_index <  pivot_index) {
				Row hold=t.getValue(store_index) ;
				t.setValue(store_index,t.getValue(pivot_index));
				t.setValue(pivot_index,hold);
			}
			else {
				Row hold=t.getValue(store_index);
				t.setValue(store_index,t.getValue(last));
				t.setValue(last,hold);
				quicksort(t,first,store_index - 1 );
				quicksort(t,store_index + 1, last );
				return;
			}			
			
		}
	}		
    }
    
    /**
     * Here "less" means a higher score, so the sort puts the highest scores first.
     */
    public static boolean lessThan(Row r1, Row r2)
    {
	if (r1.score > r2.score)   return true;
	return false; 
    }
    
    public static boolean greaterThan(Row r1, Row r2)
    {
	if (r1.score < r2.score)  return true;
	return false; 
    }
  
  public static void main(String args[])
  {
      Table t = new Table();
      Row r;
      
      r = new Row();
      r.addElement(new Element("name", "p1", "artificial intel"));
      t.addRow(r);
      
      r = new Row();
      r.addElement(new Element("name","q","artificial intelligence"));
      t.addRow(r);

      r = new Row();
      r.addElement(new Element("name","o","totally artificial"));
      t.addRow(r);
      
      r = new Row();
      r.addElement(new Element("name","p2","artificial intel"));
      t.addRow(r);

      System.out.println(t.toString());
      
      // Scores column 0 against the key, then prints the rows again in descending score order.
      KeyMatch.calculateMatch("artificial intelligence and music", t, 0);
      
      System.out.println(t.toString());
      
  }

    
}

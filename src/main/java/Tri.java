import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds letter-trigram frequency tables for strings and scores how much two tables overlap.
 */
public class Tri {
    
    public static void main(String[] args) {
        
        // For these two strings the score is 18/21, about 0.857 (worked out in
        // compareTrigramTables).
        Hashtable ts= genTrigramTable("long string long");
        Hashtable tt= genTrigramTable("longish string string");
        System.out.println(ts.toString());
        System.out.println(tt.toString());
        
        double d= compareTrigramTables(ts, tt);
        System.out.println(d);
    }
    
    /**
     * Generate trigram table from string s.
     */
    public static Hashtable genTrigramTable(String s)
    {
        Vector vw= new Vector(); //vector of tokenised words
        Hashtable table= new Hashtable();
        // Lower-casing first makes "Long" and "long" give the same trigrams, and splitting on
        // these delimiters means no trigram spans a space or punctuation.
        StringTokenizer st= new StringTokenizer(s.toLowerCase()," ,.!;:-/?");
        while (st.hasMoreElements()){vw.addElement(st.nextToken());}
        
        for (int i=0;i<vw.size();i++)
        {
            Tri.createTrigrams((String)vw.elementAt(i), table);
        }// all strings now in hashtable (not including null characters at each end of word)
        return table;
    }
    
    
    /**
     * Create trigrams from a given string which are added to table with frequencies.
     */
    public static void createTrigrams(String s, Hashtable table)
    {
        char[] c= s.toCharArray();
        // A word of length n adds n-2 trigrams, e.g. "long" gives "lon" and "ong"; words under
        // three characters add nothing.
        for (int i=0;i+3<=c.length;i++)
        {
            String triword= String.valueOf(c, i, 3);
            
            if (table.containsKey(triword))
            {
                int f= ((Integer)table.remove(triword)).intValue();
                table.put(triword,new Integer(++f));
            }
            else table.put(triword,new Integer(1));
        }
    }
    
    
    /**
     * Calculate the fraction of trigram occurrences shared between two supplied hashtables.
     */
    public static double compareTrigramTables(Hashtable ht1, Hashtable ht2)
    {
        int m=0,u=0;
        Enumeration e1= ht1.keys();
        Enumeration e2=ht2.keys();
        String s="";
        // Both tables are walked, so a shared trigram adds its count from each side to m. With
        // "long string long" and "longish string string", ts gives m=8, u=0 and tt gives m=10, u=3
        // (ngi, gis, ish).
        while (e1.hasMoreElements())
        {
            s=(String)e1.nextElement();
            if (ht2.containsKey(s))
            {
                m+=((Integer)ht1.get(s)).intValue();
            }
            else
            {
                u+=((Integer)ht1.get(s)).intValue();
            }
        }
        while (e2.hasMoreElements())
        {
            s=(String)e2.nextElement();
            if (ht1.containsKey(s))
            {
                m+=((Integer)ht2.get(s)).intValue();
            }
            else u+=((Integer)ht2.get(s)).intValue();
        }
        // The result lies between 0 and 1. When both tables are empty this is 0.0/0.0, which is
        // NaN.
        return ((double)m/(m+u));
    }
}

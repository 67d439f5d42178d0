import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
* SXML.java - This class uses the Table class which could handle all data kept in table 
* while the Table is a Vector formed by a series of Row. 
* After the user sends a request, this class handles the result in table form and passes the objects into the Table class. 
* If a keyword is given, the scores are calculated by calculateMatch() in the KeyMatch class, which updates {@link #table}.
*/
public class SXML extends DefaultHandler {

    /**
     * Buffer for collecting data from
     * the "characters" SAX event.
     */
    StringBuffer textBuffer;
    boolean  DEBUG0   = false;
    boolean  DEBUG    = false;

    Element  currentElement    = null;

    Row      currentRow    = null;

    /**
     * All instances and parses share these statics. Only one parse may run at a time, and each
     * entry point calls clearTable first.
     */
    public static Table    table    = new Table();

    public static Vector   vector    = new Vector();
    /**
     * currentI is the index of the current row and currentJ the column within it. Both are -1
     * before the first row, and currentJ returns to -1 at the end of each row.
     */
    static int  currentI = -1;
    static int  currentJ = -1;

    /**
     * Headers are taken from the first row only. Each column is inserted at its currentJ position.
     */
    public static Vector titles = new Vector();

    /**
     * True after a URI parse that produced no rows. Only the callParserURI methods set it.
     */
    public static boolean NoMatches;

    /**
     * True after a URI parse that failed to fetch or read the result. clearTable resets it.
     */
    public static boolean Failed;

    public class TTitle {

      public String title;

    public String type;

public TTitle(String s0, String s1){
    title=s0;
    type=s1;
}//TTitle constructor
public String getTitle() {
    return title;
}
public String getType() {
    return type;
}
}//TTitle

    /**
     * Main program entry point.
     */
    public static void main (String argv [])
    {
	if (argv.length != 1) {
	    System.err.println ("Usage: cmd filename");
	    System.exit (1);
	}
	// Parse the input
	callParser(argv[0]);
    }//main
public static void clearTable() {
	table.clear();
    currentI = -1;
    currentJ = -1;
    titles.removeAllElements();
    Failed = false;
}//clearTable
/**
* @param file The filename as first parameter.
 */
public static void callParser(String file) {
    clearTable();
    //use an instance of ourselves as the SAX event handler
    SXML lsxml = new SXML();
    SAXParserFactory factory =
    		SAXParserFactory.newInstance();
    try {
      // These features must be set before newSAXParser so the parser does not fetch external
      // entities named in the document.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // The handler writes through out during the parse, and endDocument flushes it, so out must
      // be assigned before parse.
      out = new OutputStreamWriter (System.out, "UTF8");
      SAXParser saxParser = factory.newSAXParser();
      saxParser.parse( new File(file), lsxml);
      Vector titlesList2 = new Vector() ;
      for(int i=0;i<titles.size();i++) {
    	  // Each header reads "title (type)", for example "name (string)".
    	  titlesList2.add(((TTitle)titles.elementAt(i)).getTitle() +" ("+((TTitle)titles.elementAt(i)).getType()+")");
      }//for
      // JTable takes one Vector of values per row plus the header Vector.
      final JTable jt = new JTable(table.getVectorContent(), titlesList2);
      JScrollPane sp = new JScrollPane(jt);

      jt.setPreferredScrollableViewportSize(new Dimension(500, 70));
      
      final JFrame jframe = new JFrame("Query Results");
      jframe.getContentPane().add(sp, BorderLayout.CENTER);
      jframe.pack();
      jframe.setVisible(true);


    } catch ( Throwable t ) {
      t.printStackTrace ();
    }
}//callParser(String)

/**
* @param uri The URI as a parameter.
 */
public void callParserURI(String uri) {
    clearTable();
    InputSource is = new InputSource(uri);
    //use an instance of ourselves as the SAX event handler
    SXML lsxml = new SXML();
    SAXParserFactory factory =
    		SAXParserFactory.newInstance();
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      out = new OutputStreamWriter (System.out, "UTF8");
      SAXParser saxParser = factory.newSAXParser();
      saxParser.parse( is, lsxml);
      NoMatches=true;
      if (table.size()>0) {
      	NoMatches=false;

          Vector titlesList2 = new Vector() ;
          for(int i=0;i<titles.size();i++) {
        	  titlesList2.add(((TTitle)titles.elementAt(i)).getTitle() +" ("+((TTitle)titles.elementAt(i)).getType()+")");
          }//for

          final JTable jt = new JTable(table.getVectorContent(), titlesList2);
          JScrollPane sp = new JScrollPane(jt);

          jt.setPreferredScrollableViewportSize(new Dimension(500, 70));
          
          final JFrame jframe = new JFrame("Query Results");
          jframe.getContentPane().add(sp, BorderLayout.CENTER);
          jframe.pack();
          jframe.setVisible(true);


      }//if - table is not empty
    } catch ( Throwable t ) {
      t.printStackTrace ();
      Failed = true;
    }
}//callParserURI

/**
* @param uri The URI as a parameter.
* @param columnName The columnName as a parameter.
* @param keyword The keyword as a parameter.
 */
public void callParserURI(String uri, String columnName, String keyword) {
    clearTable();
    InputSource is = new InputSource(uri);
    //use an instance of ourselves as the SAX event handler
    SXML lsxml = new SXML();
    SAXParserFactory factory =
    		SAXParserFactory.newInstance();
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      out = new OutputStreamWriter (System.out, "UTF8");
      SAXParser saxParser = factory.newSAXParser();
      saxParser.parse( is, lsxml);
      // The flag is set before the size check, so an empty result leaves it true.
      NoMatches=true;
      if (table.size()>0) {
          int match=0;
          int pos=0;
          // "?name" and "name" both match a title "name", compared without regard to case. pos
          // ends on the first matching column.
          if (columnName.startsWith("?")) {
        	  //trim '?' sign
        	  columnName = columnName.substring(1);
          }
          while(match==0 && pos<titles.size()) {
              if (((TTitle)titles.elementAt(pos)).getTitle().equalsIgnoreCase(columnName))  {
            	  match = 1;
              }
              else pos++;
          }//while
          if (match !=0) {
              if (!keyword.equalsIgnoreCase("")) {
            	  // Scores are computed only when the column exists and the keyword is not empty.
            	  KeyMatch.calculateMatch(keyword,table,pos);
              }//if - keyword is not empty
          }//if - a match exists

      NoMatches=false;

      Vector titlesList2 = new Vector() ;
      for(int i=0;i<titles.size();i++) {
    	  titlesList2.add(((TTitle)titles.elementAt(i)).getTitle() +" ("+((TTitle)titles.elementAt(i)).getType()+")");
      }//for
      JTable jt;
      // This condition matches the scoring condition above, so the "score" header is added exactly
      // when each row carries a score value.
      if ((match !=0) && (!keyword.equalsIgnoreCase("")))  {
    	  titlesList2.add("score");
    	  jt = new JTable(table.getVectorContentAndScore(), titlesList2);
      } else {
    	  jt = new JTable(table.getVectorContent(), titlesList2);
      }//else
      JScrollPane sp = new JScrollPane(jt);

      jt.setPreferredScrollableViewportSize(new Dimension(500, 70));
      
      final JFrame jframe = new JFrame("Query Results");
      jframe.getContentPane().add(sp, BorderLayout.CENTER);
      jframe.pack();
      jframe.setVisible(true);


      }//if - table is not empty
    } catch ( Throwable t ) {
      t.printStackTrace ();
      Failed = true;
    }
}//callParserURI

    /** Writer for the emitted text. */

    private static Writer out;
    public void startDocument ()
	throws SAXException {
	if (DEBUG0) emit ("<?xml version='1.0' encoding='UTF-8'?>");
	if (DEBUG0) nl ();
    }

    public void endDocument ()
	throws SAXException {
	try {
	    nl ();
	    out.flush ();
	} catch (IOException e) {
	    throw new SAXException ("I/O error", e);
	}
    }

/**
* Starts a new row on "row" and reads the two attributes of a "column" into a new element.
* @param namespaceURI The namespace URI of an element.
* @param localName The local name of an element.
* @param qName The qName of an element.
* @param attrs The attribute collection of an element.
 */
    public void startElement (String namespaceURI,
	    String localName,
	    String qName,
	    Attributes attrs)
	throws SAXException {
	// Text gathered since the last tag is flushed into the current element before a new element
	// starts.
	echoText();

	String eName = localName; // element name
	// A parser that is not namespace aware, the factory default, passes an empty localName, so
	// qName is used instead.
	if ("".equals (eName)) eName = qName; // namespaceAware = false
	if (DEBUG0) emit("<(eName)" + eName);

    // currentJ moves forward before the attributes are read, so the first column of a row gets
    // index 0.
    if (eName.equals("column")) currentJ++;
    if (eName.equals("row"))    {
    	currentI++;
    	currentRow = new Row();
    }

	if (attrs != null) {
		  if (eName.equals("column")) {
	    	// A column must carry exactly two attributes. The first value is the title, the second
	    	// the type.
	    	if (attrs.getLength()==2) {
	    	    String aName = attrs.getLocalName (0); // Attr name
	    	    if ("".equals (aName)) aName = attrs.getQName (0);
	    	    String bName = attrs.getLocalName (1);
	    	    if ("".equals (bName)) bName = attrs.getQName (1);
	    	    if (currentI==0) {
	    	    	titles.insertElementAt(new TTitle(attrs.getValue(0),attrs.getValue(1)),currentJ);
	    	    }
	    	    currentElement = new Element(attrs.getValue(0),attrs.getValue(1));
	    	    if (DEBUG0) emit("(aName)" + aName + " = " + attrs.getValue(0) + "; ");
	    	    if (DEBUG0) emit("(aName)" + bName + " = " + attrs.getValue(1) + "; ");
	    	}//if - two attributes
	    	else emit ("column does not have 2 attributes");
		  }//if - the element is a column
	    }//if - attributes are not empty
	    if (DEBUG0) emit(">");

    }//startElement

/**
* @param namespaceURI The namespace URI of an element.
* @param localName The local name of an element.
* @param qName The qName of an element.
 */
    public void endElement (String namespaceURI, String localName, String qName)
	throws SAXException {
	
	echoText ();

	String eName = localName;
	if ("".equals (eName)) eName = qName;
	if (DEBUG0) emit("</" + eName + ">");
    // Text after a column's end tag belongs to no element.
    if (eName.equals("column")) currentElement = null;
    if (eName.equals("row")) {
    	// Written to out whether or not the debug flags are set.
    	emit("\n");
    	currentJ=-1;
    	emit(currentRow.toString());
    	table.addRow(currentRow);
   	 // After addRow, getX is the index of this row, which equals currentI.
   	 emit("<"+table.getX()+"  "+currentRow.getY()+">");
    }
    }

/**
* Accumulates characters; the parser may deliver them in chunks.
* @param buf The characters from the document.
* @param offset The start position in the array.
* @param len The number of characters to read.
 */
    public void characters (char buf [], int offset, int len)
    	throws SAXException {
        String s = new String(buf, offset, len);
        if (textBuffer == null) {
        	// The parser may split one text run over several calls. Pieces are collected until the
        	// next start or end tag.
        	textBuffer = new StringBuffer(s);
        }else {
            textBuffer.append(s);
        }
    }//characters
    private void echoText ()
	throws SAXException {

	if (textBuffer == null) return;
	String s = ""+textBuffer;

	  // A lone newline between tags is dropped and never becomes an element value.
	  if ((s.equals("\n"))) {
		textBuffer = null;
		return;
	}
	if (currentElement!=null) currentElement.setValue(s);
	if (DEBUG0) emit("(txt)" + s );
	if (currentElement!=null)  {
	  if (DEBUG) emit("["+currentI+" "+currentJ+"]"+currentElement.toString()+"\n");
	  currentRow.addElement(currentElement);
	}

	textBuffer = null;
    }//echoText

    private void emit (String s)
	throws SAXException {
	try {
	    out.write(s);
	    // Each emit flushes at once. nl does not, and endDocument flushes after it.
	    out.flush();
	} catch (IOException e) {
	    throw new SAXException ("I/O error", e);
	}
    }

    private void nl ()
	throws SAXException {
	String lineEnd =  System.getProperty("line.separator");
	try {
	    out.write(lineEnd);
	} catch (IOException e) {
	    throw new SAXException ("I/O error", e);
	}
    }

} //SXML

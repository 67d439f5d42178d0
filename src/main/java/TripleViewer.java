/*
 * Builds a Swing panel for composing RDQL queries and sending them to a triple store. The query
 * text lives in the static qtext area; a right-click popup and the Edit menu built in main insert
 * keywords, triple templates or terms picked from ontology dialogs at the caret. Send joins the
 * lines, validates them with Jena's Query parser, records the sort options in instance fields,
 * then URL-encodes the query and starts a QueryThread, which reads those fields and writes its
 * result to the static rtext status field. main may replace the static store address and ontology
 * file from its arguments before the viewer is built.
 */
import com.hp.hpl.jena.rdf.query.Query;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The query area and status field are static so that QueryThread and the static handlers built in
 * main reach the same components without holding a viewer.
 */
public class TripleViewer extends JPanel
{
    /**
     * Holds the query being edited; every menu item, in the popup and in the Edit menu, inserts
     * its text here at the current caret position.
     */
    static final JTextArea qtext = new JTextArea(8, 60);
  /**
   * Status line written by the submit handler, by postQuery_ParseXML and by QueryThread; the
   * constructor makes it read-only.
   */
  static final JTextField rtext = new JTextField(50);
  
  Table response;
  
  /**
   * Assigned and filled in the constructor before the PopupListener is attached, so the listener
   * never sees it null.
   */
  JPopupMenu popup;

  /**
   * Ontology file handed to every pick dialog; it is read on each click, so main's override only
   * has to happen before a dialog is opened.
   */
  static String aktontofile="AKT-refont-20020806.rdfs";
  /**
   * QueryThread builds the request as this value + "=" + encoded query, so the default yields
   * "...?query=<encoded>"; main replaces it with its first argument.
   */
  static String tstoreloc="http://triplestore.example/rdql/?query";
  /**
   * The standard RDF type predicate, already in angle brackets, placed as the middle term of the
   * triple built by "Add type constraint...".
   */
  static final String rdftype="<http://www.w3.org/1999/02/22-rdf-syntax-ns#type>";
  
  /**
   * Shows the viewer's popup menu where the mouse was clicked in the query area.
   */
  static class PopupListener extends MouseAdapter
  {
      private final TripleViewer viewer;
      PopupListener(TripleViewer v)
      {
          viewer=v;
      }
    /**
     * Both press and release are checked because isPopupTrigger is true on press on some platforms
     * and on release on others.
     */
    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
    }
    
    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);
    }
    
    private void maybeShowPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            viewer.popup.show(e.getComponent(),
                    e.getX(), e.getY());
        }
    }
  }
  
  /**
   * Written by the submit handler just before a QueryThread is started and read by that thread;
   * Thread.start guarantees the thread sees the values set before it.
   */
  public boolean sort=false;
  /**
   * Variable whose values are ordered; only meaningful while sort is true.
   */
  public String svar;
  /**
   * Term or terms the sorted values are matched against; only meaningful while sort is true.
   */
  public String sterm;
  
  public TripleViewer()
  {
      JPanel panTop = new JPanel();     // top-level panel
      JPanel panRight = new JPanel();   // panel containing buttons
      
      JLabel title = new JLabel("");
      JLabel l_qtext = new JLabel("RDQL:");
      JLabel l_rtext = new JLabel("Status:");
      JScrollPane qsp = new JScrollPane(qtext);
      // The status field is read-only so the user cannot type over the messages the query path
      // writes.
      rtext.setEditable(false);
      JScrollPane rsp = new JScrollPane(rtext);
      
      JButton btnSubmit = new JButton("Send");
      JButton btnClear = new JButton("Clear");
      JButton btnQuit = new JButton("Quit");
      
      IPanel lPanel= new IPanel("3qp1.gif",150,7);
      
      // One background colour shared by the panels, buttons and radio button so that they blend.
      Color BG=new Color(180,220,200);
      panTop.setBackground(BG);
      panRight.setBackground(BG);
      btnSubmit.setBackground(BG);
      btnClear.setBackground(BG);
      btnQuit.setBackground(BG);
      
      
      // Selecting this makes Send pass the variable and terms below to the parser for ordering.
      JRadioButton yesbut=new JRadioButton("sort results on variable: ");
      yesbut.setMnemonic('s');
      
      yesbut.setBackground(BG);
      
      
      // final so that the anonymous listeners can capture it; it starts read-only to match the
      // unselected radio button.
      final JTextField varname=new JTextField(5);
      varname.setEditable(false);
      
      final JLabel tlabel=new JLabel("using matching term(s):",SwingConstants.CENTER);
      final JTextField termname=new JTextField(10);
      termname.setEditable(false);
      
      // Each click flips both fields, so they stay editable exactly when the button is selected
      // only because both start read-only and nothing else changes them.
      yesbut.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              varname.setEditable(!varname.isEditable());
              termname.setEditable(!termname.isEditable());
          }
      });
      
      // One row of four cells: radio button, variable field, label, term field.
      GridLayout gl= new GridLayout(1,4);
      JPanel gPanel= new JPanel(gl);
      gPanel.setBackground(BG);
      gPanel.add(yesbut);
      gPanel.add(varname);
      gPanel.add(tlabel);
      gPanel.add(termname);
      
      
      popup = new JPopupMenu();
      
      // Opens a predicate chooser over the ontology file and inserts the chosen text unchanged at
      // the caret.
      JMenuItem pred = new JMenuItem("Add predicate...");
      pred.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              PredWindow owind=new PredWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      // A dialog answers with its action command; "cancel", in any letter case,
                      // inserts nothing.
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert(s,qtext.getCaretPosition());
                  }
              });
          }
      });
      
      // Like the predicate item, but opens an object chooser and inserts the chosen object as is.
      JMenuItem obj= new JMenuItem ("Add object...");
      obj.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              ObjWindow owind=new ObjWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert(s,qtext.getCaretPosition());
                  }
              });
              }
      });
      
      // Like the predicate item, but opens a namespace chooser and inserts the chosen text as is.
      JMenuItem ns= new JMenuItem ("Add namespace...");
      ns.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              NSWindow owind=new NSWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert(s,qtext.getCaretPosition());
                  }
              });            }
      });
      
      /// this one puts the selected predicate into a triple pattern.
      JMenuItem predterm = new JMenuItem("Add predicate term...");
      // Picking predicate p inserts "( , p, )", leaving the subject and object slots empty for the
      // user to fill.
      predterm.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              PredWindow owind=new PredWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert("( , "+s+", )",qtext.getCaretPosition());//put in rdql format
                  }
              });            }
      });

      JMenuItem tcon = new JMenuItem("Add type constraint...");
      // Picking class c inserts a triple with the RDF type predicate in the middle and c as
      // object, leaving the subject empty.
      tcon.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              ObjWindow owind=new ObjWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert("( , "+rdftype+", "+s+")",qtext.getCaretPosition());//put in rdql format
                  }
              });            }
      });
      
      
      
      // Submenu of bare RDQL keywords and an empty triple.
      JMenu rdql= new JMenu("RDQL...");
      
      JMenuItem sel=new JMenuItem("SELECT");
      sel.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              // SELECT gets only a trailing space because it opens a query; the other keywords are
              // padded on both sides since they follow earlier text.
              qtext.insert("SELECT ",qtext.getCaretPosition());
          }
      });
      JMenuItem where=new JMenuItem("WHERE");
      where.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" WHERE ",qtext.getCaretPosition());
          }
      });
      JMenuItem using=new JMenuItem("USING");
      using.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" USING ",qtext.getCaretPosition());
          }
      });
      JMenuItem triplet=new JMenuItem("( )");
      triplet.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              // An empty triple with commas separating its three slots.
              qtext.insert("( , , )",qtext.getCaretPosition());
          }
      });
      JMenuItem and= new JMenuItem("AND");
      and.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" AND ",qtext.getCaretPosition());
          }
      });
      JMenuItem fo=new JMenuItem("FOR");
      fo.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" FOR ",qtext.getCaretPosition());
          }
      });
      
      rdql.add(sel);
      rdql.add(where);
      rdql.add(using);
      rdql.add(triplet);
      rdql.add(and);
      rdql.add(fo);
      
      
      // The popup lists the keyword submenu first, then the two triple builders, then the three
      // plain inserts.
      popup.add(rdql);
      
      popup.add(predterm);
      popup.add(tcon);
      popup.add(pred);
      popup.add(obj);
      popup.add(ns);
      
      
      
      PopupListener lp = new PopupListener(this);
      // Only the query area gets the listener, so right-clicks elsewhere show no menu.
      qtext.addMouseListener(lp);
      
      
      // submit button gets query for triplestore, sends it and gets server response
      btnSubmit.addActionListener(new ActionListener() {
          // Validates the query and, if the parser accepts it, sends it without blocking the event
          // thread.
          public void actionPerformed(ActionEvent ev) {
              rtext.setText("");
              String query = getQuery();
              // Reset on every submit so that an earlier sorted query does not make the next one
              // sorted.
              sort=false;
              // The variable and terms are copied only when sorting is chosen; otherwise older
              // values stay but are ignored because sort is false.
              if (yesbut.isSelected()){sort=true;
              svar=varname.getText();
              sterm=termname.getText();
              }
              try
              {
                  // The Query object is built only to run the RDQL parser and is then dropped; a
                  // parse error jumps to the catch block, so nothing is sent.
                  new Query(query); // RDQL query parser
                  postQuery_ParseXML(query);
              }
              catch (Exception e)
              {
                  System.out.println(e);
                  // Any exception in this block, including one from starting the send, gets this
                  // same status message.
                  rtext.setText("Malformed RDQL?");
              }
          }
      });
      
      btnClear.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
              // Clears only the query; the status field keeps its last message.
              qtext.setText("");
          }
      });
      
      btnQuit.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
              System.exit(0);
          }
      });
      
      
      // Layout managers for each panel
      GridBagLayout gbag = new GridBagLayout();
      // One GridBagLayout instance serves both panels; constrain registers each component's
      // constraints on it before adding the component.
      panTop.setLayout(gbag);
      panRight.setLayout(gbag);
      
      // buttons panel layout
      constrain(panRight, btnSubmit, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 0, 1, 1, 1, 1);
      constrain(panRight, btnClear, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 0, 1, 1, 1, 1);
      constrain(panRight, btnQuit, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 0, 1, 1, 1, 1);
      constrain(panRight, lPanel, 1, 0, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 0, 1, 1, 1, 1);
      
      // top-level panel layout
      constrain(panTop, title, 1, 0, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 
          0, 1, 1, 1, 1);
      
      // query panel layout
      constrain(panTop,l_qtext,0,1,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 
          0, 1, 1, 1, 1);
      // Row 1: label in column 0, query area in column 1, button panel in column 2.
      constrain(panTop, qsp, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 
          0, 1, 1, 1, 1);
      
      // buttons panel layout
      constrain(panTop, panRight, 2, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 
          0, 1, 1, 1, 1);
      
      // The sort controls sit under the query area in row 2.
      constrain(panTop, gPanel, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 0, 1, 1, 1, 1);
      
      // response panel layout
      constrain(panTop, l_rtext, 0, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 
          0, 1, 1, 1, 1);
      // Row 3 holds the status label and the scrolled status field.
      constrain(panTop, rsp, 1, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 
          0, 1, 1, 1, 1);
      setBackground(BG); 
      add(panTop);
      
  }
  /**
   * Joins the lines of the query area with nothing in between and skips empty lines, so "SELECT
   * ?x\nWHERE" becomes "SELECT ?xWHERE"; a query split over lines therefore needs its own spaces,
   * which the keyword items add. Empty text yields "".
   */
  public String getQuery()
  {
      String q="";
      String s= qtext.getText();
      StringTokenizer st= new StringTokenizer(s, "\n");
      
      while (st.hasMoreElements())
      {
          q=q+st.nextToken();
      }
      
      return q;
  }
  
  /**
   * Returns at once; the request and its result handling run on the QueryThread started here.
   */
  public void postQuery_ParseXML(String query)
  {
      try
      {
          // Encoding turns spaces into '+' and escapes characters such as '?' and '&', so the
          // whole query fits into one URL parameter value.
          String q= URLEncoder.encode(query,"UTF-8");
          rtext.setText("Sent query...waiting for response");
          // query is sent and parsed on a separate thread
          QueryThread qt= new QueryThread(this,q);
          qt.start();
      } catch (Exception e) {System.out.println(e.toString());}
  }

  /**
   * Configures one GridBagConstraints from the arguments and adds comp to cont, whose layout must
   * be a GridBagLayout or the cast throws.
   */
  public void constrain(Container cont, Component comp,
  int gridx, int gridy, int gridwidth, int gridheight, int fill,
  int anchor, double weightx, double weighty, int i1, int i2, int i3, int i4) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    gbc.fill = fill;
    gbc.anchor = anchor;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    // i1 to i4 become top, left, bottom and right insets; if they sum to 0 or less the default
    // zero insets are kept. Every call here passes 1,1,1,1, giving one-pixel margins.
    if (i1+i2+i3+i4 > 0) gbc.insets = new Insets(i1, i2, i3, i4);
    ((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
    // Adding after setConstraints makes the layout use the constraints just set.
    cont.add(comp);
  }
  
  
  /**
   * Optional arguments: the query endpoint, then the ontology file; both must be set before the
   * viewer is built.
   */
  public static void main(String[] args)
  {
      // With more than two arguments only the usage is printed; execution goes on and the first
      // two are still applied.
      if (args.length>2)
      {
          System.out.println("Argument mismatch. Usage:");
          System.out.println("  java <classpath> TripleViewer [<rdqlqueryloc>] [<rdfs-ontology>]");
      }
      if (args.length>=1)
      {
          tstoreloc=args[0];
          System.out.println("3Store address: "+tstoreloc);
          // The ontology file can be changed only together with the endpoint, since it is the
          // second argument.
          if (args.length==2)
          {
              aktontofile=args[1];
              System.out.println("Akt ontology file: "+aktontofile);
          }
      }
      
    // The static fields are set by now, so the viewer and its dialogs use the overridden values.
    JFrame frame = new JFrame("3Store Query Panel");
    TripleViewer viewer =new TripleViewer();
    frame.getContentPane().add(viewer);
    
    frame.addWindowListener(new WindowAdapter() {
    // Closing the window ends the whole process, including any query thread still running.
    public void windowClosing(WindowEvent e) {System.exit(0);}
    });
    
      JMenuBar menuBar= new JMenuBar();
      frame.setJMenuBar(menuBar);

      JMenu fmenu= new JMenu("File");
      JMenuItem exiting= new JMenuItem("Exit");
      exiting.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              // Disposes the frame, then exits the JVM.
              frame.dispose();
              System.exit(0);
          }
      });
      fmenu.add(exiting);
      menuBar.add(fmenu);

            JMenu helpmenu= new JMenu("Help");
      JMenuItem use= new JMenuItem("Use...");
      use.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              // Shows a fixed help text describing the query area, the popup menu and the sort
              // option.
              JOptionPane.showMessageDialog(null,"This panel acts as an interface to the AKT RDF 3Store.\nUse the upper text field to enter RDQL queries; a mouse\nclick brings up a menu to help query construction.\nResults are displayed in a new table.\nThe sort option provides a method of ordering the results\nbased on the 'closeness' of match of values of a specified\nvariable to some given term or terms.","Help",JOptionPane.INFORMATION_MESSAGE);
          }
      });
      helpmenu.add(use);
      JMenuItem ab=new JMenuItem("About...");
      ab.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              JOptionPane.showMessageDialog(null,"3Store Query Panel\nVersion 0.1\nJane Doe & John Roe, Example University, 2003.\n\nBug reports/complaints to: jane.doe@mail.example","Hello",JOptionPane.INFORMATION_MESSAGE);
          }
      });
      helpmenu.add(ab);
            
      // The Edit menu repeats the popup items; new JMenuItem instances are needed because a Swing
      // component can have only one parent, and they insert into the same static query area.
      JMenu emenu= new JMenu("Edit");
      
      // Same as the popup's predicate item: chooser text is inserted unchanged unless "cancel".
      JMenuItem pred = new JMenuItem("Add predicate...");
      pred.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              PredWindow owind=new PredWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert(s,qtext.getCaretPosition());
                  }
              });
          }
      });
      
      // Same as the popup's object item.
      JMenuItem obj= new JMenuItem ("Add object...");
      obj.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              ObjWindow owind=new ObjWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert(s,qtext.getCaretPosition());
                  }
              });
              }
      });
      
      // Same as the popup's namespace item.
      JMenuItem ns= new JMenuItem ("Add namespace...");
      ns.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              NSWindow owind=new NSWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert(s,qtext.getCaretPosition());
                  }
              });            }
      });
      
      /// this one puts the selected predicate into a triple pattern.
      JMenuItem predterm = new JMenuItem("Add predicate term...");
      // Builds "( , p, )" from the chosen predicate p, as in the popup.
      predterm.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              PredWindow owind=new PredWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert("( , "+s+", )",qtext.getCaretPosition());
                  }
              });            }
      });

      JMenuItem tcon = new JMenuItem("Add type constraint...");
      // Builds a type-constraint triple from the chosen class, as in the popup.
      tcon.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              Frame t= new Frame();
              ObjWindow owind=new ObjWindow(t,aktontofile);
              owind.show();
              owind.addActionListener(new ActionListener()
              {
                  public void actionPerformed(ActionEvent ev)
                  {
                      String s=ev.getActionCommand();
                      if (!s.equalsIgnoreCase("cancel")) qtext.insert("( , "+rdftype+", "+s+")",qtext.getCaretPosition());
                  }
              });
          }
      });
      
      
      
      // Separate keyword submenu for the Edit menu, with the same inserts as the popup's.
      JMenu rdql= new JMenu("RDQL...");
      
      JMenuItem sel=new JMenuItem("SELECT");
      sel.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert("SELECT ",qtext.getCaretPosition());
          }
      });
      JMenuItem where=new JMenuItem("WHERE");
      where.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" WHERE ",qtext.getCaretPosition());
          }
      });
      JMenuItem using=new JMenuItem("USING");
      using.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" USING ",qtext.getCaretPosition());
          }
      });
      JMenuItem triplet=new JMenuItem("( )");
      triplet.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert("( , , )",qtext.getCaretPosition());
          }
      });
      JMenuItem and= new JMenuItem("AND");
      and.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" AND ",qtext.getCaretPosition());
          }
      });
      JMenuItem fo=new JMenuItem("FOR");
      fo.addActionListener(new ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              qtext.insert(" FOR ",qtext.getCaretPosition());
          }
      });
      
      rdql.add(sel);
      rdql.add(where);
      rdql.add(using);
      rdql.add(triplet);
      rdql.add(and);
      rdql.add(fo);
      
      
      // Same item order as the popup, so both menus look alike.
      emenu.add(rdql);
      
      emenu.add(predterm);
      emenu.add(tcon);
      emenu.add(pred);
      emenu.add(obj);
      emenu.add(ns);
      
      
      // Menu bar order is File, Edit, Help, because Help is added last.
      menuBar.add(emenu);
            menuBar.add(helpmenu);
      
    // pack sizes the frame to the preferred sizes of the laid-out panel before it is shown.
    frame.pack();
    frame.setVisible(true);
  }
}

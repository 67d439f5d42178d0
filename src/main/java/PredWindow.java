/*
 * Loads an RDF/XML ontology from the classpath into a shared in-memory model and shows its
 * predicates as a three-branch tree in a non-modal dialog. Picking a node writes a full URI into a
 * text field. OK or Cancel then send an ActionEvent to the listeners added through
 * addActionListener. The model and the tree builders are static, so every dialog sees the same
 * accumulated statements.
 */
import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;
import com.hp.hpl.mesa.rdf.jena.common.SelectorImpl;
import com.hp.hpl.mesa.rdf.jena.mem.ModelMem;
import com.hp.hpl.mesa.rdf.jena.model.Model;
import com.hp.hpl.mesa.rdf.jena.model.ResIterator;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.model.Statement;
import com.hp.hpl.mesa.rdf.jena.model.StmtIterator;
import com.hp.hpl.mesa.rdf.jena.vocabulary.RDF;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
* PredWindow.java - This class provides a Graphical User Interface (GUI)
* dialog to select a predicate for the user's query.
* At first, it extracts the predicates from the ontology file loaded into the model of this class. 
* Then it constructs a JTree based on them.
*/

public class PredWindow extends JDialog {

  /**
   * Shared by all instances and static methods; each constructor reads into it without clearing,
   * so statements from successive ontology files accumulate.
   */
  static Model model = new ModelMem();
  /**
   * Prefixes put back in front of a node's local name; the branch a node sits under decides which
   * one is used.
   */
  static String aktns = "http://www.aktors.org/ontology/portal#";
  static String protegens = "http://protege.stanford.edu/system#";
  static String rdfns = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
  // Play with the Line Style Property
  private boolean playWithLineStyle = true;
  /**
   * Applied as the JTree.lineStyle client property only while playWithLineStyle is true.
   */
  private String lineStyle = "Angled";

  /**
   * Head of an AWTEventMulticaster chain; null until the first addActionListener call.
   */
  protected ActionListener listeners = null;

  public PredWindow(Frame parent, String ontologyName) {
    super(parent, "Predicate selection", false);

    // Holds the chosen predicate URI; the tree listener writes it, the OK handler reads it, and
    // the user may also edit it.
    final JTextField krc= new JTextField("");
    
    try {
      // The name is a classpath resource path, not a file path; a missing resource gives null,
      // which is turned into an exception for the catch below.
      InputStream in = PredWindow.class.getClassLoader().
                      getResourceAsStream(ontologyName );

      if (in == null) {
	  throw new IllegalArgumentException("File: " + ontologyName+ " not found");
      }

      // read the RDF/XML file
      model.read(new InputStreamReader(in), "");
      in.close();

      DefaultMutableTreeNode whole = extractPredicateTree();
      final JTree krtree = new JTree(whole);

      // One node at a time, so the selection path and the last selected component refer to the
      // same node.
      krtree.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
     

          krtree.addTreeSelectionListener(new TreeSelectionListener() {
              public void valueChanged(TreeSelectionEvent e) {
            	  DefaultMutableTreeNode node = (DefaultMutableTreeNode) krtree.getLastSelectedPathComponent();
            	  TreePath tp = krtree.getSelectionPath();
  		  
  			  String chosen_name = "none";
  			  // The branch is the second path element; with only the root selected the path has
  			  // one element and chosen_name stays "none".
  			  if ((tp != null) && (tp.getPathCount()>1)) {
  			//we have at least 2 nodes starting from root;
  			//path[0] is a root
  			//path[1] is a branch
  			  chosen_name = tp.getPathComponent(1).toString();
  			  }//if
  		    	  // Nodes store only local names, so the URI is rebuilt from the branch: the leaf
  		    	  // type under RDFNodes becomes rdfns + "type", nodes under ExtendedNodes get
  		    	  // protegens, and anything else, the root included, gets aktns.
  		    	  String ns=aktns;
  		    	  //choose the namespace of the predicate by its branch
  		    	  if (chosen_name.equalsIgnoreCase("ExtendedNodes")) {
  	                  		ns = protegens;	
  	                  	  }
  	            	  if (chosen_name.equalsIgnoreCase("RDFNodes")) {
  	                  		ns = rdfns;
  	                  	  }
                  
                  // Null when the selection is cleared; the field then keeps its last value.
                  if (node == null) return;
                  krc.setText(ns+node.toString());
              }
          });

          if(playWithLineStyle){
              krtree.putClientProperty("JTree.lineStyle",
                                       lineStyle);
          }
         // Icon files are read by name relative to the working directory, unlike the ontology,
         // which comes from the classpath.
         DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();      
    	renderer.setLeafIcon(new ImageIcon("leafIcon.gif"));
        renderer.setOpenIcon(new ImageIcon("openIcon.gif"));
        renderer.setClosedIcon(new ImageIcon("closedIcon.gif"));
          krtree.setCellRenderer(renderer);

          JScrollPane treeView = new JScrollPane(krtree);
          treeView.setMinimumSize(new Dimension(100, 100));


          // Add GUI components
          JPanel topPanel = new JPanel();
          topPanel.add(treeView, BorderLayout.CENTER);

          // pTop and pBottom share this one layout instance, which stores constraints per
          // component.
          GridBagLayout gb=new GridBagLayout();
          JPanel pTop=new JPanel();
          JPanel pBottom=new JPanel();
          pTop.setLayout(gb);
          pBottom.setLayout(gb);

          JLabel lb=new JLabel("Predicate:                                                                                                        ",SwingConstants.LEFT);

          JButton bOk=new JButton("  OK  ");
          JButton bCancel=new JButton("Cancel");

      // Label in row 0 and text field in row 1 of pTop; pTop fills row 1 of pBottom across all
      // columns, and the buttons sit in row 2, OK anchored right and Cancel anchored left so they
      // meet near the middle.
      constrain(pTop,lb, 0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,
            0.,0.,1,1,1,1);
      constrain(pTop,krc, 0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,
            0.,0.,1,1,1,1);
      constrain(pBottom,pTop, 0,1,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,
            0.,0.,1,1,1,1);
      constrain(pBottom,bOk, 0,2,GridBagConstraints.RELATIVE,1,GridBagConstraints.NONE,GridBagConstraints.NORTHEAST,
            1.,0.,1,1,1,1);
      constrain(pBottom,bCancel, 1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,
            1.,0.,1,1,1,1);

      // Attached to both buttons below so either one closes the dialog.
      ActionListener dispose = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              dispose();
            }
          };

          // Sends the field text wrapped in angle brackets as the command, e.g. aktns + "x"
          // becomes "<" + aktns + "x>" and an empty field becomes "<>"; the event source is the
          // dialog, not the button.
          bOk.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
              //chosen value is an internal variable
              //caller can obtain it by calling getText()
              String s = krc.getText();
              if (s.equalsIgnoreCase("")) {s = "";}
              //repackage the message: <predicate>
              s = "<"+s+">";
              listeners.actionPerformed(new ActionEvent(PredWindow.this, e.getID(),s));
              }
          });
          bCancel.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
              // The fixed command "cancel" differs from any OK command, which always starts with
              // "<".
              listeners.actionPerformed(new ActionEvent(PredWindow.this, e.getID(),"cancel"));
              }
          });
          // Close dialog on either OK or Cancel
          bOk.addActionListener(dispose);
          bCancel.addActionListener(dispose);
          getRootPane().setDefaultButton(bOk);

          // Add components to content pane
          getContentPane().add(topPanel, BorderLayout.CENTER);
          getContentPane().add(pBottom, BorderLayout.SOUTH);

          // Skipped when anything above throws; the exception is only printed, leaving the dialog
          // unpacked.
          pack();
     } catch(Exception e){
    	 System.out.println(e);
     }
  } // end of constructor

  public void addActionListener(ActionListener l) {
    listeners = AWTEventMulticaster.add(listeners, l);
  }
  public void removeActionListener(ActionListener l) {
    listeners = AWTEventMulticaster.remove(listeners, l);
  }

  /**
   * Container must already use a GridBagLayout, or the cast below throws ClassCastException.
   */
  public void constrain(Container container, Component component,
  	                   int grid_x, int grid_y, int grid_width, int grid_height,
  	                   int fill, int anchor, double weight_x, double weight_y,
  	                   int top, int left, int bottom, int right) {
      GridBagConstraints c = new GridBagConstraints();

      c.gridx = grid_x; c.gridy=grid_y; c.gridwidth=grid_width; c.gridheight=grid_height;
      c.fill=fill; c.anchor=anchor; c.weightx = weight_x; c.weighty = weight_y;

      // Insets stay at the zero default when the four values sum to zero; every call in the
      // constructor passes 1,1,1,1.
      if (top+left+bottom+right>0) c.insets = new Insets(top,left,bottom,right);

      GridBagLayout gbag = (GridBagLayout)container.getLayout();
      gbag.setConstraints(component, c);

    container.add(component);
  }

  /**
   * Builds a root with three branches from the static model: AKTNodes lists subjects of rdf:type
   * rdf:Property statements, ExtendedNodes lists subjects typed protegens OverridingProperty, and
   * RDFNodes holds the one fixed leaf type. Leaves carry local names only. Returns null on any
   * exception.
   */
  public static DefaultMutableTreeNode extractPredicateTree() {

  DefaultMutableTreeNode node;
  DefaultMutableTreeNode node_ontology= new DefaultMutableTreeNode("Available predicates                  ");

  try {
	  	StmtIterator iter;
	    Statement stmt;

	    iter = model.listStatements(new SelectorImpl(null, RDF.type,RDF.Property));
	    node = new DefaultMutableTreeNode("AKTNodes");
	    node_ontology.add(node);
	       DefaultMutableTreeNode node1;
	       Resource resource;
	    	if (iter.hasNext()) {
	    		while(iter.hasNext()) {
	    			  stmt = iter.next();
	    			  resource=stmt.getSubject();
	    			  node1 = new DefaultMutableTreeNode(resource.getLocalName());
	    			  node.add(node1);
	    		}//while - iterate over available predicates
	    	}//if - exists at least one predicate is defined
	 
	    node = new DefaultMutableTreeNode("ExtendedNodes");
	    node_ontology.add(node);
	    // select distinct ?p where { ?p rdf:type <http://protege.stanford.edu/system#OverridingProperty> }
	    iter = model.listStatements(new SelectorImpl(null, RDF.type, 
	    		new ResourceImpl(protegens+"OverridingProperty")));
	    	if (iter.hasNext()) {
	    		while(iter.hasNext()) {
	    			  stmt = iter.next();
	    			  resource=stmt.getSubject();
	    			  node1 = new DefaultMutableTreeNode(resource.getLocalName());
	    			  node.add(node1);
	    			  
	    		}//while - iterate over available predicates
	    	}//if - exists at least one predicate is defined
	  
	    node = new DefaultMutableTreeNode("RDFNodes");
	    node_ontology.add(node);
	    node.add(new DefaultMutableTreeNode("type"));
  } catch (Exception ex) 
         {
          System.out.println("Failed: "+ex);
          return null;
         }
    return node_ontology;
  }

  /**
   * Recursively builds a subclass tree under r0: each subject whose PRDFS.subClassOf value is r0
   * becomes a child, expanded the same way; an exception at any level is printed and that level
   * returns null.
   */
  public static DefaultMutableTreeNode extractTree(Resource r0) {

      DefaultMutableTreeNode node = new DefaultMutableTreeNode(r0.getLocalName());
      DefaultMutableTreeNode node0;
      Resource r;
      ResIterator iter;

    try {
        
        iter=model.listSubjectsWithProperty(PRDFS.subClassOf,r0);
        if (iter.hasNext()) {
        		while (iter.hasNext() ) {
                r=iter.next();
                node0 = extractTree(r);
                node.add(node0);
        		}
        }
    }
    catch (Exception ex) {
        System.out.println("Failed: "+ex);
        return null;
    }
    return node;
  }

} //PredWindow

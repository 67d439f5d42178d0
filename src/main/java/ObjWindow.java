/*
 * Builds a non-modal dialog that reads an RDF file from the class path into a Jena model shared by
 * every instance and shows the subclass hierarchy under the namespace's THING resource as a tree.
 * Selecting a node copies its local name into a text field. OK prefixes that name with the
 * namespace, wraps it in angle brackets and sends it as an event's command to registered
 * ActionListeners, Cancel sends "cancel", and both buttons also dispose the dialog.
 */
import com.hp.hpl.mesa.rdf.jena.mem.ModelMem;
import com.hp.hpl.mesa.rdf.jena.model.Model;
import com.hp.hpl.mesa.rdf.jena.model.ResIterator;
import com.hp.hpl.mesa.rdf.jena.model.Resource;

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
import javax.swing.tree.TreeSelectionModel;

public class ObjWindow extends JDialog{
  /**
   * Static, so every dialog reads into the same model, and each constructor call adds its file's
   * statements to those already loaded.
   */
  static Model		model = new ModelMem();
  /**
   * Namespace prefix used both to name the tree's root resource and to turn a selected local name
   * back into a full name.
   */
  static String		aktns = "http://www.aktors.org/ontology/portal#";

  private boolean    playWithLineStyle = true;
  private String     lineStyle = "Angled";
  /**
   * Head of the AWTEventMulticaster chain built by addActionListener; the OK and Cancel handlers
   * fire their events through it.
   */
  protected ActionListener listeners = null;

  	public ObjWindow(Frame parent, String inFile) {
	 super(parent, "Object selection", false);
   	 // holds the name of the selected tree node
   	 JTextField krc = new JTextField("");

    try {
	DefaultMutableTreeNode     top;
	JPanel                     treeView, top1, buttonPane;
	ActionListener             closeListener;
	JLabel		           krlabel;
	JButton 		   buttons[];
	JScrollPane	 		jsp;
	

      // The class loader resolves the name, so it is a class-path resource path rather than a file
      // path; a missing resource becomes an IllegalArgumentException that the catch at the end
      // prints.
      InputStream i = ObjWindow.class.getClassLoader(). getResourceAsStream(inFile);

      if (i == null)
        throw new IllegalArgumentException("File: " + inFile + " not found");

      model.read(new InputStreamReader(i), "");
      i.close();

      // The root is the resource named by the namespace followed by THING, and every node below it
      // is reached through subClassOf statements, so classes outside that hierarchy do not appear.
      top = extractObjectTree(ObjWindow.model.getResource(aktns+"THING"));
	 
      JTree krtree = new JTree(top);
      krtree.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
 
      krtree.addTreeSelectionListener (new TreeSelectionListener() {
  	  public void valueChanged (TreeSelectionEvent event) {
      	  DefaultMutableTreeNode node = (DefaultMutableTreeNode)krtree.getLastSelectedPathComponent();
      	  // The listener also fires when the selection is cleared, which leaves no last selected
      	  // node.
      	  if (node == null)    return;
      	  krc.setText(node.toString());
  	  }
      	} );



      if (playWithLineStyle) {
        krtree.putClientProperty("JTree.lineStyle", lineStyle);
      }

    
      DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();

      // ImageIcon resolves these names as file paths against the working directory, not the class
      // path.
      renderer.setLeafIcon(new ImageIcon("leafIcon.gif"));
      renderer.setOpenIcon(new ImageIcon("openIcon.gif"));
      renderer.setClosedIcon(new ImageIcon("closedIcon.gif"));
      krtree.setCellRenderer(renderer);
      
      //Create the scroll pane and add the tree to it. 
      jsp = new JScrollPane(krtree);
      jsp.setMinimumSize(new Dimension(100, 50));

      // treeView
      treeView= new JPanel();
      treeView.add(jsp, BorderLayout.CENTER);

      GridBagLayout layout = new GridBagLayout();

      top1 = new JPanel();
      buttonPane = new JPanel();
      top1.setLayout(layout);
      buttonPane.setLayout(layout);

      krlabel = new JLabel("Object:                                            ", SwingConstants.LEFT);
      buttons = new JButton[2];
      buttons[0] = new JButton("  OK  ");
      buttons[1] = new JButton("Cancel");
     
      // Label in row 0 and text field in row 1 of the top panel; every call passes insets 1,1,1,1,
      // so each cell gets a one-pixel margin.
      constrain(top1, krlabel,
                0, 0, 1, 1,
                GridBagConstraints.BOTH,
                GridBagConstraints.NORTH,
                0, 0,
                1,1,1,1);
      constrain(top1, krc,
                0, 1, 1, 1,
                GridBagConstraints.BOTH,
                GridBagConstraints.NORTH,
                0, 0,
                1,1,1,1);

      // The label-and-field panel fills all of row 1 of buttonPane, above the buttons in row 2.
      constrain(buttonPane, top1,
                0, 1, GridBagConstraints.REMAINDER, 1,
                GridBagConstraints.BOTH,
                GridBagConstraints.NORTH,
                0, 0,
                1,1,1,1);
      // RELATIVE makes OK the next-to-last cell of row 2 and Cancel, at column 1, the last; both
      // take x weight 1 to share extra width, and the anchors draw them toward the middle.
      constrain(buttonPane, buttons[0],
                0, 2, GridBagConstraints.RELATIVE, 1,
                GridBagConstraints.NONE,
                GridBagConstraints.NORTHEAST,
                1, 0,
                1,1,1,1);
      constrain(buttonPane, buttons[1],
                1, 2, 1, 1,
                GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST,
                1, 0,
                1,1,1,1);

     closeListener = new ActionListener(){ public void actionPerformed(ActionEvent e){dispose();} } ;
      buttons[0].addActionListener( new ActionListener(){
					public void actionPerformed(ActionEvent e){
	  				  String KRC=krc.getText();
	  				  if(KRC.equalsIgnoreCase("")) KRC="";
	  					// A node labelled Person gives "<", then the namespace, then "Person>"; an
	  					// empty field gives the bare namespace in angle brackets.
	  					KRC=aktns+KRC+">";
	  					KRC="<"+KRC;
	  					listeners.actionPerformed(new ActionEvent(ObjWindow.this, e.getID(), KRC));
                                                
				  }

				});



      buttons[1].addActionListener( new ActionListener(){
					public void actionPerformed(ActionEvent e){
	  					listeners.actionPerformed(new ActionEvent (ObjWindow.this, e.getID(), "cancel"));
				  }

				});

      // The shared close listener disposes the dialog on either button, next to the listener that
      // fires the result.
      buttons[0].addActionListener(closeListener);
      buttons[1].addActionListener(closeListener);

   
       this.getRootPane().setDefaultButton( buttons[0]);
      this.getContentPane().add(treeView, BorderLayout.CENTER);
      this.getContentPane().add(buttonPane, BorderLayout.SOUTH);

      pack();
      
    }
    catch (Exception e) {
	// Any failure while loading or building is printed, and the constructor returns with whatever
	// components were already added.
	System.out.println(e);
    }
  }



  public void addActionListener(ActionListener l) {
        listeners = AWTEventMulticaster.add(listeners, l);
    }

    public void removeActionListener(ActionListener l) {
        listeners = AWTEventMulticaster.remove(listeners, l);
    }


  /**
   * Builds GridBagConstraints from the arguments, applies them to the component, then adds it; the
   * container's layout must be a GridBagLayout or the cast throws.
   */
  public void constrain(
      Container container, Component component,
      int grid_x, int grid_y, 
      int grid_width, int grid_height, 
      int fill, int anchor, 
      double weight_x, double weight_y,
      int top, int left, int bottom, int right) {
 
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = grid_x;
      c.gridy = grid_y;
      c.gridwidth = grid_width;
      c.gridheight = grid_height;
      c.fill = fill;
      c.anchor = anchor;
      c.weightx = weight_x;
      c.weighty = weight_y;
      // Insets are set only when some margin is positive; all zeros keep the default of none.
      if((top+bottom+left+right) > 0)
         c.insets = new Insets(top,left,bottom,right);
      ((GridBagLayout)container.getLayout()).setConstraints(component,c);
      container.add(component);
    }


  /**
   * Builds the subclass tree under r by recursion: each resource stating subClassOf r becomes a
   * child labelled by its local name, with its own subclasses below it; a call whose listing
   * throws prints the error and returns null.
   */
  public static DefaultMutableTreeNode extractObjectTree(Resource r) {
	DefaultMutableTreeNode	r1 = new DefaultMutableTreeNode(r.getLocalName());
	ResIterator 	iter;
	DefaultMutableTreeNode  r2;


        try {
	   iter = ObjWindow.model.listSubjectsWithProperty(PRDFS.subClassOf, r);
	   if (iter.hasNext()) {
	  	
		    while (iter.hasNext()) {
                        r2 = extractObjectTree(iter.next());
			r1.add(r2);
                    }
               }
	}
        catch(Exception e)
    	{
	  System.out.println("Failed: " + e);
	  return null;
	}

	return r1;

    }
    /**
     * Same recursion as extractObjectTree over the same static model, calling itself for each
     * child.
     */
    public static DefaultMutableTreeNode extractTree(Resource r) {
	DefaultMutableTreeNode	r1 = new DefaultMutableTreeNode(r.getLocalName());
	ResIterator 	iter;
	DefaultMutableTreeNode  r2;


        try {
	   iter = ObjWindow.model.listSubjectsWithProperty(PRDFS.subClassOf, r);
	   if (iter.hasNext()) {
	  	
		    while (iter.hasNext()) {
                        r2 = extractTree(iter.next());
			r1.add(r2);
                    }
               }
	}
        catch(Exception e)
    	{
	  System.out.println("Failed: " + e);
	  return null;
	}

	return r1;

    }

}

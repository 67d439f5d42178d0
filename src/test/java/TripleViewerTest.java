/*
 * Drives the running query panel end to end. Once per class it starts the RDQL store on a free
 * loopback port, launches TripleViewer against it and finds the main frame and its TripleViewer.
 * Every test then works through that one shared frame and the static query and status fields,
 * running Swing actions on the event thread through onEdt. Helpers find windows, components, menu
 * items and tree nodes by type and text, and choose and send chain them into a whole dialog or
 * query round trip. After each test the other windows are closed and the query is emptied.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drives TripleViewer as its main joins it, against the RDQL store stand-in loaded with store.rdf. */
public class TripleViewerTest {

  /**
   * Set once in start and shared by every test; port is also reused as the proxy port in the
   * URLReader test.
   */
  static int port;
  static JFrame frame;
  static TripleViewer viewer;

  @BeforeClass
  public static void start() throws Exception {
    // Binding port 0 lets the system pick a free port, which is released on close so the store can
    // bind it next.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    RdqlStore.main(new String[] {"" + port, "src/test/resources/store.rdf"});
    TripleViewer.main(new String[] {"http://127.0.0.1:" + port + "/rdql/?query"});
    // The main frame is found by its title, and the viewer is taken to be the first component of
    // its content pane.
    frame = (JFrame) waitFor(JFrame.class, "3Store Query Panel");
    viewer = (TripleViewer) frame.getContentPane().getComponent(0);
  }

  @After
  public void closeOtherWindows() throws Exception {
    // Runs on the event thread so the disposal and clearing don't race Swing's own updates; the
    // main frame stays open for the next test.
    onEdt(() -> {
      disposeOtherWindows();
      TripleViewer.qtext.setText("");
    });
  }

  static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  static void disposeOtherWindows() {
    for (Window w : Window.getWindows()) if (w != frame) w.dispose();
  }

  /**
   * Returns the first showing window of the given class whose title equals title, or of any title
   * when title is null; a window that is not a Frame has its title read as a JDialog.
   */
  static Window showing(Class<? extends Window> type, String title) {
    for (Window w : Window.getWindows()) {
      String t = w instanceof Frame ? ((Frame) w).getTitle() : ((JDialog) w).getTitle();
      if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(t))) return w;
    }
    return null;
  }

  static Window waitFor(Class<? extends Window> type, String title) throws Exception {
    // Polls every 50 ms up to 200 times, about 10 seconds, then checks once more, so a window that
    // never shows gives null rather than an exception.
    for (int i = 0; i < 200 && showing(type, title) == null; i++) Thread.sleep(50);
    return showing(type, title);
  }

  /**
   * Collects matches depth first, each parent before its own descendants, so get(0) is the first
   * matching component in container order.
   */
  static <T extends Component> List<T> find(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(find((Container) child, type));
    }
    return found;
  }

  /**
   * Searches the menu tree recursively and returns the first item whose text matches, or null; a
   * JMenu is itself a JMenuItem, so a menu title can match too.
   */
  static JMenuItem item(MenuElement menu, String text) {
    for (MenuElement e : menu.getSubElements()) {
      if (e instanceof JMenuItem && ((JMenuItem) e).getText().equals(text)) return (JMenuItem) e;
      JMenuItem inner = item(e, text);
      if (inner != null) return inner;
    }
    return null;
  }

  /**
   * Button text is trimmed before comparing, and a missing button fails the test with an
   * AssertionError.
   */
  static void click(Container c, String text) throws Exception {
    for (AbstractButton b : find(c, AbstractButton.class))
      if (b.getText().trim().equals(text)) {
        onEdt(b::doClick);
        return;
      }
    throw new AssertionError("no button " + text);
  }

  /** Clicks the Edit menu item, selects the tree node labelled node, presses the button, returns the query text. */
  static String choose(String editItem, Class<? extends Window> dialog, String node, String button) throws Exception {
    // onEdt waits for the click to finish, so this relies on the chooser window not blocking while
    // it is shown; the Help test uses invokeLater for dialogs that do block.
    onEdt(item(frame.getJMenuBar(), editItem)::doClick);
    // A null title matches any showing window of the dialog class, and the first JTree in it is
    // taken as the chooser.
    Window w = waitFor(dialog, null);
    JTree tree = find((Container) w, JTree.class).get(0);
    DefaultMutableTreeNode chosen = node((DefaultMutableTreeNode) tree.getModel().getRoot(), node);
    onEdt(() -> tree.setSelectionPath(new TreePath(chosen.getPath())));
    // The button is pressed only after the selection is set on the event thread, and the query
    // text is read once that click has run.
    click((Container) w, button);
    return TripleViewer.qtext.getText();
  }

  /**
   * depthFirstEnumeration visits children before their parents, so with a repeated label the first
   * node reached in that order wins; no match fails the test.
   */
  static DefaultMutableTreeNode node(DefaultMutableTreeNode root, String label) {
    Enumeration e = root.depthFirstEnumeration();
    while (e.hasMoreElements()) {
      DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
      if (label.equals(n.toString())) return n;
    }
    throw new AssertionError("no node " + label);
  }

  @Test
  public void popupInsertsRdqlKeywordsAtTheCaretAndClearEmptiesTheQuery() throws Exception {
    for (String k : new String[] {"SELECT", "WHERE", "( )", "AND", "USING", "FOR"}) onEdt(item(viewer.popup, k)::doClick);
    assertEquals("SELECT  WHERE ( , , ) AND  USING  FOR ", TripleViewer.qtext.getText());
    // Worked case: caret 6 falls just after SELECT, so the ( ) item puts ( , , ) there and shifts
    // the rest of the text right.
    onEdt(() -> TripleViewer.qtext.setCaretPosition(6));
    onEdt(item(viewer.popup, "( )")::doClick);
    assertTrue(TripleViewer.qtext.getText().startsWith("SELECT( , , )  WHERE"));
    click(viewer, "Clear");
    assertEquals("", TripleViewer.qtext.getText());
  }

  @Test
  public void helpMenuShowsUseAndAbout() throws Exception {
    for (String[] m : new String[][] {{"Use...", "Help", "This panel acts"}, {"About...", "Hello", "3Store Query Panel"}}) {
      // invokeLater rather than onEdt, since showing a JOptionPane dialog blocks the event-thread
      // call until it is closed; each dialog is found by its title and disposed before the next.
      SwingUtilities.invokeLater(item(frame.getJMenuBar(), m[0])::doClick);
      Window w = waitFor(JDialog.class, m[1]);
      assertTrue(((String) find((Container) w, JOptionPane.class).get(0).getMessage()).startsWith(m[2]));
      onEdt(w::dispose);
    }
  }

  @Test
  public void addPredicateInsertsTheAktUriAndListsEachProperty() throws Exception {
    assertEquals("<http://www.aktors.org/ontology/portal#has-pretty-name>",
        choose("Add predicate...", PredWindow.class, "has-pretty-name", "OK"));
    // The count of four children under the first branch depends on the properties loaded from
    // store.rdf.
    assertEquals(4, PredWindow.extractPredicateTree().getChildAt(0).getChildCount());
  }

  @Test
  public void predicateNamespaceFollowsTheBranch() throws Exception {
    assertEquals("<http://protege.stanford.edu/system#has-family-name>",
        choose("Add predicate...", PredWindow.class, "has-family-name", "OK"));
    // Cleared by hand because closeOtherWindows only runs once the whole test has finished.
    TripleViewer.qtext.setText("");
    // The predicate-term item wraps the chosen URI as the middle of a ( , , ) triple pattern.
    assertEquals("( , <http://www.w3.org/1999/02/22-rdf-syntax-ns#type>, )",
        choose("Add predicate term...", PredWindow.class, "type", "OK"));
  }

  @Test
  public void cancelInsertsNothing() throws Exception {
    // Cancel closes the chooser without adding text, so the query emptied after the previous test
    // stays empty.
    assertEquals("", choose("Add object...", ObjWindow.class, "Person", "Cancel"));
  }

  @Test
  public void addObjectInsertsTheClassUri() throws Exception {
    assertEquals("<http://www.aktors.org/ontology/portal#Person>", choose("Add object...", ObjWindow.class, "Person", "OK"));
  }

  @Test
  public void typeConstraintUsesAClassFromTheSubclassTree() throws Exception {
    assertEquals("( , <http://www.w3.org/1999/02/22-rdf-syntax-ns#type>, <http://www.aktors.org/ontology/portal#Researcher>)",
        choose("Add type constraint...", ObjWindow.class, "Researcher", "OK"));
    // Rebuilds the class tree from THING; the path shows Researcher three subclass steps below it.
    DefaultMutableTreeNode top = ObjWindow.extractObjectTree(ObjWindow.model.getResource(ObjWindow.aktns + "THING"));
    TreePath researcher = new TreePath(node(top, "Researcher").getPath());
    assertEquals("[THING, Tangible-Thing, Person, Researcher]", researcher.toString());
  }

  @Test
  public void addNamespaceInsertsTheNamespace() throws Exception {
    assertEquals("<http://www.w3.org/2000/01/rdf-schema#>",
        choose("Add namespace...", NSWindow.class, "http://www.w3.org/2000/01/rdf-schema#", "OK"));
  }

  static final String NAMES = "SELECT ?x, ?n WHERE (?x, <http://www.aktors.org/ontology/portal#has-pretty-name>, ?n)";

  /** Sends the query with sorting set as given, and returns the status once the answer is in. */
  static String send(String query, String var, String term) throws Exception {
    // The first radio button in the viewer is the sort switch, and the first two text fields
    // beside it take the variable and the term to match.
    JRadioButton sort = find(viewer, JRadioButton.class).get(0);
    List<JTextField> fields = find(sort.getParent(), JTextField.class);
    onEdt(() -> {
      TripleViewer.qtext.setText(query);
      // Clicks only when the state differs, so a null var turns sorting off and any other value
      // turns it on, whatever the previous test left.
      if (sort.isSelected() != (var != null)) sort.doClick();
      fields.get(0).setText(var);
      fields.get(1).setText(term);
    });
    click(viewer, "Send");
    // The status starts with Sent query while the answer is pending; it is polled until it changes
    // or about 10 seconds pass, then returned as it stands.
    for (int i = 0; i < 200 && TripleViewer.rtext.getText().startsWith("Sent query"); i++) Thread.sleep(50);
    return TripleViewer.rtext.getText();
  }

  static List<String> headers() throws Exception {
    // Column titles are a variable name with its node kind in brackets, plus a score column when
    // sorting was on.
    JTable table = find((Container) waitFor(JFrame.class, "Query Results"), JTable.class).get(0);
    List<String> names = new ArrayList<>();
    for (int c = 0; c < table.getColumnCount(); c++) names.add(table.getColumnName(c));
    return names;
  }

  @Test
  public void sendShowsOneColumnPerVariableAndOneRowPerSolution() throws Exception {
    assertEquals("table generated", send(NAMES, null, null));
    assertEquals(3, SXML.table.size());
    assertEquals("[x (uri), n (literal)]", headers().toString());
    // The store writes & as an entity in its XML, so this value shows that the table holds it
    // decoded.
    assertEquals("Alan Turing & co", SXML.table.getValue(1, 1).getValue());
  }

  @Test
  public void sortAddsAScoreColumnWithTheBestMatchFirst() throws Exception {
    assertEquals("table generated", send(NAMES, "?n", "grace hopper"));
    assertEquals("[x (uri), n (literal), score]", headers().toString());
    assertEquals("Grace Hopper", SXML.table.getValue(0, 1).getValue());
    // An exact match of the term scores 1.0 and comes first; the remaining rows must not rise in
    // score.
    assertEquals(1.0, SXML.table.getValue(0).score, 0);
    assertTrue(SXML.table.getValue(1).score >= SXML.table.getValue(2).score);
  }

  @Test
  public void emptyTermOrUnknownVariableGivesThePlainTable() throws Exception {
    assertEquals("table generated", send(NAMES, "n", ""));
    assertEquals("[x (uri), n (literal)]", headers().toString());
    // The first results window is closed so that headers() reads the window of the second answer,
    // not the first.
    onEdt(TripleViewerTest::disposeOtherWindows);
    assertEquals("table generated", send(NAMES, "nobody", "grace"));
    assertEquals("[x (uri), n (literal)]", headers().toString());
  }

  @Test
  public void queryWithoutSolutionsSaysNoMatchesAndOpensNoWindow() throws Exception {
    assertEquals("no matches",
        send("SELECT ?x WHERE (?x, <http://www.aktors.org/ontology/portal#works-for>, ?o)", null, null));
    // A query with no solutions sets the no matches status and must leave no results window open.
    assertEquals(null, showing(JFrame.class, "Query Results"));
  }

  @Test
  public void storeThatCannotBeReachedSaysQueryFailed() throws Exception {
    // A successful send first means the later status has to change from table generated to query
    // failed.
    assertEquals("table generated", send(NAMES, null, null));
    String store = TripleViewer.tstoreloc;
    int closed;
    // Opening and closing a socket yields a port with nothing listening on it.
    try (ServerSocket s = new ServerSocket(0)) {
      closed = s.getLocalPort();
    }
    TripleViewer.tstoreloc = "http://127.0.0.1:" + closed + "/rdql/?query";
    try {
      assertEquals("query failed", send(NAMES, null, null));
      assertEquals("query failed", send(NAMES, "n", "grace"));
    } finally {
      // Restored in finally because the location is static and every later test needs the store.
      TripleViewer.tstoreloc = store;
    }
  }

  @Test
  public void malformedRdqlIsNotSent() throws Exception {
    // Emptying the table first lets the size check show that no answer was loaded for the
    // malformed query.
    SXML.clearTable();
    assertEquals("Malformed RDQL?", send("SELECT ?x WHERE", null, null));
    assertEquals(0, SXML.table.size());
  }

  @Test
  public void sxmlShowsASavedAnswer() throws Exception {
    SXML.main(new String[] {"src/test/resources/answer.xml"});
    assertEquals("[x (uri), n (literal)]", headers().toString());
    assertEquals(2, SXML.table.size());
    assertEquals("Alan Turing & co", SXML.table.getValue(0, 1).getValue());
    // content holds one Element per column, here the x and n of each row.
    assertEquals(2, SXML.table.getValue(0).content.size());
  }

  @Test
  public void urlReaderReachesTheStoreThroughTheProxySetting() throws Exception {
    // The proxy settings point at the store itself, which serves every path and so also answers
    // the absolute-URI request line a proxy is sent.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", "" + port);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Standard output is captured, then restored with the proxy properties cleared even if
    // URLReader throws.
    System.setOut(new PrintStream(printed, true));
    try {
      URLReader.main(new String[0]);
    } finally {
      System.setOut(out);
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    }
    assertTrue(printed.toString().contains("<column name=\"name\" type=\"literal\">Ada Lovelace</column>"));
    assertFalse(printed.toString().contains("Grace"));
  }

  @Test
  public void iPanelShowsTheImageNamed() throws Exception {
    IPanel.main(new String[] {"3qp1.gif"});
    // The image frame has an empty title, and the image it loads is one pixel wide.
    IPanel p = find(((JFrame) waitFor(JFrame.class, "")).getContentPane(), IPanel.class).get(0);
    assertNotNull(p.im);
    assertEquals(1, p.im.getWidth(null));
  }
}

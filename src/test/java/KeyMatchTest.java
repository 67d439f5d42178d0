/*
 * Unit tests for ranking query results: KeyMatch.calculateMatch scores one column of a Table
 * against a phrase and reorders the rows best first, callQuicksort orders rows by score from high
 * to low, and Tri builds and compares trigram tables. The two table tests each build their own
 * Table of Rows, so no test depends on another.
 */
import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

public class KeyMatchTest {

  @Test
  public void scoresTheColumnAndPutsTheHighestScoreFirst() {
    Table t = new Table();
    for (String v : new String[] {"totally artificial", "artificial intel", "artificial intelligence", "music"}) {
      Row r = new Row();
      r.addElement(new Element("name", "literal", v));
      t.addRow(r);
    }
    KeyMatch.calculateMatch("artificial intelligence and music", t, 0);
    assertEquals("artificial intelligence", t.getValue(0, 0).getValue());
    // The best row scores 0.9, not 1, even though its whole value occurs word for word in the
    // phrase.
    assertEquals(0.9, t.getValue(0).score, 1e-9);
    assertEquals("artificial intel", t.getValue(1, 0).getValue());
    assertEquals("totally artificial", t.getValue(2, 0).getValue());
    assertEquals("music", t.getValue(3, 0).getValue());
  }

  @Test
  public void sortKeepsTiesTogetherInDescendingOrder() {
    Table t = new Table();
    // Repeated scores and a zero check that ties end up next to each other and that no row is
    // dropped.
    for (double s : new double[] {0.5, 0.5, 0.9, 0.1, 0.5, 0.9, 0.0, 0.7}) {
      Row r = new Row();
      r.score = s;
      t.addRow(r);
    }
    KeyMatch.callQuicksort(t);
    double[] expected = {0.9, 0.9, 0.7, 0.5, 0.5, 0.5, 0.1, 0.0};
    for (int i = 0; i < expected.length; i++) assertEquals(expected[i], t.getValue(i).score, 0);
  }

  @Test
  public void trigramScoreOfTriMainsStringsIs18Of21() {
    Hashtable ts = Tri.genTrigramTable("long string long");
    Hashtable tt = Tri.genTrigramTable("longish string string");
    assertEquals(18.0 / 21, Tri.compareTrigramTables(ts, tt), 1e-12);
  }

  @Test
  public void trigramsIgnoreCasePunctuationAndShortWords() {
    assertEquals(Tri.genTrigramTable("long string"), Tri.genTrigramTable("LONG, string! to"));
  }
}

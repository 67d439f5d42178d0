import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.model.Property;

/**
 * The RDF Schema vocabulary the class trees are built from.
 */
public class PRDFS {
  public static final Property subClassOf = new PropertyImpl("http://www.w3.org/2000/01/rdf-schema#subClassOf");
}

// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.jena.rdf.model.SimpleSelector;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.model.Selector;

/** Selects the statements that match each part given; a null part matches anything. */
public class SelectorImpl extends SimpleSelector implements Selector
{
    public SelectorImpl(Resource subject, Property predicate, RDFNode object)
    {
        super(subject, predicate, object);
    }
}

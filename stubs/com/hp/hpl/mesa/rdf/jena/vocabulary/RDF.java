// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.vocabulary;

import com.hp.hpl.mesa.rdf.jena.common.PropertyImpl;
import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.Resource;

public class RDF
{
    public static final Property type = new PropertyImpl(com.hp.hpl.jena.vocabulary.RDF.type.getURI());
    public static final Resource Property = new ResourceImpl(com.hp.hpl.jena.vocabulary.RDF.Property.getURI());
}

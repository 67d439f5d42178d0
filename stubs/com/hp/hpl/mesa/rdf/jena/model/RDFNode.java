// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.model;

public interface RDFNode extends com.hp.hpl.jena.rdf.model.RDFNode
{
}

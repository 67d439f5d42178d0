// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.model;

import java.io.Reader;

public interface Model
{
    Model read(Reader reader, String base);

    NsIterator listNameSpaces();

    ResIterator listSubjectsWithProperty(Property p, RDFNode o);

    Resource getResource(String uri);

    StmtIterator listStatements(Selector s);
}

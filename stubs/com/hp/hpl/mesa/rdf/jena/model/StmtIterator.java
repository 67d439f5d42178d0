// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.model;

public class StmtIterator
{
    private final com.hp.hpl.jena.rdf.model.StmtIterator iterator;

    public StmtIterator(com.hp.hpl.jena.rdf.model.StmtIterator iterator)
    {
        this.iterator = iterator;
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public Statement next()
    {
        return new Statement(iterator.nextStatement());
    }
}

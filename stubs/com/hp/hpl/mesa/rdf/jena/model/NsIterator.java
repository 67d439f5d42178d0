// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.model;

public class NsIterator
{
    private final com.hp.hpl.jena.rdf.model.NsIterator iterator;

    public NsIterator(com.hp.hpl.jena.rdf.model.NsIterator iterator)
    {
        this.iterator = iterator;
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public String next()
    {
        return iterator.nextNs();
    }
}

// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.model;

import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;

public class ResIterator
{
    private final com.hp.hpl.jena.rdf.model.ResIterator iterator;

    public ResIterator(com.hp.hpl.jena.rdf.model.ResIterator iterator)
    {
        this.iterator = iterator;
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public Resource next()
    {
        return new ResourceImpl(iterator.nextResource());
    }
}

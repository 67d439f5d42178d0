// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.model;

import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;

public class Statement
{
    private final com.hp.hpl.jena.rdf.model.Statement statement;

    public Statement(com.hp.hpl.jena.rdf.model.Statement statement)
    {
        this.statement = statement;
    }

    public Resource getSubject()
    {
        return new ResourceImpl(statement.getSubject());
    }
}

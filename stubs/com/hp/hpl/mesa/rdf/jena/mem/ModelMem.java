// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.mem;

import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.mesa.rdf.jena.common.ResourceImpl;
import com.hp.hpl.mesa.rdf.jena.model.Model;
import com.hp.hpl.mesa.rdf.jena.model.NsIterator;
import com.hp.hpl.mesa.rdf.jena.model.Property;
import com.hp.hpl.mesa.rdf.jena.model.RDFNode;
import com.hp.hpl.mesa.rdf.jena.model.ResIterator;
import com.hp.hpl.mesa.rdf.jena.model.Resource;
import com.hp.hpl.mesa.rdf.jena.model.Selector;
import com.hp.hpl.mesa.rdf.jena.model.StmtIterator;

import java.io.Reader;

/** An in-memory model. */
public class ModelMem implements Model
{
    /**
     * Only five of the old library's Model methods exist in this stub, each handing straight to
     * this one jena 2.6.4 default model.
     */
    private final com.hp.hpl.jena.rdf.model.Model model = ModelFactory.createDefaultModel();

    public Model read(Reader reader, String base)
    {
        model.read(reader, base);
        return this;
    }

    public NsIterator listNameSpaces()
    {
        return new NsIterator(model.listNameSpaces());
    }

    public ResIterator listSubjectsWithProperty(Property p, RDFNode o)
    {
        return new ResIterator(model.listSubjectsWithProperty(p, o));
    }

    public Resource getResource(String uri)
    {
        return new ResourceImpl(model.getResource(uri));
    }

    public StmtIterator listStatements(Selector s)
    {
        return new StmtIterator(model.listStatements(s));
    }
}

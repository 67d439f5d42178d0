// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.jena.rdf.model.impl.ModelCom;
import com.hp.hpl.mesa.rdf.jena.model.Resource;

public class ResourceImpl extends com.hp.hpl.jena.rdf.model.impl.ResourceImpl implements Resource
{
    public ResourceImpl(String uri)
    {
        super(uri);
    }

    /** The same node, in the same model, as the jena resource r. */
    public ResourceImpl(com.hp.hpl.jena.rdf.model.Resource r)
    {
        super(r.asNode(), (ModelCom) r.getModel());
    }
}

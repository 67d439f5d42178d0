// Stand-in for the old RDF library the project was written for: a thin layer over jena 2.6.4.
package com.hp.hpl.mesa.rdf.jena.common;

import com.hp.hpl.mesa.rdf.jena.model.Property;

public class PropertyImpl extends com.hp.hpl.jena.rdf.model.impl.PropertyImpl implements Property
{
    public PropertyImpl(String uri)
    {
        super(uri);
    }
}

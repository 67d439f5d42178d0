// Stand-in for the old RDF library's RDQL query: parses with arq 2.8.7's RDQL parser.
package com.hp.hpl.jena.rdf.query;

import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.Syntax;

public class Query
{
    /** Throws a QueryParseException when the RDQL is malformed. */
    public Query(String rdql)
    {
        QueryFactory.create(rdql, Syntax.syntaxRDQL);
    }
}

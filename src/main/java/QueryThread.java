/**
 * Runs one URL-encoded RDQL query off the Swing event thread. It appends the query to the store
 * address after '=' and passes the URL to SXML, adding the viewer's sort variable and terms when
 * sorting is on. It then writes the outcome to the shared status field.
 */
class QueryThread extends Thread
{
    SXML parser;
    private final TripleViewer viewer;
    private final String query;
    QueryThread(TripleViewer v, String q)
    {
        viewer=v;
        query=q;
        
        parser= new SXML();
    }
    
    public void run()
    {
        if (viewer.sort)
        {
            parser.callParserURI(TripleViewer.tstoreloc+"="+query, viewer.svar, viewer.sterm);
        }
        else
        {
            parser.callParserURI(TripleViewer.tstoreloc+"="+query);
        }
        
        // Failed and NoMatches are static flags on SXML, read after the parser call returns.
        if (SXML.Failed) {TripleViewer.rtext.setText("query failed");}
        else if (SXML.NoMatches) {TripleViewer.rtext.setText("no matches");}
        else
        {
            TripleViewer.rtext.setText("table generated");
        }
        
    }
}

// Stand-in for the remote RDQL triple store that TripleViewer and URLReader query: loads RDF/XML
// files into a jena 2.6.4 model and answers RDQL over HTTP on 127.0.0.1, run by arq 2.8.7.
// Start: RdqlStore <port> <rdf/xml file>...
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryException;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.Syntax;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.impl.Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class RdqlStore
{
    public static void main(String[] args) throws IOException
    {
        Model model = ModelFactory.createDefaultModel();
        for (int i = 1; i < args.length; i++)
        {
            try (InputStream in = new FileInputStream(args[i]))
            {
                model.read(in, "");
            }
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        // Any path; a request line may also carry an absolute URI, as one sent through a proxy does.
        server.createContext("/", exchange -> answer(model, exchange));
        server.start();
        System.out.println("RDQL store on http://127.0.0.1:" + args[0] + "/");
    }

    static void answer(Model model, HttpExchange exchange) throws IOException
    {
        int status = 200;
        String body;
        try
        {
            body = results(model, parameter(exchange.getRequestURI().getRawQuery()));
        }
        catch (QueryException e)
        {
            status = 400;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type",
                (status == 200 ? "text/xml" : "text/plain") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    /** The RDQL in the parameter "query" (TripleViewer) or "q" (URLReader). */
    static String parameter(String rawQuery) throws IOException
    {
        for (String pair : rawQuery.split("&"))
        {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && (kv[0].equals("query") || kv[0].equals("q")))
                return URLDecoder.decode(kv[1], "UTF-8");
        }
        return "";
    }

    /**
     * One row per solution, one column per SELECT variable with its name and node kind, the value
     * as text. Only a newline stands between tags, since SXML keeps any other text as a value.
     */
    static String results(Model model, String rdql)
    {
        Query query = QueryFactory.create(rdql, Syntax.syntaxRDQL);
        ResultSet rs = QueryExecutionFactory.create(query, model).execSelect();
        StringBuilder xml = new StringBuilder("<results>");
        while (rs.hasNext())
        {
            QuerySolution solution = rs.next();
            xml.append("\n<row>");
            for (String var : query.getResultVars())
            {
                RDFNode node = solution.get(var);
                String kind = node.isURIResource() ? "uri" : node.isLiteral() ? "literal" : "bnode";
                String value = node.isURIResource() ? node.asResource().getURI()
                        : node.isLiteral() ? node.asLiteral().getLexicalForm()
                        : node.asNode().getBlankNodeLabel();
                xml.append("\n<column name=\"").append(var).append("\" type=\"").append(kind).append("\">")
                   .append(Util.substituteEntitiesInElementContent(value)).append("</column>");
            }
            xml.append("\n</row>");
        }
        return xml.append("\n</results>").toString();
    }
}

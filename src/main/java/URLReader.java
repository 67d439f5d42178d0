/*
 * Fetches one fixed URL over HTTP and prints the response body to standard output line by line,
 * decoding bytes with the platform default charset.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class URLReader
{
    public static void main(String[] args) throws Exception
    {
        URL oracle = new URL("http://rdql.example/~demo/RDQLBeta/?q=SELECT%20%3Fname%2C%20%3Furi%2C%20%3Fri%20%20WHERE%20%28%3Furi%2C%20%3Chttp%3A//www.aktors.org/ontology/portal%23has-research-interest%3E%2C%20%3Fri%29%2C%28%3Fri%2C%3Chttp%3A//www.w3.org/1999/02/22-rdf-syntax-ns%23type%3E%2C%3Chttp%3A//www.acm.org/class/1998/Research-Area%3E%29%2C%28%3Fri%2C%3Chttp%3A//www.aktors.org/ontology/portal%23sub-area-of%3E%2C%3Chttp%3A//www.acm.org/class/1998/D%3E%29%2C%28%3Furi%2C%20%3Chttp%3A//www.aktors.org/ontology/portal%23has-pretty-name%3E%2C%20%3Fname%29");
        // Opening the stream makes the connection; any failure propagates out of main as an
        // exception.
        BufferedReader in = new BufferedReader(
        new InputStreamReader(oracle.openStream()));

        String inputLine;
        // readLine strips line terminators and println adds the platform separator, so output line
        // endings may differ from the server's.
        while ((inputLine = in.readLine()) != null) 
            System.out.println(inputLine);
        in.close();
    }
}

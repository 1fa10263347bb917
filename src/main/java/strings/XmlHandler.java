/*
 * SAX callbacks gather the text of each string element. When the element ends, the name and text
 * go into the static map q0_2.c.
 */
package strings;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import okhttp3.q0_2;

/** Reads a downloaded strings.xml into the remote-strings map q0_2.c: each string's name to its text. */
public final class XmlHandler extends DefaultHandler {
    private final StringBuilder text = new StringBuilder();
    /**
     * Set only between the start and end of a string element. While it is null, character data is
     * ignored.
     */
    private String name;

    public XmlHandler(q0_2 strings) {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("string".equals(qName)) {
            name = attributes.getValue("name");
            text.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (name != null) {
            // The parser may split one element's text into several chunks, so the chunks are
            // appended.
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("string".equals(qName) && name != null) {
            q0_2.c.put(name, text.toString());
            // Clearing name stops text between elements from being collected.
            name = null;
        }
    }
}

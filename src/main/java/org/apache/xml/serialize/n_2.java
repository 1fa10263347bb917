// Xerces' serializer OutputFormat under its shortened name (no members called).
package org.apache.xml.serialize;

public final class n_2 { }

/*
 * Holds five public static int arrays of identifiers grouped into fixed ordered sets; the same
 * identifier can occur in more than one set, as the first and last sets show.
 */
package app.resource;

public abstract class ResourceIds  {
    public static final int[] attrsFirst = {
            16842960, 2130969039, 2130969179, 2130969192, 2130969505, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969898};
    public static final int[] attrsSecond = {
            16842755, 16843245, 2130968650, 2130969776
    };
    public static final int[] attrsThird = {
            16844014, 2130968578, 2130969702, 2130970253
    };
    public static final int[] attrsFourth = {
        2130970014
    };
    public static final int[] attrsFifth = {16842753, 16842960, 2130969904};
}

// What a pooled engine job is made from.
package model;

public class JobArguments {
    public Object source;
    public Object callback;
}

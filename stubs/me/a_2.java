// Stands in for Play services' API key.
package me;

public class a_2 {
}

package graph;

// Gives the nodes reached in one step from a node, for a depth-first walk.
public interface Neighbors {
    Iterable h(Object node);
}

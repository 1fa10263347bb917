package androidx.appcompat.widget;

// R8-merged class; here only the container a component registrar builds from.
public class u3_2 {
}

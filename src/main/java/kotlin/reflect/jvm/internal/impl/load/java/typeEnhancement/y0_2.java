package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

// Switch map of j_2 (nullability qualifier) ordinals: NULLABLE -> 1, NOT_NULL -> 2.
public final class y0_2 {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$j_2 = {1, 2, 0};
}
